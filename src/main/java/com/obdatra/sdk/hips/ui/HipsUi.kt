/*
 * Declares the public operations that start the SDK's screens: terminal activation, settings,
 * MagSwipe non-payment requests, offline batch upload, terminal updates and payment sessions. Each
 * operation comes in an Activity form and a Fragment form. Most take a request code used to match
 * the later result. Results reach the caller through a callback registered against a
 * CallbackManager.
 */
package com.obdatra.sdk.hips.ui

import android.app.Activity

import androidx.fragment.app.Fragment

import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.hips.common.model.HipsNonPaymentRequest
import com.obdatra.sdk.hips.common.model.HipsResult
import com.obdatra.sdk.hips.common.model.HipsSettingsRequest
import com.obdatra.sdk.hips.common.model.HipsTransactionRequest

interface HipsUi {

    fun activateTerminal(requestCode: Int, activity: Activity)

    fun activateTerminal(requestCode: Int, fragment: Fragment)

    /**
     * The settings overloads take no request code, unlike the other launch methods.
     */
    fun openSettings(activity: Activity)

    fun openSettings(hipsSettingsRequest: HipsSettingsRequest, activity: Activity)

    fun openSettings(fragment: Fragment)

    fun openSettings(hipsSettingsRequest: HipsSettingsRequest, fragment: Fragment)

    fun startNonPaymentRequest(
            hipsNonPaymentRequest: HipsNonPaymentRequest.MagSwipe,
            requestCode: Int,
            activity: Activity
    )

    fun startNonPaymentRequest(
            hipsNonPaymentRequest: HipsNonPaymentRequest.MagSwipe,
            requestCode: Int,
            fragment: Fragment
    )

    fun startOfflineBatchUpload(requestCode: Int, activity: Activity)

    fun startOfflineBatchUpload(requestCode: Int, fragment: Fragment)

    fun updateTerminal(requestCode: Int, activity: Activity)

    fun updateTerminal(requestCode: Int, fragment: Fragment)

    fun startSession(
            hipsTransactionRequest: HipsTransactionRequest,
            requestCode: Int,
            activity: Activity
    )

    /**
     * Only this Fragment form of startSession declares that it may throw HipsException.
     */
    @Throws(HipsException::class)
    fun startSession(
            hipsTransactionRequest: HipsTransactionRequest,
            requestCode: Int,
            fragment: Fragment
    )

    /**
     * Binds a callback for HipsResult values to the given CallbackManager; unregisterCallback
     * takes only that manager.
     */
    fun registerCallback(callbackManager: CallbackManager, hipsUiCallback: HipsUiCallback<HipsResult>)

    fun unregisterCallback(callbackManager: CallbackManager)
}
