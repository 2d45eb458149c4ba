/*
 * Runs card payments through the HIPS terminal UI and turns the results into app actions. One
 * HipsUi instance, plus the current callback, trip stop and payment, live in the companion object,
 * so every instance of the class shares them. startCardTransaction registers a fresh callback,
 * stores its arguments and then starts either a purchase session or a magnetic swipe read. An
 * approved purchase is copied into a CCTransaction on the stored payment and passed to
 * PaymentProcessor. A swipe result goes to payWithTTCard, which asks the server about the card and
 * posts the answer on the EventBus.
 */
package com.belvito.christianiataxidriver.util

import android.widget.Toast
import com.belvito.christianiataxidriver.DriverApplication
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.HomeActivity.Companion.view
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.database.entities.room_entities.Payment
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStop
import com.belvito.christianiataxidriver.enums.TaxiMeterFlowEnum
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.managers.ToursManager
import com.belvito.christianiataxidriver.models.CCTransaction
import com.belvito.christianiataxidriver.models.PaymentMethod
import com.belvito.christianiataxidriver.models.TtCardValidDetails
import com.belvito.christianiataxidriver.tour.newTour.RefreshPaymentMethodsEventbusModel
import com.belvito.christianiataxidriver.tour.newTour.payment.PaymentProcessor
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import com.belvito.christianiataxidriver.util.taximeterutils.AlberenUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.obdatra.sdk.hips.common.model.HipsNonPaymentMagSwipeResult
import com.obdatra.sdk.hips.common.model.HipsNonPaymentRequest
import com.obdatra.sdk.hips.common.model.HipsResult
import com.obdatra.sdk.hips.common.model.HipsSettingsRequest
import com.obdatra.sdk.hips.common.model.HipsTransactionRequest
import com.obdatra.sdk.hips.common.model.TipFlowType
import com.obdatra.sdk.hips.common.model.TransactionType
import com.obdatra.sdk.hips.ui.CallbackManager
import com.obdatra.sdk.hips.ui.HipsUi
import com.obdatra.sdk.hips.ui.HipsUiBuilder
import com.obdatra.sdk.hips.ui.HipsUiCallback
import cz.msebera.android.httpclient.Header
import java.nio.charset.Charset
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Needs a HomeActivity for toasts, snackbars and dialogs, and as the screen that HIPS sessions are
 * started from. The first instance builds the shared HipsUi and later instances reuse it.
 */
class CCPaymentNewSdk(var homeActivity: HomeActivity) {

