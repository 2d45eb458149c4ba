/*
 * Launches the SDK's UI flows by starting HipsUiMainActivity with a request object and a
 * navigation target in the intent extras, and turns that activity's result back into HipsResult
 * callbacks. The flows are activation, parameter update, payment, capture, refund, offline batch
 * upload, magnetic-stripe read and the settings menu. The singleton Impl takes its dependencies
 * from UiParams, which create must supply before any of its lazy getters is read. Each launch that
 * expects a result stores its request code in one shared field. The callback added through
 * registerCallback reports only results whose code equals the most recently stored one.
 */
package com.obdatra.sdk.hips.ui.internal

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.obdatra.sdk.core.HipsCore
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.model.Params
import com.obdatra.sdk.core.internal.result.HipsUiActivation
import com.obdatra.sdk.core.internal.result.HipsUiNonPayment
import com.obdatra.sdk.core.internal.result.HipsUiOfflineBatch
import com.obdatra.sdk.core.internal.result.HipsUiParamsUpdate
import com.obdatra.sdk.core.internal.result.HipsUiSettings
import com.obdatra.sdk.core.internal.result.HipsUiTransaction
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.hips.common.model.HipsNonPaymentRequest
import com.obdatra.sdk.hips.common.model.HipsResult
import com.obdatra.sdk.hips.common.model.HipsSettingsRequest
import com.obdatra.sdk.hips.common.model.HipsTransactionRequest
import com.obdatra.sdk.hips.ui.CallbackManager
import com.obdatra.sdk.hips.ui.HipsUiCallback
import com.obdatra.sdk.hips.ui.R
import com.obdatra.sdk.hips.ui.internal.base.ViewModelFactory
import com.obdatra.sdk.hips.ui.internal.callback.CallbackManagerImpl
import com.obdatra.sdk.hips.ui.internal.model.UiParams

/**
 * Each operation has an Activity and a Fragment overload. The Fragment form starts the activity
 * from the fragment, so the result returns to that fragment, and uses the fragment's host activity
 * as the intent context.
 */
interface HipsSdkUi {

    val hipsCore: HipsCore

    val logger: Logger

    val params: Params

    val viewModelFactory: ViewModelFactory

    fun launchActivation(requestCode: Int, activity: Activity)

    fun launchActivation(requestCode: Int, fragment: Fragment)

    fun launchNonPaymentRequest(
        hipsNonPaymentRequest: HipsNonPaymentRequest,
        requestCode: Int,
        activity: Activity
    )

    fun launchNonPaymentRequest(
        hipsNonPaymentRequest: HipsNonPaymentRequest,
        requestCode: Int,
        fragment: Fragment
    )

    fun launchOfflineBatchUpload(requestCode: Int, activity: Activity)

    fun launchOfflineBatchUpload(requestCode: Int, fragment: Fragment)

    fun launchParamUpdate(requestCode: Int, activity: Activity)

    fun launchParamUpdate(requestCode: Int, fragment: Fragment)

    fun launchPayment(
        hipsTransactionRequest: HipsTransactionRequest,
        requestCode: Int,
        activity: Activity
    )

    @Throws(HipsException::class)
    fun launchPayment(
        hipsTransactionRequest: HipsTransactionRequest,
        requestCode: Int,
        fragment: Fragment
    )

    fun launchSettings(hipsSettingsRequest: HipsSettingsRequest, activity: Activity)

    fun launchSettings(hipsSettingsRequest: HipsSettingsRequest, fragment: Fragment)

    fun registerCallback(
        callbackManager: CallbackManager,
        hipsUiCallback: HipsUiCallback<HipsResult>
    )

    fun unregisterCallback(callbackManager: CallbackManager)

    companion object {

        // Assigned only in Impl's initializer. Reading it before Impl has been touched throws
        // UninitializedPropertyAccessException, which is why create goes through Impl first.
        lateinit var instance: HipsSdkUi
            internal set

        // Writing Impl.uiParams is the first access to the Impl object, so Impl's initializer runs
        // and sets instance before the return reads it. A later call replaces uiParams, but any
        // lazy value already read keeps what it built from the earlier UiParams.
        fun create(uiParams: UiParams): HipsSdkUi {
            Impl.uiParams = uiParams
            return instance
        }
    }

