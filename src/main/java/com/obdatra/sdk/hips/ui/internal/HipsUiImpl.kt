/*
 * Implements HipsUi by forwarding every call to a HipsSdkUi instance built at construction. The
 * constructor first creates a HipsCore from the Params, then wraps the Params and the core in
 * UiParams, and passes that to HipsSdkUi.create, so each instance holds its own core and UI layer.
 * The Activity and Fragment overloads map one to one onto the same launch methods. Settings calls
 * without a request fall back to a request built from null.
 */
package com.obdatra.sdk.hips.ui.internal

import android.app.Activity

import androidx.fragment.app.Fragment

import com.obdatra.sdk.core.HipsCore
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.model.Params
import com.obdatra.sdk.hips.common.model.HipsNonPaymentRequest
import com.obdatra.sdk.hips.common.model.HipsResult
import com.obdatra.sdk.hips.common.model.HipsSettingsRequest
import com.obdatra.sdk.hips.common.model.HipsTransactionRequest
import com.obdatra.sdk.hips.ui.CallbackManager
import com.obdatra.sdk.hips.ui.HipsUi
import com.obdatra.sdk.hips.ui.HipsUiCallback
import com.obdatra.sdk.hips.ui.internal.model.UiParams

internal class HipsUiImpl(params: Params) : HipsUi {

    /**
     * Built first because UiParams on the next line needs the core.
     */
    private val core = HipsCore.create(params)
    private val uiParams = UiParams(params, core)
    /**
     * Depends on uiParams, so these three fields must stay in this order; Kotlin initializes
     * properties top to bottom.
     */
    private val sdkUi = HipsSdkUi.create(uiParams)

    override fun activateTerminal(requestCode: Int, activity: Activity) {
        sdkUi.launchActivation(requestCode, activity)
    }

    override fun activateTerminal(requestCode: Int, fragment: Fragment) {
        sdkUi.launchActivation(requestCode, fragment)
    }

    /**
     * Defaults to HipsSettingsRequest(null) and reuses the explicit overload, so both settings
     * paths end in launchSettings.
     */
    override fun openSettings(activity: Activity) {
        openSettings(HipsSettingsRequest(null), activity)
    }

    override fun openSettings(hipsSettingsRequest: HipsSettingsRequest, activity: Activity) {
        sdkUi.launchSettings(hipsSettingsRequest, activity)
    }

    override fun openSettings(fragment: Fragment) {
        openSettings(HipsSettingsRequest(null), fragment)
    }

    override fun openSettings(hipsSettingsRequest: HipsSettingsRequest, fragment: Fragment) {
        sdkUi.launchSettings(hipsSettingsRequest, fragment)
    }

    override fun startNonPaymentRequest(
            hipsNonPaymentRequest: HipsNonPaymentRequest.MagSwipe,
            requestCode: Int,
            activity: Activity
    ) {
        sdkUi.launchNonPaymentRequest(hipsNonPaymentRequest, requestCode, activity)
    }

    override fun startNonPaymentRequest(
            hipsNonPaymentRequest: HipsNonPaymentRequest.MagSwipe,
            requestCode: Int,
            fragment: Fragment
    ) {
        sdkUi.launchNonPaymentRequest(hipsNonPaymentRequest, requestCode, fragment)
    }

    override fun startOfflineBatchUpload(requestCode: Int, activity: Activity) {
        sdkUi.launchOfflineBatchUpload(requestCode, activity)
    }

    override fun startOfflineBatchUpload(requestCode: Int, fragment: Fragment) {
        sdkUi.launchOfflineBatchUpload(requestCode, fragment)
    }

    override fun updateTerminal(requestCode: Int, activity: Activity) {
        // updateTerminal is carried out by launchParamUpdate.
        sdkUi.launchParamUpdate(requestCode, activity)
    }

    override fun updateTerminal(requestCode: Int, fragment: Fragment) {
        sdkUi.launchParamUpdate(requestCode, fragment)
    }

    override fun startSession(hipsTransactionRequest: HipsTransactionRequest, requestCode: Int, activity: Activity) {
        // startSession launches the payment flow through launchPayment.
        sdkUi.launchPayment(hipsTransactionRequest, requestCode, activity)
    }

    /**
     * Only this overload declares HipsException, matching the interface; the Activity form
     * declares nothing.
     */
    @Throws(HipsException::class)
    override fun startSession(
            hipsTransactionRequest: HipsTransactionRequest,
            requestCode: Int,
            fragment: Fragment
    ) {
        sdkUi.launchPayment(hipsTransactionRequest, requestCode, fragment)
    }

    override fun registerCallback(callbackManager: CallbackManager, hipsUiCallback: HipsUiCallback<HipsResult>) {
        // Registration and removal are both handed to sdkUi, keyed by the CallbackManager.
        sdkUi.registerCallback(callbackManager, hipsUiCallback)
    }

    override fun unregisterCallback(callbackManager: CallbackManager) {
        sdkUi.unregisterCallback(callbackManager)
    }

}
