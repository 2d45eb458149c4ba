/*
 * Wraps the booking and trip endpoints of a REST backend: each method builds a service path,
 * sometimes with an id in the path or query, and passes it, with a body or nothing plus the
 * caller's IRestResponse, to the inherited get or post, so results come back only through that
 * callback. startTrip also starts the background location service, and stopTrip and resumeTrip
 * begin a VehicleLocationSync upload before posting. putExtras serialises its list to JSON itself,
 * whereas the other posts hand their model or map to post unchanged.
 */
package com.belvito.christianiataxidriver.managers;

import com.belvito.christianiataxidriver.database.entities.room_entities.Extra;
import com.belvito.christianiataxidriver.database.entities.room_entities.TripLog;
import com.belvito.christianiataxidriver.legal.vehicle.VehicleLocationSync;
import com.belvito.christianiataxidriver.managers.request_models.BookingOfferDetailsCheckRequestModel;
import com.belvito.christianiataxidriver.models.requestModels.TripAfterDiversionRequestModel;
import com.belvito.christianiataxidriver.util.LoggingUtility;
import com.belvito.christianiataxidriver.util.common_util.AppUtils;
import com.belvito.christianiataxidriver.util.common_util.ServiceUtil;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

public class BookingManager extends BaseManager {

    private static final String BOOKING_SMS_SERVICE = "Booking/SendSms";
    private static final String BOOKING_DETAILS = "Booking/GetBookingDetails?Id=";
    private static final String TRIP_CANCEL_REASON_SERVICE = "Booking/BookingReopenReasons";
    private static final String TRIP_WASTED_SERVICE = "Trip/TripWasted";
    private static final String BOOKING_SERVICE = "Booking";
    private static final String ADDRESS_UPDATE_SERVICE = "Trip/Address";
    private static final String BOOKING_OFFERED_SERVICE = "Booking/Offered";
    /**
     * The offer id is appended after the query key, so id 7 yields
     * "Booking/OfferAppeared?bookingOfferId=7".
     */
    private static final String BOOKING_OFFERED_SHOWN_SERVICE = "Booking/OfferAppeared?bookingOfferId=";
    private static final String TRIP_REACHED_SERVICE = "Trip/Reached";
    private static final String TRIP_CUSTOMER_PICKED_SERVICE = "Trip/CustomerPicked";
    private static final String TRIP_START_SERVICE = "Trip";
    private static final String TRIP_END_SERVICE = "Trip/TripStop";
    private static final String TRIP_MULTI_CUSTOMER_PICKED_SERVICE = "MultiCustomerTrip/CustomerPicked";
    private static final String CONTINUE_TRIP_WITH_DIVERSION = "Trip/TripPointsUpdated";
    private static final String TRIP_CUSTOMER_WAIT_AFTER_NISSY_CALLED_SERVICE = "Trip/WaitStarted";
    private static final String TRIP_MULTI_CUSTOMER_COMPLETE_SERVICE = "MultiCustomerTrip/Complete?";
    private static final String TRIP_COMPLETE_SERVICE = "Trip/Complete?";
    private static final String TRIP_CUSTOMER_NO_SHOW_SERVICE = "Trip/NoShow";
    private static final String TAKE_TRIP_SERVICE = "Trip/TakeTrip";
    private static final String BOOKING_REOPEN_REASONS = "Booking/BookingReopenReasons";
    private static final String TRIP_WASTED_REASON_SERVICE = "Trip/WastedTripReasons";
    private static final String REOPEN_BOOKING_SERVICE = "Booking/ReOpenBooking";
    private static final String TRIP_EXTRAS_SERVICE = "Trip/Extras";
    private static final String BOOKING_OFFER_DETAILS = "Booking/BookingOfferDetail";
    private static final String TRIP_Resume_SERVICE = "Trip/Resumed";
    private static final String TRIP_DATA = "Trip/TripData";
    private static final String TRIP_OFFLINE_SERVICE = "Trip/Offline";
    private static final String ASSIGNED_TOURS_SERVICE = "PreAssignedBookings";

    public BookingManager() {
    }

    public void continueTripWithDiversion(TripAfterDiversionRequestModel tripAfterDiversionRequestModel, IRestResponse iRestResponse) {
        post(CONTINUE_TRIP_WITH_DIVERSION, tripAfterDiversionRequestModel, iRestResponse);
    }

    public void bookingOffered(Map<String, Object> allParams, IRestResponse responseHandle) {
        post(BOOKING_OFFERED_SERVICE, allParams, responseHandle);
    }

    public void bookingOfferedShown(int id, IRestResponse responseHandle) {
        get(BOOKING_OFFERED_SHOWN_SERVICE + id, null, responseHandle);
    }

    public void updateAddress(Map<String, Object> allParams, IRestResponse responseHandle) {
        post(ADDRESS_UPDATE_SERVICE, allParams, responseHandle);
    }

    /**
     * The value of in is appended as a path segment, so 5 requests "Booking/5"; getBookingDetail
     * builds the same path from an Integer.
     */
    public void getBookings(int in, IRestResponse responseHandle) {
        get(BOOKING_SERVICE + "/" + in, null, responseHandle);
    }

    /**
     * The id completes the query key in BOOKING_DETAILS, e.g. 8 gives
     * "Booking/GetBookingDetails?Id=8".
     */
    public void getBookingById(int id, IRestResponse responseHandle) {
        get(BOOKING_DETAILS + String.valueOf(id), null, responseHandle);
    }

