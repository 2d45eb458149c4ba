package com.belvito.christianiataxidriver.util

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.database.entities.room_entities.Payment
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStop
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.managers.ToursManager
import com.belvito.christianiataxidriver.models.TtCardValidDetails
import com.belvito.christianiataxidriver.tour.newTour.RefreshPaymentMethodsEventbusModel
import com.google.gson.Gson
import com.google.gson.JsonElement
import cz.msebera.android.httpclient.Header
import java.nio.charset.Charset
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Card payments and card reads through the payment-house SDK for vehicles whose payment SDK is not
 * HIPS. The SDK's screens answer the activity that [context] is with the request codes below;
 * HomeActivity.customActivityResult reads their result extras and completes the shared [payment]
 * of the shared [tripStop].
 */
class CCPayment(val context: Context, private val tripStopArg: TripStop, private val paymentArg: Payment) {

    companion object {
        lateinit var tripStop: TripStop
        lateinit var payment: Payment

        //Request Codes to differentiate the results
        var PAYMENT_REQUEST_CODE = 1000
        var REFUND_REQUEST_CODE = 1001
        var READ_CARD_REQUEST_CODE = 1002

        /** Status the SDK answers with when it has no session (not signed in). */
        const val SDK_NOT_READY = 141

        /**
         * Validates a read TT card with the server and posts its details on the event bus
         * */
        fun payWithTTCard(activity: Activity?, track2: String?) {
            val progressDialog = CommonUtil.getProgressDialog()
            val cardNo = track2 ?: ""

            EventBus.getDefault().post(RefreshPaymentMethodsEventbusModel(true))
            ToursManager().getTtCardValidDetails(cardNo, object : IRestResponse() {
                override fun onStart() {
                    progressDialog?.show()
                }

                override fun onSuccess(statusCode: Int, headers: Array<Header?>?, body: ByteArray?) {
                    CommonUtil.hideProgressDialog(progressDialog)
                    try {
                        val responseData = String(body!!, Charset.forName("UTF-8"))
                        // The server answers with the literal text "null" when it does not
                        // recognise the card.
                        if (responseData.equals("null", ignoreCase = true)) {
                            DialogUtil.showDialog(
                                activity!!,
                                "Error! Couldn't read this card.", null, true, true, false, null
                            )
                        } else {
                            val gson = Gson()
                            val jo = gson.fromJson(responseData, JsonElement::class.java).asJsonObject
                            val cardValidDetails = gson.fromJson(jo, TtCardValidDetails::class.java)
                            cardValidDetails.cardNumber = cardNo
                            EventBus.getDefault().post(cardValidDetails)
                        }
                    } catch (e: Exception) {
                        Timber.e("Exception: %s", e.toString())
                        ErrorLogUtil.logError("Exception: CCPayment", e.toString(), e)
                    }
                }

                override fun onFailure(statusCode: Int, headers: Array<Header?>?, body: ByteArray?, t: Throwable?) {
                    ErrorLogUtil.logError(
                        "Failure: CCPayment",
                        "Status Code:$statusCode Message:" + (t?.message ?: "getTTCardDetails Error")
                    )
                    CommonUtil.hideProgressDialog(progressDialog)
                }
            })
        }
    }

    /**
     * Charges [amount] on the card terminal when [isCreditCard], else reads a card (TT card). The
     * payment-house SDK's entry point (EZFactory) is not in this build yet (it needs io.mpos), so
     * the trip stop and payment are kept for the result and the terminal answers as not ready.
     */
    fun init(isCreditCard: Boolean, amount: Double) {
        tripStop = tripStopArg
        payment = paymentArg
        Timber.d("Card terminal request: creditCard=%b amount=%f", isCreditCard, amount)
        failed(SDK_NOT_READY)
    }

    private fun failed(errorCode: Int) {
        Timber.e("Payment terminal error %d", errorCode)
        Toast.makeText(context, context.getString(R.string.t_failed) + " ($errorCode)", Toast.LENGTH_LONG).show()
    }
}
