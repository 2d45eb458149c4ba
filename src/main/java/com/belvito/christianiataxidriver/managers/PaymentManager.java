/*
 * Sends trip payments, receipts, a receipt list request and receipt images. updateTripPayment runs
 * in a fixed order: it starts a vehicle location upload, asks HomeActivity to verify stored
 * suspended calls when any of them targets the payment endpoint, corrects the odometer readings on
 * the payment and its trip stop, and only then posts. The other methods map a model, id or file
 * onto an endpoint and pass the caller's IRestResponse through.
 */
package com.belvito.christianiataxidriver.managers;

import com.belvito.christianiataxidriver.HomeActivity;
import com.belvito.christianiataxidriver.database.MyRoomDatabase;
import com.belvito.christianiataxidriver.database.entities.room_entities.Payment;
import com.belvito.christianiataxidriver.database.entities.room_entities.SuspendedApiCall;
import com.belvito.christianiataxidriver.legal.vehicle.VehicleLocationSync;
import com.belvito.christianiataxidriver.models.ReceiptModel;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.List;

public class PaymentManager extends BaseManager {

    /**
     * This URL path contains trip-payment service URL.
     */

    public static String TRIP_PAYMENT_SERVICE = "Payment/InsertNew";
    public static String TRIP_PAYMENT_RECEIPT_SERVICE = "Payment/SendReceipt";
    public static String TRIP_PAYMENT_LAST_RECEIPT_SERVICE = "Payment/SendLastReceipt";

    /**
     * Posts the trip payment, after syncing vehicle locations and verifying suspended payment calls.
     *
     * @param payment
     * @param responseHandle
     */
    public void updateTripPayment(Payment payment, IRestResponse responseHandle) {

        VehicleLocationSync.syncVehicleLocation();
        //to fix the suspended entries for this trip logs
        List<SuspendedApiCall> list = MyRoomDatabase.Companion.getInstance().getSuspendedApiCalls().getAllSuspendedCalls();
        // Set when any suspended call's URL contains the payment path; the loop keeps scanning
        // after a match.
        boolean testFlag = false;
        for(SuspendedApiCall i :list) {
            if(i.getUrl().contains(TRIP_PAYMENT_SERVICE)) {
                testFlag = true;
            }
        }

        if(testFlag) {
            HomeActivity instance = HomeActivity.Companion.getHomeActivity();
            // The whole suspended-call list is passed, not only the payment entries.
            instance.verifyApiResponse(0, list);
        }

        // When the end reading is below the with-passenger distance, it is rebuilt as with plus
        // without passenger km and copied with both distances onto the trip stop. For example, end
        // 10, with 12 and without 3 gives 15, while equal values leave everything unchanged.
        if(payment.getTripEndKM() < payment.getWithPassengerKM()) {
            payment.setTripEndKM(payment.getWithPassengerKM() + payment.getWithoutPassengerKM());
            payment.getTripStop().setWithPassengerKM(payment.getWithPassengerKM());
            payment.getTripStop().setWithoutPassengerKM(payment.getWithoutPassengerKM());
            payment.getTripStop().setTripEndKM(payment.getTripEndKM());
        }
        post(TRIP_PAYMENT_SERVICE, payment, responseHandle);
    }

    public void sendLastReceipt(ReceiptModel receiptModel, IRestResponse responseHandle) {
        post(TRIP_PAYMENT_LAST_RECEIPT_SERVICE, receiptModel, responseHandle);
    }

    public void sendReceipt(ReceiptModel receiptModel, IRestResponse responseHandle) {
        post(TRIP_PAYMENT_RECEIPT_SERVICE, receiptModel, responseHandle);
    }

    //==============================================================
    //URLS
    //==============================================================

    private static String LIST_OF_TRIP_RECEIPTS = "Payment/TourPaymentReceipt";
    /**
     * uploadImage appends the id, so 5 gives "Trip/UploadGeneralCreditImage?tourId=5", posted with
     * the file through postImage.
     */
    public static String UPLOAD_IMAGE = "Trip/UploadGeneralCreditImage?tourId=";

    //==============================================================
    //API calls
    //==============================================================

    public void getTourReceipts(int tripId, IRestResponse responseHandle) {

        RequestParams requestParams = new RequestParams();

        // The id is sent as a string request parameter named tripId.
        requestParams.add("tripId", "" + tripId);

        get(LIST_OF_TRIP_RECEIPTS, requestParams, responseHandle);
    }

    public void uploadImage(int id, File imageFile, IRestResponse responseHandle) {
        postImage(UPLOAD_IMAGE + id, imageFile, responseHandle);
    }
}
