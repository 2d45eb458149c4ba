/*
 * Describes a payment terminal as a reactive interface: readings such as currencies, clock,
 * battery and software info are RxJava Observables, and each flow (activation, key injection,
 * software update, pre-check, payment, non-payment magnetic swipe) returns an Observable of its
 * own result type. isDefault, isConnected, name and address are plain synchronous properties.
 * Payment and mag-swipe each have a start method and a finish method sharing one result type.
 */
package com.obdatra.sdk.core.internal.model

import com.obdatra.sdk.core.internal.result.ActivationResult
import com.obdatra.sdk.core.internal.result.BatteryData
import com.obdatra.sdk.core.internal.result.CheckParamResult
import com.obdatra.sdk.core.internal.result.ConnectionResult
import com.obdatra.sdk.core.internal.result.InjectKeyResult
import com.obdatra.sdk.core.internal.result.NonPaymenMagSwipeResult
import com.obdatra.sdk.core.internal.result.P2PEStatus
import com.obdatra.sdk.core.internal.result.PEDConfig
import com.obdatra.sdk.core.internal.result.PaymentResult
import com.obdatra.sdk.core.internal.result.PreCheckResult
import com.obdatra.sdk.core.internal.result.SoftwareInfo
import com.obdatra.sdk.core.internal.result.SystemClock
import com.obdatra.sdk.hips.common.model.HipsNonPaymentRequest
import com.obdatra.sdk.hips.common.model.HipsTransactionRequest

import io.reactivex.Observable

interface TerminalDevice {
    val currencies: Observable<List<Currency>>
    val systemClock: Observable<SystemClock>
    val isDefault: Boolean
    val isConnected: Boolean
    val name: String
    val address: String
    fun getPEDConfig(): Observable<PEDConfig>
    fun getP2PEStatus(): Observable<P2PEStatus>
    val batteryLevel: Observable<BatteryData>
    val softwareInfo: Observable<SoftwareInfo>

    fun disconnect(): Observable<ConnectionResult>
    /**
     * The cashier token may be null by signature; the flag is handed to implementations to force a
     * parameter update check.
     */
    fun getTerminalConfig(forceParamUpdateCheck: Boolean, cashierToken: String?): Observable<ConfigResult>
    fun startActivationFlow(activationBundle: ActivationBundle): Observable<ActivationResult>
    /**
     * forcedInjection defaults to false, so callers may omit it.
     */
    fun startInjectKeyFlow(forcedInjection: Boolean = false): Observable<InjectKeyResult>
    fun startSoftwareUpdateFlow(paramUpdateBundle: ParamUpdateBundle): Observable<CheckParamResult>
    fun startPreCheck(preCheckBundle: PreCheckBundle): Observable<PreCheckResult>
    fun startPaymentFlow(
        hipsPaymentRequest: HipsTransactionRequest.Payment,
        currency: Currency,
        terminalSettings: TerminalSettings
    ): Observable<PaymentResult>

    /**
     * Emits the same PaymentResult type as startPaymentFlow, and takes whether a payment is in
     * progress.
     */
    fun finishPaymentSession(isPaymentInProgress: Boolean): Observable<PaymentResult>

    fun startNonPaymentMagSwipe(hipsNonPaymentMagSwipeRequest: HipsNonPaymentRequest.MagSwipe):
            Observable<NonPaymenMagSwipeResult>

    /**
     * Mirrors finishPaymentSession for the mag-swipe flow, emitting NonPaymenMagSwipeResult.
     */
    fun finishNonPaymentMagSwipe(isPaymentInProgress: Boolean): Observable<NonPaymenMagSwipeResult>
}