    /**
     * Process-wide singleton, so every launch and the registered callback share its state,
     * including the stored request code.
     */
    object Impl : HipsSdkUi {
        /**
         * Each lazy reads uiParams only on first access. Reading any of the getters below before
         * create has run throws, because uiParams is still uninitialized.
         */
        private val paramsLazy = lazy { uiParams.params }
        private val hipsCoreLazy = lazy { uiParams.hipsCore }
        private val loggerLazy = lazy { uiParams.params.hipsConfig.logger }
        /**
         * Built on first use from the core and from the scheduler provider and app context in
         * params. It also reads the logger getter, which forces loggerLazy if that has not run
         * yet.
         */
        private val viewModelFactoryLazy = lazy {
            ViewModelFactory(
                uiParams.hipsCore,
                uiParams.params.schedulerProvider,
                uiParams.params.appContext,
                logger
            )
        }

        /**
         * The getters delegate to the lazies, so the object can exist before create supplies
         * uiParams.
         */
        override val hipsCore: HipsCore
            get() = hipsCoreLazy.value
        override val logger: Logger
            get() = loggerLazy.value
        override val params: Params
            get() = paramsLazy.value
        override val viewModelFactory: ViewModelFactory
            get() = viewModelFactoryLazy.value

        internal lateinit var uiParams: UiParams
        /**
         * Request code of the latest launch that expects a result, or -1 until the first such
         * launch. The callback compares incoming results against it, so with two launches
         * outstanding only the later one's result is delivered.
         */
        private var requestCode: Int = -1

        /**
         * Runs once, on first access to Impl, and is what makes HipsSdkUi.instance readable.
         */
        init {
            instance = this
        }

        /**
         * Stores the code before starting, so the registered callback recognises the returning
         * result. The intent opens the settings dialog with the Activation request.
         */
        override fun launchActivation(requestCode: Int, activity: Activity) {
            logger.log("HipsUiMainActivity", "launchActivation startActivityForResult $requestCode")
            this.requestCode = requestCode
            val activationRequest = HipsUiSettings.Request.Activation
            activity.startActivityForResult(
                createSettingsIntent(activationRequest, activity),
                requestCode
            )
        }

        /**
         * Starting from the fragment routes the result to the fragment's onActivityResult.
         * requireActivity throws IllegalStateException when the fragment is not attached to an
         * activity.
         */
        override fun launchActivation(requestCode: Int, fragment: Fragment) {
            logger.log("HipsUiMainActivity", "launchActivation startActivityForResult $requestCode")
            this.requestCode = requestCode
            val activationRequest = HipsUiSettings.Request.Activation
            fragment.startActivityForResult(
                createSettingsIntent(activationRequest, fragment.requireActivity()),
                requestCode
            )
        }

        override fun launchNonPaymentRequest(
            hipsNonPaymentRequest: HipsNonPaymentRequest,
            requestCode: Int,
            activity: Activity
        ) {
            logger.log("HipsUiMainActivity", "launchNonPaymentRequest startActivityForResult $requestCode")
            this.requestCode = requestCode
            val nonPaymentRequest = HipsUiNonPayment.Request(hipsNonPaymentRequest)
            // Because this when is used as an expression it must be exhaustive, so it compiles
            // with one branch only while MagSwipe is the sole subtype. A new subtype needs its own
            // branch and intent here.
            val intent = when (hipsNonPaymentRequest) {
                is HipsNonPaymentRequest.MagSwipe -> createNonPaymentIntent(activity, nonPaymentRequest)
            }
            activity.startActivityForResult(intent, requestCode)
        }