    /**
     * Only the flag selects the endpoint: true fetches reopen reasons, false fetches wasted-trip
     * reasons. allParams is not sent, and a null isCancelled throws NullPointerException when
     * unboxed in the if.
     */
    public void getCancelReasons(Boolean isCancelled, Map<String, Object> allParams, IRestResponse responseHandle) {
        if (isCancelled) {
            get(BOOKING_REOPEN_REASONS, null, responseHandle);
        } else {
            get(TRIP_WASTED_REASON_SERVICE, null, responseHandle);
        }
    }

    /**
     * The background location service is started in this call right after the post is issued, not
     * from responseHandle, so it starts whatever the server later answers; the running activity
     * from AppUtils is passed to it.
     */
    public void startTrip(Map<String, Object> allParams, IRestResponse responseHandle) {
        LoggingUtility.Companion.logAlberen("!!Star Trip Called");
        post(TRIP_START_SERVICE, allParams, responseHandle);
        ServiceUtil.INSTANCE.startBackGroundLocationService("starting Tour", AppUtils.INSTANCE.getRunningActivity());
    }

    /**
     * The trip arrives already as a string and is posted as given.
     */
    public void offlineTrip(String trip, IRestResponse responseHandle) {
        post(TRIP_OFFLINE_SERVICE, trip, responseHandle);
    }

    /**
     * The location sync is started first and runs on its own callbacks; if an upload is already
     * pending or nothing is stored it does nothing, and the trip stop is posted either way.
     */
    public void stopTrip(TripLog tripStop, IRestResponse responseHandle) {
        VehicleLocationSync.syncVehicleLocation();
        post(TRIP_END_SERVICE, tripStop, responseHandle);
    }

    /**
     * Same order as stopTrip: start the location upload, then post the resume log.
     */
    public void resumeTrip(TripLog tripStop, IRestResponse responseHandle) {
        VehicleLocationSync.syncVehicleLocation();
        post(TRIP_Resume_SERVICE, tripStop, responseHandle);
    }

    public void reachTrip(TripLog tripReach, IRestResponse responseHandle) {
        post(TRIP_REACHED_SERVICE, tripReach, responseHandle);
    }

    public void customerPickedTrip(TripLog tripCustomerPicked, IRestResponse responseHandle) {
        post(TRIP_CUSTOMER_PICKED_SERVICE, tripCustomerPicked, responseHandle);
    }

    public void customerNoShow(TripLog tripCustomerNoShow, IRestResponse responseHandle) {
        post(TRIP_CUSTOMER_NO_SHOW_SERVICE, tripCustomerNoShow, responseHandle);
    }

    public void customerWaitAfterNissyCalled(TripLog tripWaitAfterNissy, IRestResponse responseHandle) {
        post(TRIP_CUSTOMER_WAIT_AFTER_NISSY_CALLED_SERVICE, tripWaitAfterNissy, responseHandle);
    }

    /**
     * The id forms the query after the trailing "?" of TRIP_COMPLETE_SERVICE, e.g. 42 gives
     * "Trip/Complete?Id=42", while allParams is the body.
     */
    public void tripCompleted(int id, Map<String, Object> allParams, IRestResponse responseHandle) {
        post(TRIP_COMPLETE_SERVICE + "Id=" + id, allParams, responseHandle);
    }

    /**
     * Reads extras with a GET on "Trip/Extras?tripId=<id>", the same path putExtras posts to.
     */
    public void getExtras(final int id, IRestResponse response) {
        get(TRIP_EXTRAS_SERVICE + "?tripId=" + id, null, response);
    }

    /**
     * Combines two constants, e.g. vehicle 3 requests "Booking/PreAssignedBookings?vehicleId=3"; a
     * null id is concatenated as the text "null".
     */
    public void getAssignedTours(Integer id, IRestResponse response) {
        get(BOOKING_SERVICE + "/" + ASSIGNED_TOURS_SERVICE + "?vehicleId=" + id, null, response);
    }

    /**
     * Same URL as getBookings for the same number; a null id yields "Booking/null".
     */
    public void getBookingDetail(Integer id, IRestResponse response) {
        get(BOOKING_SERVICE + "/" + id, null, response);
    }

    public void takeTrip(Map<String, Object> allParams, IRestResponse responseHandle) {
        post(TAKE_TRIP_SERVICE, allParams, responseHandle);
    }

    public void reopenBooking(Map<String, Object> allParams, IRestResponse responseHandle) {
        post(REOPEN_BOOKING_SERVICE, allParams, responseHandle);
    }

    public void wastedTrip(Map<String, Object> allParams, IRestResponse responseHandle) {
        post(TRIP_WASTED_SERVICE, allParams, responseHandle);
    }

    public void sendSms(Map<String, Object> allParams, IRestResponse responseHandle) {
        post(BOOKING_SMS_SERVICE, allParams, responseHandle);
    }

    /**
     * Gson with serializeNulls writes null fields of each Extra as explicit JSON nulls instead of
     * dropping them. The TypeToken supplies the generic ArrayList<Extra> type, and the resulting
     * JSON array text is the body.
     */
    public void putExtras(final int id, ArrayList<Extra> extras, IRestResponse response) {
        post(TRIP_EXTRAS_SERVICE + "?tripId=" + id, new GsonBuilder().serializeNulls().create().toJsonTree(extras, new TypeToken<ArrayList<Extra>>(){}.getType()).getAsJsonArray().toString(), response);
    }


    public void checkBookingOfferDetails(BookingOfferDetailsCheckRequestModel requestModel, IRestResponse iRestResponse){
        post(BOOKING_OFFER_DETAILS, requestModel, iRestResponse);
    }
}
//-----------------------------------------------------------------------------------------------------------
// End of Booking Manager
//-----------------------------------------------------------------------------------------------------------