    companion object {
        /**
         * Set in init only while it is null, so later instances keep using the same UI object.
         */
        var hipsUi: HipsUi? = null
        /**
         * Holds the callback from the latest startCardTransaction call. The next call unregisters
         * and replaces it, so one listener is registered through this field at a time.
         */
        var callbackManager: CallbackManager? = null
        /**
         * The approved-result path reads this shared value, so it holds whatever the most recent
         * startCardTransaction call stored.
         */
        var tripStop: TripStop? = null
        var payment: Payment? = null
        var paymentMethod: PaymentMethod? = null

        //Request Codes to differentiate the results
        var PAYMENT_REQUEST_CODE = 1000
        var REFUND_REQUEST_CODE = 1001
        var READ_CARD_REQUEST_CODE = 1002

        /**
         * Passed to activateTerminal when onError gets a code that is neither a user cancel nor
         * disabled Bluetooth.
         */
        var HIPS_ACTIVATE_TERMINAL = 1003
        var HIPS_UPDATE_TERMINAL = 1004

        /**
         * Validates a swiped TT card with the server and posts its details on the event bus
         * */
        fun payWithTTCard(
            activity: HomeActivity?,
            hipsCardReadResult: HipsNonPaymentMagSwipeResult
        ) {
            // The dialog is shown in onStart and hidden in both onSuccess and onFailure.
            val progressDialog = CommonUtil.getProgressDialog()
            // A missing track2 becomes an empty string, which is still sent to the server and
            // later stored as the card number.
            val cardNo = hipsCardReadResult.track2 ?: ""

            // Tells listeners that the payment method list changed, before the server call starts.
            EventBus.getDefault().post(RefreshPaymentMethodsEventbusModel(true))
            ToursManager().getTtCardValidDetails(cardNo, hipsCardReadResult, object :

                IRestResponse() {
                override fun onStart() {
                    // Requires getProgressDialog to have returned a dialog, since the value is
                    // force-unwrapped.
                    progressDialog!!.show()
                }

                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header?>?,
                    body: ByteArray?
                ) {
                    CommonUtil.hideProgressDialog(progressDialog)
                    try {
                        val enc = Charset.forName("UTF-8")
                        // A null body throws here and ends in the catch below. The error is
                        // logged and the user sees an error dialog.
                        val responseData = String(body!!, enc)

                        // A body of the literal text null, in any letter case, is treated as a
                        // failed read and shown as a dialog instead of being parsed.
                        if (responseData.equals("null", ignoreCase = true)) {
                            DialogUtil.showDialog(
                                activity!!,
                                "Error! Couldn't read this card.", null, true, true, false, null
                            )
                        } else {
                            val gson = Gson()
                            // Parsing goes through JsonElement, so a body that is valid JSON but
                            // not an object throws in asJsonObject and lands in the catch.
                            val je = gson.fromJson(responseData, JsonElement::class.java)
                            val jo = je.asJsonObject
                            val cardValidDetails =
                                gson.fromJson(jo, TtCardValidDetails::class.java)
                            // The card number comes from the swiped track data and overwrites any
                            // value the server returned.
                            cardValidDetails.cardNumber = cardNo
                            // Subscribers to TtCardValidDetails receive the result through the
                            // EventBus. This method itself returns nothing.
                            EventBus.getDefault().post(cardValidDetails)
                        }
                    } catch (e: Exception) {
                        Timber.e("Exception: %s", e.toString())
                        ErrorLogUtil.logError("Exception: CCPaymentNew", e.toString(), e)
                        if (activity != null) {
                            DialogUtil.showDialog(
                                activity,
                                "Error! Couldn't read this card.", null, true, true, false, null
                            )
                        }
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header?>?,
                    body: ByteArray?,
                    t: Throwable?
                ) {
                    // On failure the error is only logged and the dialog closed. No dialog is
                    // shown to the user and nothing is posted on the EventBus.
                    if (t != null) {
                        ErrorLogUtil.logError(
                            "Failure: CCPaymentNew",
                            "Status Code:$statusCode Message:" + t.message
                        )
                    } else {
                        ErrorLogUtil.logError(
                            "Failure: CCPaymentNew",
                            "Status Code:" + statusCode + " Message:" + "getTTCardDetails Error"
                        )
                    }
                    CommonUtil.hideProgressDialog(progressDialog)
                }
            })
        }

    }


    /**
     * Builds the SDK UI with the application context rather than the activity, and only when none
     * exists yet.
     */
    init {
        if (hipsUi == null) {
            //Initialize Hips Ui
            hipsUi =
                HipsUiBuilder()
                .appContext(DriverApplication.getInstance())
                    .build()
        }
    }