        override fun launchNonPaymentRequest(
            hipsNonPaymentRequest: HipsNonPaymentRequest,
            requestCode: Int,
            fragment: Fragment
        ) {
            logger.log("HipsUiMainActivity", "launchNonPaymentRequest startActivityForResult $requestCode")
            this.requestCode = requestCode
            val nonPaymentRequest = HipsUiNonPayment.Request(hipsNonPaymentRequest)
            val intent = when (hipsNonPaymentRequest) {
                is HipsNonPaymentRequest.MagSwipe ->
                    createNonPaymentIntent(fragment.requireActivity(), nonPaymentRequest)
            }
            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * Offline batch upload reuses the transaction request type with
         * HipsTransactionRequest.OfflineBatch. It goes to the in-progress screen, the same route
         * Capture and Refund take, rather than the payment screen.
         */
        override fun launchOfflineBatchUpload(requestCode: Int, activity: Activity) {
            logger.log("HipsUiMainActivity", "launchOfflineBatchUpload startActivityForResult $requestCode")
            this.requestCode = requestCode
            activity.startActivityForResult(
                createTransactionIntent(
                    activity,
                    HipsUiTransaction.Request(HipsTransactionRequest.OfflineBatch)
                ),
                requestCode
            )
        }

        override fun launchOfflineBatchUpload(requestCode: Int, fragment: Fragment) {
            logger.log("HipsUiMainActivity", "launchOfflineBatchUpload startActivityForResult $requestCode")
            this.requestCode = requestCode
            fragment.startActivityForResult(
                createTransactionIntent(
                    fragment.requireActivity(),
                    HipsUiTransaction.Request(HipsTransactionRequest.OfflineBatch)
                ),
                requestCode
            )
        }

        /**
         * Uses the same settings dialog target as activation. Only the ParamUpdate request in the
         * extras tells the activity to run a parameter update, whose outcome comes back as a
         * HipsUiParamsUpdate result.
         */
        override fun launchParamUpdate(requestCode: Int, activity: Activity) {
            logger.log("HipsUiMainActivity", "launchParamUpdate startActivityForResult $requestCode")
            this.requestCode = requestCode
            val paramsUpdateRequest = HipsUiSettings.Request.ParamUpdate
            activity.startActivityForResult(
                createSettingsIntent(
                    paramsUpdateRequest,
                    activity
                ), requestCode
            )
        }

        override fun launchParamUpdate(requestCode: Int, fragment: Fragment) {
            logger.log("HipsUiMainActivity", "launchParamUpdate startActivityForResult $requestCode")
            this.requestCode = requestCode
            val paramsUpdateRequest = HipsUiSettings.Request.ParamUpdate
            fragment.startActivityForResult(
                createSettingsIntent(
                    paramsUpdateRequest,
                    fragment.requireActivity()
                ), requestCode
            )
        }

        override fun launchPayment(
            hipsTransactionRequest: HipsTransactionRequest,
            requestCode: Int,
            activity: Activity
        ) {
            logger.log("HipsUiMainActivity", "launchPayment startActivityForResult $requestCode")
            this.requestCode = requestCode
            val paymentRequest = HipsUiTransaction.Request(hipsTransactionRequest)
            // Capture and Refund go straight to the in-progress screen, and Payment opens the
            // payment screen. Any other type, for example OfflineBatch, throws HipsException with
            // TECHNICAL_ERROR and starts nothing, so offline batches go through
            // launchOfflineBatchUpload instead.
            val intent = when (hipsTransactionRequest) {
                is HipsTransactionRequest.Capture,
                is HipsTransactionRequest.Refund,
                -> createTransactionIntent(activity, paymentRequest)
                is HipsTransactionRequest.Payment -> createPaymentIntent(activity, paymentRequest)
                else -> {
                    val message =
                        "Unsupported launch param ${hipsTransactionRequest}, please see documentation for launching payment."
                    throw HipsException(HipsDeclineErrorCode.TECHNICAL_ERROR, message)
                }
            }
            activity.startActivityForResult(intent, requestCode)
        }

        override fun launchPayment(
            hipsTransactionRequest: HipsTransactionRequest,
            requestCode: Int,
            fragment: Fragment
        ) {
            logger.log("HipsUiMainActivity", "launchPayment startActivityForResult $requestCode")
            this.requestCode = requestCode
            val paymentRequest = HipsUiTransaction.Request(hipsTransactionRequest)
            // Same routing as the Activity overload, with the fragment's host activity as the
            // intent context.
            val intent = when (hipsTransactionRequest) {
                is HipsTransactionRequest.Capture,
                is HipsTransactionRequest.Refund,
                -> createTransactionIntent(fragment.requireActivity(), paymentRequest)
                is HipsTransactionRequest.Payment -> createPaymentIntent(
                    fragment.requireActivity(),
                    paymentRequest
                )
                else -> {
                    val message =
                        "Unsupported launch param ${hipsTransactionRequest}, please see documentation for launching payment."
                    throw HipsException(HipsDeclineErrorCode.TECHNICAL_ERROR, message)
                }
            }
            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * Uses startActivity rather than startActivityForResult and leaves requestCode unchanged,
         * so the settings menu never reports through the registered callback.
         */
        override fun launchSettings(hipsSettingsRequest: HipsSettingsRequest, activity: Activity) {
            logger.log("HipsUiMainActivity", "launchSettings startActivity")
            val request = HipsUiSettings.Request.Menu(hipsSettingsRequest)
            activity.startActivity(createMenuIntent(activity, request))
        }

        override fun launchSettings(hipsSettingsRequest: HipsSettingsRequest, fragment: Fragment) {
            logger.log("HipsUiMainActivity", "launchSettings startActivity")
            val request = HipsUiSettings.Request.Menu(hipsSettingsRequest)
            fragment.startActivity(createMenuIntent(fragment.requireActivity(), request))
        }

        override fun registerCallback(
            callbackManager: CallbackManager,
            hipsUiCallback: HipsUiCallback<HipsResult>
        ) {
            // Only CallbackManagerImpl can carry the listener. Any other implementation throws
            // HipsException with TECHNICAL_ERROR, and nothing is registered.
            if (callbackManager is CallbackManagerImpl) {
                callbackManager.registerCallback(
                    object : CallbackManagerImpl.Callback {
                        override fun onActivityResult(
                            requestCode: Int,
                            resultCode: Int,
                            data: Intent?
                        ): Boolean {
                            // Results carrying any other request code produce no callback, yet the
                            // method still returns true below.
                            if (requestCode == Impl.requestCode) {
                                when (resultCode) {
                                    // RESULT_OK carries the outcome as a Serializable extra under
                                    // RESULT_KEY. Each success type maps to the matching
                                    // HipsResult, and each Failed type maps to onError. A null
                                    // intent, a missing extra or any unlisted type matches no
                                    // branch, so no callback fires at all.
                                    Activity.RESULT_OK -> {
                                        when (val result =
                                            data?.getSerializableExtra(HipsUiMainActivity.RESULT_KEY)) {
                                            is HipsUiTransaction.Result.Transaction -> {
                                                hipsUiCallback.onResult(
                                                    HipsResult.Transaction(
                                                        result.hipsTransactionResult
                                                    )
                                                )
                                            }
                                            is HipsUiTransaction.Result.Failed -> {
                                                // Failed results carry a HipsException, and only its
                                                // decline code's reason and its errorMessage reach
                                                // the caller. The same pattern repeats for every
                                                // Failed branch below.
                                                hipsUiCallback.onError(
                                                    result.hipsException.hipsDeclineErrorCode.reason,
                                                    result.hipsException.errorMessage
                                                )
                                            }
                                            is HipsUiNonPayment.Result.MagSwipe -> {
                                                hipsUiCallback.onResult(HipsResult.NonPayment(result.hipsNonPaymentMagSwipeResult))
                                            }
                                            is HipsUiNonPayment.Result.Failed -> {
                                                hipsUiCallback.onError(
                                                    result.hipsException.hipsDeclineErrorCode.reason,
                                                    result.hipsException.errorMessage
                                                )
                                            }
                                            is HipsUiActivation.Result.Success -> {
                                                hipsUiCallback.onResult(HipsResult.Activation(result.hipsActivationResult))
                                            }
                                            is HipsUiActivation.Result.Failed -> {
                                                hipsUiCallback.onError(
                                                    result.hipsException.hipsDeclineErrorCode.reason,
                                                    result.hipsException.errorMessage
                                                )
                                            }
                                            is HipsUiParamsUpdate.Result.ParamsUpdate -> {
                                                hipsUiCallback.onResult(HipsResult.ParamsUpdate(result.hipsParamsUpdateResult))
                                            }
                                            is HipsUiParamsUpdate.Result.Failed -> {
                                                hipsUiCallback.onError(
                                                    result.hipsException.hipsDeclineErrorCode.reason,
                                                    result.hipsException.errorMessage
                                                )
                                            }
                                            is HipsUiOfflineBatch.Result.Success -> {
                                                hipsUiCallback.onResult(HipsResult.OfflineBatch(result.hipsOfflineBatchResult))
                                            }
                                            is HipsUiOfflineBatch.Result.Failed -> {
                                                hipsUiCallback.onError(
                                                    result.hipsException.hipsDeclineErrorCode.reason,
                                                    result.hipsException.errorMessage
                                                )
                                            }
                                        }
                                    }
                                    else -> {
                                        // Every result code other than RESULT_OK is reported as a
                                        // user cancellation with the localised cancel text,
                                        // whichever flow was running. This includes
                                        // RESULT_CANCELED, which an activity returns by default
                                        // when closed with back.
                                        val reason = HipsDeclineErrorCode.CANCELLED_BY_USER.reason
                                        val message = params.appContext.getString(
                                            R.string.hips_sdk_ui_transaction_cancelled
                                        )
                                        hipsUiCallback.onError(reason, message)
                                    }
                                }
                            }
                            // Returns true whether or not the result matched the stored request
                            // code.
                            return true
                        }
                    }
                )
            } else {
                val message = "Unexpected CallbackManager, please use the provided Factory."
                throw HipsException(HipsDeclineErrorCode.TECHNICAL_ERROR, message)
            }
        }

        /**
         * Same type check as registerCallback, so a foreign CallbackManager throws rather than
         * being ignored.
         */
        override fun unregisterCallback(callbackManager: CallbackManager) {
            if (callbackManager is CallbackManagerImpl) {
                callbackManager.unregisterCallback()
            } else {
                val message = "Unexpected CallbackManager, please use the provided Factory."
                throw HipsException(HipsDeclineErrorCode.TECHNICAL_ERROR, message)
            }
        }

        // The NAVIGATION_KEY extra tells HipsUiMainActivity which screen to open
        private fun createSettingsIntent(
            settingsRequest: HipsUiSettings,
            activity: Activity
        ): Intent =
            Intent(activity, HipsUiMainActivity::class.java)
                .putExtras(
                    bundleOf(
                        HipsUiMainActivity.REQUEST_KEY to settingsRequest,
                        HipsUiMainActivity.NAVIGATION_KEY to HipsUiMainActivity.NAVIGATION_TARGET_SETTINGS_DIALOG
                    )
                )

        /**
         * Targets the full settings screen, unlike createSettingsIntent, which opens the settings
         * dialog. Menu requests come only from launchSettings.
         */
        private fun createMenuIntent(
            activity: Activity,
            menuRequest: HipsUiSettings.Request.Menu
        ) =
            Intent(activity, HipsUiMainActivity::class.java)
                .putExtras(
                    bundleOf(
                        HipsUiMainActivity.REQUEST_KEY to menuRequest,
                        HipsUiMainActivity.NAVIGATION_KEY to HipsUiMainActivity.NAVIGATION_TARGET_SETTINGS
                    )
                )

        /**
         * Request objects are stored through bundleOf, which throws IllegalArgumentException for a
         * value type a Bundle cannot hold. Request classes therefore have to stay storable in a
         * Bundle, for example Serializable or Parcelable.
         */
        private fun createPaymentIntent(
            activity: Activity,
            paymentRequest: HipsUiTransaction.Request
        ): Intent =
            Intent(activity, HipsUiMainActivity::class.java)
                .putExtras(
                    bundleOf(
                        HipsUiMainActivity.REQUEST_KEY to paymentRequest,
                        HipsUiMainActivity.NAVIGATION_KEY to HipsUiMainActivity.NAVIGATION_TARGET_PAYMENT
                    )
                )

        /**
         * Shared by Capture, Refund and offline batch, which differ only in the
         * HipsTransactionRequest wrapped in paymentRequest.
         */
        private fun createTransactionIntent(
            activity: Activity,
            paymentRequest: HipsUiTransaction.Request
        ): Intent =
            Intent(activity, HipsUiMainActivity::class.java)
                .putExtras(
                    bundleOf(
                        HipsUiMainActivity.REQUEST_KEY to paymentRequest,
                        HipsUiMainActivity.NAVIGATION_KEY to HipsUiMainActivity.NAVIGATION_TARGET_IN_PROGRESS
                    )
                )

        /**
         * Called only from launchNonPaymentRequest for MagSwipe. Its result comes back as
         * HipsUiNonPayment.Result.MagSwipe or HipsUiNonPayment.Result.Failed.
         */
        private fun createNonPaymentIntent(
            activity: Activity,
            nonPaymentRequest: HipsUiNonPayment.Request
        ): Intent =
            Intent(activity, HipsUiMainActivity::class.java)
                .putExtras(
                    bundleOf(
                        HipsUiMainActivity.REQUEST_KEY to nonPaymentRequest,
                        HipsUiMainActivity.NAVIGATION_KEY to HipsUiMainActivity.NAVIGATION_TARGET_NON_PAYMENT_MAG_SWIPE
                    )
                )
    }
}
