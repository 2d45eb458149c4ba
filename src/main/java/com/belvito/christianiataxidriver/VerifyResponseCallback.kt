/*
 * Handles the reply to re-sending one stored suspended API call, then moves on to the next. A
 * successful payment call with a body is deleted from the database. The payment is completed
 * through PaymentProcessor only when the reply's responseBody is the string "true". In every case,
 * verifyApiResponse is then called with MultiPlacesUtil.index + 1 and the whole list, so
 * processing continues with the following entry.
 */
package com.belvito.christianiataxidriver

import com.belvito.christianiataxidriver.database.MyRoomDatabase
import com.belvito.christianiataxidriver.database.entities.room_entities.Payment
import com.belvito.christianiataxidriver.database.entities.room_entities.SuspendedApiCall
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.managers.response_models.VerifyResponse
import com.belvito.christianiataxidriver.tour.newTour.payment.PaymentProcessor
import com.belvito.christianiataxidriver.util.MultiPlacesUtil
import com.google.gson.Gson

import cz.msebera.android.httpclient.Header

import java.nio.charset.Charset

class VerifyResponseCallback(private val suspendedApiCall: SuspendedApiCall,
                             private val db: MyRoomDatabase,
                             private val activity: HomeActivity,
                             private val isTTCard: Boolean,
                             private val isWasted: Boolean,
                             private val payment: Payment,
                             private val suspendedApiCalls: List<SuspendedApiCall>?) : IRestResponse() {
    override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) {
        if (responseBody != null && suspendedApiCall.isPayment()) {
            // The call is deleted whenever a body arrives, even when responseBody is not "true".
            db.suspendedApiCalls?.delete(suspendedApiCall)
            val verifyResponse = Gson().fromJson(String(responseBody, Charset.forName("UTF-8")), VerifyResponse::class.java)
            if(verifyResponse?.responseBody == "true") {
                // partialPaymentAmount is passed as text, or as null when it is absent.
                PaymentProcessor.paymentResponseSuccess(activity, isTTCard, isWasted, payment.tripStop, payment, payment.partialPaymentAmount?.toString())
            }
        }
        activity.verifyApiResponse(MultiPlacesUtil.index + 1, suspendedApiCalls)
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, error: Throwable?) {
        // On failure the call is not deleted here, and processing still advances to the next
        // index.
        activity.verifyApiResponse(MultiPlacesUtil.index + 1, suspendedApiCalls)
    }
}