    /**
     * Sets up the result callback and starts a HIPS session for price. When isCreditCard is true
     * it starts a purchase. When it is false it starts a magnetic swipe read, and the result is
     * handled as a TT card.
     */
    fun startCardTransaction(
        tripStopArg: TripStop,
        paymentArg: Payment,
        isCreditCard: Boolean,
        price: Double,
        checkForUpdates: Boolean = false
    ) {

        //Unregistering any previous callback
        if (callbackManager != null) {
            // Removing the old listener keeps the results of the new session from reaching a
            // callback that still holds the arguments of an earlier call.
            hipsUi?.unregisterCallback(callbackManager!!)
            callbackManager = null
        }

        // Stored in the companion so that the callback below reads them when the result arrives.
        tripStop = tripStopArg
        payment = paymentArg
        // Registering for result call
        callbackManager = CallbackManager.Factory.create()
        hipsUi?.registerCallback(callbackManager!!, object : HipsUiCallback<HipsResult> {
            override fun onResult(result: HipsResult) {
                // Results are handled by type. Transaction results are purchases, ParamsUpdate and
                // Activation restart the flow with the same arguments, NonPayment results are
                // swipes, and any other type is only logged.
                if (result is HipsResult.Transaction) {

                    //Getting data from hips callback
                    val hipsTransactionResult =
                        (result as HipsResult.Transaction).hipsTransactionResult

                    //  Checking "transaction success" response
                    if (hipsTransactionResult?.transactionApproved == true) {
                        Toast.makeText(homeActivity, "Approved", Toast.LENGTH_LONG).show()


                        //initializing Alberen Taxi Meter again if driver is not connected
                        val driver = PrefsUtil.getDriverObject()
                        // Reconnects the Alberen meter only for drivers on that flow. A null
                        // connector also counts as not connected, because the check is != true.
                        if (driver?.taxiMeterFlowEnum == TaxiMeterFlowEnum.ALBEREN_METER_FLOW && homeActivity.taxiMeterBuilder?.mConnector?.isConnected != true) {
                            AlberenUtil.initTaxiMeter(homeActivity)
                        }

                        // Here it tells our app that there is some change in payment methods list
                        EventBus.getDefault().post(RefreshPaymentMethodsEventbusModel(true))

                        // Example of the split below: a transaction of 25000 with a gratuity of
                        // 2500 gives amount 250, extraAmount 25 and baseAmount 250 - 25 = 225.
                        val ccTransaction = CCTransaction()
                        ccTransaction.aid = hipsTransactionResult.aid
                        // HIPS sends the amount in cents, so i am converting it into whole normal amount
                        ccTransaction.amount =
                            (hipsTransactionResult.amountTransaction / 100).toString()
                        ccTransaction.TransactionIdTPH = hipsTransactionResult.transactionID
                        // HIPS sends the amount in cents, so i am converting it into whole normal amount
                        ccTransaction.baseAmount =
                            (hipsTransactionResult.amountTransaction / 100 - hipsTransactionResult.amountGratuity / 100).toString()
                        // HIPS sends the amount in cents, so i am converting it into whole normal amount
                        ccTransaction.extraAmount =
                            (hipsTransactionResult.amountGratuity / 100).toString()
                        // The masked account number fills both cardNumber and maskedAccountNumber.
                        ccTransaction.cardNumber = hipsTransactionResult.sourceAccountMasked
                        ccTransaction.cardType = hipsTransactionResult.sourceApplicationName
                        ccTransaction.currency = hipsTransactionResult.amountCurrencyCode
                        ccTransaction.maskedAccountNumber = hipsTransactionResult.sourceAccountMasked
                        ccTransaction.merchantId = hipsTransactionResult.merchantId
                        ccTransaction.salesLocation = hipsTransactionResult.merchantCity
                        ccTransaction.terminalId = hipsTransactionResult.terminalID
                        ccTransaction.timestamp = hipsTransactionResult.createdAt
                        ccTransaction.type = hipsTransactionResult.transactionType
                        ccTransaction.vatRate =
                            hipsTransactionResult.taxVat.toString()
                        ccTransaction.verificationMethod = hipsTransactionResult.verificationMethod
                        ccTransaction.transactionIdACQ =
                            hipsTransactionResult.transactionShortId

                        // Writes onto the Payment passed to startCardTransaction, so the caller's
                        // object also carries these fields.
                        payment?.ccTransaction = ccTransaction

                        // Sending the transaction object as String
                        payment?.hipsTransactionResult = Gson().toJson(hipsTransactionResult)

                        // sending data to server
                        PaymentProcessor.updatePayment(
                            homeActivity,
                            isTtcard = false,
                            isWasted = false,
                            tripEnd = tripStop!!,
                            payment = payment!!
                        )

                        FirebaseAnalyticsUtil.logOnServer(
                            "Terminal_Transaction_Successful",
                            "Transaction Successfully Returned from Terminal"
                        )

                    } else {
                        Toast.makeText(homeActivity, "Declined", Toast.LENGTH_LONG).show()
                        // A decline records the SDK error code and message, or the text null when
                        // either is absent, together with the tour id.
                        val ccFirebaseErrorInfo: HashMap<String, String> = HashMap()
                        ccFirebaseErrorInfo.apply {
                            put("errorCode", hipsTransactionResult?.errorCode ?: "null")
                            put("errorMsg", hipsTransactionResult?.errorMessage ?: "null")
                            put("tourId", PrefsUtil.getTourId().toString())
                        }
                        FirebaseAnalyticsUtil.logOnServer(
                            "Terminal_Transaction_Failed", ccFirebaseErrorInfo
                        )

                        // The snackbar is anchored on HomeActivity's companion view, not on a view
                        // of this class.
                        SnackbarUtil.displaySnackbar(homeActivity, view, homeActivity.getString(R.string.t_failed))
                    }
                } else if (result is HipsResult.ParamsUpdate) {
                    // This method is calling when terminal needs an update
                    // Calling start transaction to start again after the update
                    startCardTransaction(tripStopArg, paymentArg, isCreditCard, price)
                } else if (result is HipsResult.Activation) {
                    // This method is calling when terminal got activated
                    // Calling start transaction to start again after the activation
                    startCardTransaction(tripStopArg, paymentArg, isCreditCard, price)
                } else if (result is HipsResult.NonPayment) {

                    // The swipe result holds the raw card track data, so it is not written to the logs
                    Timber.e("hipsNonPaymentMapSwipeResult received")
                    // A successful read is logged before the server check, so the event is
                    // recorded even if the card turns out to be invalid.
                    FirebaseAnalyticsUtil.logOnServer(
                        "Terminal_Card_Read_Successfully_Hips",
                        "Card read successfully"
                    )

                    // The driver sees progress and the outcome through payWithTTCard, not through
                    // this callback.
                    payWithTTCard(
                        homeActivity,
                        result.hipsNonPaymentMagSwipeResult
                    )
                } else {
                    // Unknown result types are serialized for the log. If Gson fails, the tour id
                    // and price are attached to a Crashlytics report instead.
                    try {
                        Timber.e(Gson().toJson(result))
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance()
                            .setCustomKey("TourId", PrefsUtil.getTourId().toLong())
                        FirebaseCrashlytics.getInstance().setCustomKey("Price", price)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }

            }

            // Codes are matched by substring, ignoring case. Any code containing cancelled_by_user
            // or BLUETOOTH_DISABLED only shows a snackbar, with a default text for Bluetooth when
            // the message is null.
            override fun onError(code: String, message: String?) {
                if (code.contains("cancelled_by_user", ignoreCase = true)) {
                    SnackbarUtil.displaySnackbar(homeActivity, view, message ?: "")
                } else if (code.contains("BLUETOOTH_DISABLED", ignoreCase = true)) {
                    SnackbarUtil.displaySnackbar(
                        homeActivity,
                        view,
                        message ?: "Bluetooth is disabled"
                    )
                } else {

                    // On any other error the terminal is activated again
                    hipsUi?.activateTerminal(HIPS_ACTIVATE_TERMINAL, homeActivity)

                    // Every other error shows both a toast with the code and message and a
                    // snackbar, and is sent to analytics with the tour id.
                    Toast.makeText(homeActivity, "$code: $message", Toast.LENGTH_LONG).show()
                    val ccFirebaseErrorInfo: HashMap<String, String> = HashMap()
                    ccFirebaseErrorInfo.apply {
                        put("errorCode", code)
                        put("errorMsg", message ?: "")
                        put("tourId", PrefsUtil.getTourId().toString())
                    }
                    FirebaseAnalyticsUtil.logOnServer(
                        "Terminal_Transaction_Failed", ccFirebaseErrorInfo
                    )
                    SnackbarUtil.displaySnackbar(
                        homeActivity,
                        view,
                        message ?: homeActivity.getString(R.string.t_failed)
                    )
                }
            }
        })

        // The local payment below is the SDK request. It shadows the companion payment only inside
        // this block.
        if (isCreditCard) {
            //Creating the payment Object.
            val tipFlowType = TipFlowType.TOP
            //Hips expects the amount in cents, so i am converting the kroner into cents
            val amountInCents = Math.round(price * 100).toInt()

            //Create the transaction Object.
            val transactionType = TransactionType.PURCHASE
            //ProductCode is the tour id
            val productCode = PrefsUtil.getTourId().toString()
            //OperatorId is the driver id
            val operatorId = PrefsUtil.getDriverObject()?.driverId?.toString() ?: "-1"
            // Unlike operatorId above, this needs a stored driver object, because config is read
            // without a safe call.
            val isTestMode =
                PrefsUtil.getDriverObject().config.isCCTestMode

            // The price is scaled to cents and rounded. For example, 249.75 becomes 24975 cents,
            // charged in NOK with the top tip flow.
            val payment = HipsTransactionRequest.Payment(
                amountInCents,
                0,
                0,
                productCode,
                operatorId,
                "",
                "",
                "",
                null,
                "NOK",
                tipFlowType,
                transactionType,
                false,
                isTestMode
            )

            // No session is started for a finishing activity. The callback registered above stays
            // in place until the next call replaces it.
            if (!homeActivity.isFinishing) {
                //Start Payment session on the hips API.
                hipsUi?.startSession(payment, PAYMENT_REQUEST_CODE, homeActivity)
            }

        } else {
            if (!homeActivity.isFinishing) {
                // The swipe read reuses PAYMENT_REQUEST_CODE, so both paths return to the same
                // callback and are told apart only by result type.
                hipsUi?.startNonPaymentRequest(
                    HipsNonPaymentRequest.MagSwipe("Please swipe card..."),
                    PAYMENT_REQUEST_CODE,
                    homeActivity
                )
            }
        }
    }

    /**
     * Opens the SDK settings screen with an empty settings request, hosted by the home activity.
     */
    fun openSettings() {
        hipsUi?.openSettings(HipsSettingsRequest (""), homeActivity)
    }

}
