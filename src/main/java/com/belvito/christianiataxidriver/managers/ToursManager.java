/*
 * Builds request payloads for card validation, trip-point and tracker-sharing calls. Each method
 * hands its payload, a relative path and the caller's IRestResponse handler to the post method
 * inherited from BaseManager. Paths are made by joining the static segments below. None of the
 * methods returns a value, so any outcome comes back through the handler.
 */
package com.belvito.christianiataxidriver.managers;

import com.belvito.christianiataxidriver.models.ShareTrackerModel;
import com.belvito.christianiataxidriver.models.requestModels.TripReachApi.TripPointReached;
import com.google.gson.Gson;
import com.obdatra.sdk.hips.common.model.HipsNonPaymentMagSwipeResult;

import java.util.HashMap;

public class ToursManager extends BaseManager {

    /**
     * Prefix joined to the trip endpoints: TRIP + TRIP_POINT_REACHED gives
     * "Trip/TripPointReached". These fields are public and not final, so reassigning one changes
     * every path built after that.
     */
    public static String TRIP = "Trip/";

    public static String TRIP_POINT_REACHED = "TripPointReached";

    /**
     * The card validation path is used without the TRIP prefix, so both overloads post to
     * "ValidateCard" itself.
     */
    public static String CARD_SERVICE = "ValidateCard";
    public static String SHARE_TRACKER = "ShareTracker";
    public static String TEST_CARD_SERVICE = "TestCheckCard";


    public void getTtCardValidDetails(String cardNo, IRestResponse responseHandler) {

        HashMap<String, String> params = new HashMap<>();
        params.put("CardNumber", cardNo);
        post(CARD_SERVICE, params, responseHandler);
    }

    /**
     * The swipe result is turned into a JSON string with Gson and stored under HipsResultModel, so
     * the params map stays String-to-String like the one-argument overload. A null result
     * serialises to the text null.
     */
    public void getTtCardValidDetails(String cardNo, HipsNonPaymentMagSwipeResult hipsResultModel, IRestResponse responseHandler) {

        HashMap<String, String> params = new HashMap<>();
        params.put("CardNumber", cardNo);
        params.put("HipsResultModel", new Gson().toJson(hipsResultModel));
        post(CARD_SERVICE, params, responseHandler);
    }


    public void tripPointReached(TripPointReached tripPointReached, IRestResponse responseHandler) {
        post(TRIP + TRIP_POINT_REACHED, tripPointReached, responseHandler);
    }

    public void shareTrackUrl(ShareTrackerModel shareTrackUrl, IRestResponse responseHandler) {
        post(TRIP + SHARE_TRACKER, shareTrackUrl, responseHandler);
    }
}
