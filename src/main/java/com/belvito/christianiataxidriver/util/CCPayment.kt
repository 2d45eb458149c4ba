package com.belvito.christianiataxidriver.util

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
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
import com.lordevia.ezpossdk.EZFactory
import com.lordevia.ezpossdk.api.EZError
import com.lordevia.ezpossdk.api.EZInitListener
import com.lordevia.ezpossdk.api.EZIntent
import com.lordevia.ezpossdk.api.EZMode
import cz.msebera.android.httpclient.Header
import java.math.BigDecimal
import java.nio.charset.Charset
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Card payments and card reads through the payment-house SDK (EZFactory) for vehicles whose
 * payment SDK is not HIPS. The SDK's screens answer the activity that [context] is with the request codes below;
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
     * SDK is signed in first when it has no session; its screen then answers the activity that
     * [context] is.
     */
    fun init(isCreditCard: Boolean, amount: Double) {
        tripStop = tripStopArg
        payment = paymentArg
        whenSignedIn {
            val ezIntent = if (isCreditCard) {
                EZFactory.getIntentForPayment(
                    context, BigDecimal.valueOf(amount), "Tour " + tripStopArg.tourId, null
                )
            } else {
                EZFactory.getIntentForCardRead(context)
            }
            start(ezIntent, if (isCreditCard) PAYMENT_REQUEST_CODE else READ_CARD_REQUEST_CODE)
        }
    }

    /**
     * Runs [block] once the SDK holds a session. Its login (payment-house user and API client) are
     * settings; the test terminal is used when the driver's config says so, as for HIPS.
     */
    private fun whenSignedIn(block: () -> Unit) {
        if (EZFactory.isInitialized(context)) {
            block()
            return
        }
        val mode = if (PrefsUtil.getDriverObject()?.config?.isCCTestMode == true) EZMode.TEST else EZMode.LIVE
        // The SDK answers on its HTTP client's thread: the screen is started from the main thread.
        val main = Handler(Looper.getMainLooper())
        val status = EZFactory.init(context, object : EZInitListener {
            override fun OnSuccessfulInit() {
                main.post { block() }
            }

            override fun OnFailedInit(error: Int) {
                main.post { failed(error) }
            }
        }, System.getProperty("payhouse.userName"), System.getProperty("payhouse.password"), mode,
            System.getProperty("payhouse.clientId"), System.getProperty("payhouse.clientSecret"))
        if (status != EZError.SUCCESS) failed(status)
    }

    private fun start(ezIntent: EZIntent, requestCode: Int) {
        if (ezIntent.error != EZError.SUCCESS || ezIntent.intent == null) {
            failed(ezIntent.error)
            return
        }
        (context as Activity).startActivityForResult(ezIntent.intent, requestCode)
    }

    private fun failed(errorCode: Int) {
        Timber.e("Payment terminal error %d", errorCode)
        Toast.makeText(context, context.getString(R.string.t_failed) + " ($errorCode)", Toast.LENGTH_LONG).show()
    }
}
