/*
 * Runs a card-payment screen as a reactive loop. Each Request is folded by the StateReducer into a
 * new State. The side-effect streams below watch the same requests, take one State snapshot and
 * call HipsCore or the TerminalDevice. They then emit follow-up requests or publish Events. The
 * main path is Setup, then default-device lookup, pre-validation and pre-check, then
 * StartPaymentPressed and the device payment flow. Payment results become completed or failed
 * transactions, which end the terminal session after a two-second pause. Keypad requests (Add,
 * Delete, Reset) become Update requests that rewrite the amount in State.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import android.content.Context

import com.obdatra.sdk.core.HipsCore
import com.obdatra.sdk.core.internal.Constants
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.ext.toMoney
import com.obdatra.sdk.core.internal.model.Currency
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.model.Money
import com.obdatra.sdk.core.internal.model.PreCheckBundle
import com.obdatra.sdk.core.internal.model.TerminalDevice
import com.obdatra.sdk.core.internal.model.TerminalSettings
import com.obdatra.sdk.core.internal.result.ActivationStatus
import com.obdatra.sdk.core.internal.result.BatteryData
import com.obdatra.sdk.core.internal.result.ConnectionResult
import com.obdatra.sdk.core.internal.result.DeviceStoreResult
import com.obdatra.sdk.core.internal.result.HipsUiTransaction
import com.obdatra.sdk.core.internal.result.P2PEStatus
import com.obdatra.sdk.core.internal.result.PEDConfig
import com.obdatra.sdk.core.internal.result.PaymentResult
import com.obdatra.sdk.core.internal.result.SoftwareInfo
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.hips.common.model.HipsTransactionRequest
import com.obdatra.sdk.hips.common.model.TipFlowType
import com.obdatra.sdk.hips.common.model.TransactionType
import com.obdatra.sdk.hips.ui.R
import com.obdatra.sdk.hips.ui.internal.base.BaseInteractor
import com.obdatra.sdk.hips.ui.internal.reducer.StateReducer

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * appContext supplies the localized decline messages, and logger records every request the reducer
 * receives.
 */
internal class HipsUiPaymentInteractor(
    private val hipsCore: HipsCore,
    private val schedulerProvider: SchedulerProvider,
    val appContext: Context,
    val logger: Logger
) : BaseInteractor<HipsUiPaymentInteractor.State, HipsUiPaymentInteractor.Request, HipsUiPaymentInteractor.Event>(
    State(
        connectionResult = ConnectionResult.Idle,
        connectionError = null,
        paymentError = null,
        currentTerminalDevice = null,
        isTerminalDeviceActivated = false,
        isPaymentInProgress = false,
        isCancelBtnEnabled = true,
        isTransactionCancelled = false,
        isPaymentSuccessful = false,
        hipsPaymentRequest = HipsTransactionRequest.Payment(
            amountInCents = 0,
            reference = "",
            currencyIso = "GBP",
            tipFlowType = TipFlowType.TOP,
            transactionType = TransactionType.PURCHASE,
            isTestMode = false,
            isOfflinePayment = false
        ),
        // Empty settings with only the thirteenth field replaced by "-4"
        terminalSettings = TerminalSettings.EMPTY.run {
            copy(
                component1(),
                component2(),
                component3(),
                component4(),
                component5(),
                component6(),
                component7(),
                component8(),
                component9(),
                component10(),
                component11(),
                component12(),
                "-4"
            )
        },
        totalAmountInCents = 0,
        currency = Constants.defaultCurrency,
        isDisconnecting = false,
        hasInputError = false,
        shouldShowKeyBoard = true,
        paymentResult = PaymentResult.Idle,
        log = ""
    ),
    StateReducer { prevState, request: Request ->
        logger.log("HipsUiPaymentInteractor", "New request: $request")

        // Each branch below replaces state with a copy of prevState; unmatched requests keep
        // prevState, and every path then gets the new log at the end.
        var state = prevState

        // Three requests are logged with their full data-class text, e.g.
        // "PreCheckInProgress(inProgress=true, connectionAttempts=0)". OnPaymentResult logs only
        // the result's class name, and every other request logs its own class name, e.g.
        // "CancelPress".
        val newLog = when (request) {
            is Request.PreCheckInProgress,
            is Request.TerminalIdMissing,
            is Request.TerminalCheckExpired -> {
                state.log + "$request" + "\n"
            }
            is Request.OnPaymentResult -> {
                state.log + "${request.paymentResult::class.java.simpleName}" + "\n"
            }
            else -> {
                state.log + "${request::class.java.simpleName}" + "\n"
            }
        }
        // The request log only grows in test mode
        val logResult = if (state.hipsPaymentRequest.isTestMode && request != Request.Ignored()) {
            // The check uses data-class equality, so only an Ignored with the default message
            // stays out of the log. isTestMode is read from the previous state, so a Setup that
            // turns test mode on is logged only from the next request.
            newLog
        } else {
            state.log
        }

        when (request) {
            is Request.Setup -> {
                // A Setup carrying any other transaction type makes the reducer itself throw,
                // instead of returning a state.
                val paymentRequest = request.hipsUiTransactionRequest.hipsTransactionRequest
                if (paymentRequest !is HipsTransactionRequest.Payment) {
                    throw HipsException(
                        HipsDeclineErrorCode.TECHNICAL_ERROR,
                        errorMessage = "Hips Payment launched with incorrect request type $paymentRequest"
                    )
                }
                // The incoming request replaces hipsPaymentRequest whole. The keypad is shown only
                // when the preset total is zero, so an amount passed in by the caller hides it.
                val money = paymentRequest.totalAmountInCents.toMoney()
                state = prevState.copy(
                    hipsPaymentRequest = paymentRequest,
                    totalAmountInCents = money.get(),
                    shouldShowKeyBoard = money.get() == 0
                )
            }
            is Request.InitializingTerminal -> {
                // Starting a connection clears both errors left by an earlier failed attempt.
                state = prevState.copy(
                    connectionResult = ConnectionResult.Connecting,
                    connectionError = null,
                    paymentError = null
                )
            }
            is Request.ConnectedToTerminal -> {
                state = prevState.copy(
                    connectionResult = ConnectionResult.Connected,
                    connectionError = null,
                    paymentError = null
                )
            }
            is Request.FinishPaymentSession -> {
                // paymentError is kept while disconnecting. isDisconnecting stays true until a
                // Disconnected request resets it.
                state = prevState.copy(
                    connectionResult = ConnectionResult.Disconnecting,
                    connectionError = null,
                    isDisconnecting = true
                )
            }
            is Request.Disconnected -> {
                state = prevState.copy(
                    connectionResult = ConnectionResult.Disconnected,
                    connectionError = null,
                    isDisconnecting = false
                )
            }
            is Request.ConnectionWithTerminalFailed -> {
                // The failure object itself becomes connectionResult, and its error is copied to
                // paymentError.
                state = prevState.copy(
                    connectionResult = request.reason,
                    connectionError = Throwable("Cannot connect to terminal"),
                    paymentError = request.reason.error
                )
            }
            is Request.DefaultDeviceFound -> {
                // This device is what pre-check, payment and session finishing read later through
                // the state snapshot.
                state = prevState.copy(currentTerminalDevice = request.terminalDevice)
            }
            is Request.DefaultDeviceNotFound -> {
                state = prevState.copy(currentTerminalDevice = null)
            }
            is Request.PreValidationSuccess -> {
                // The validated currency is passed to startPaymentFlow when the payment begins.
                state = prevState.copy(currency = request.currency)
            }
            is Request.PreCheckComplete -> {
                // These settings replace the ones set at start and are passed to startPaymentFlow.
                state = prevState.copy(
                    isTerminalDeviceActivated = request.activationStatus.isTerminalActivated,
                    terminalSettings = request.terminalSettings
                )
            }
            is Request.StartPaymentPressed -> {
                // The flag is based on the amount inside hipsPaymentRequest, which only Update
                // changes. paymentButtonRequests applies the same zero test, so a zero amount both
                // marks an input error and starts nothing.
                val hasInputError: Boolean = prevState.hipsPaymentRequest.amountInCents == 0

                state = prevState.copy(
                    hipsPaymentRequest = prevState.hipsPaymentRequest.copy(reference = request.reference),
                    hasInputError = hasInputError
                )
            }
            is Request.OnPaymentResult -> {
                // The result is only stored here; paymentResultRequests turns it into the next
                // request.
                state = prevState.copy(paymentResult = request.paymentResult)
            }
            is Request.AmountUpdated -> {
                // Only the displayed total changes. hipsPaymentRequest.amountInCents, which the
                // zero checks and startPaymentFlow use, stays as it was.
                state = prevState.copy(totalAmountInCents = request.amountInCents)
            }
            is Request.CancelPress -> {
                // Cancelling turns the button off at once, before HandleCancelPayment is
                // published.
                state = prevState.copy(isCancelBtnEnabled = false, isTransactionCancelled = true)
            }
            is Request.TransactionInProgress -> {
                // The cancel button is also turned off once the transaction is running.
                state = prevState.copy(isPaymentInProgress = true, isCancelBtnEnabled = false)
            }
            is Request.Update -> {
                // Both amounts are set from the same Money, e.g. typing 1, 2, 5 gives 125 in each
                // field.
                state = prevState.copy(
                    hipsPaymentRequest = prevState.hipsPaymentRequest.copy(amountInCents = request.newMoney.get()),
                    totalAmountInCents = request.newMoney.get()
                )
            }
            else -> Unit
        }

        // The log is attached last, so it grows even for requests that change nothing else.
        return@StateReducer state.copy(log = logResult)
    }
) {

    companion object {
        /**
         * The tag comes from the class's simple name.
         */
        val TAG = HipsUiPaymentInteractor::class.java.simpleName
    }

    // Immutable snapshot of the screen. The reducer produces each new one with copy and never
    // mutates a field in place.
    data class State(
        val connectionResult: ConnectionResult,
        val connectionError: Throwable?,
        val paymentError: HipsException?,
        val currentTerminalDevice: TerminalDevice?,
        val isTerminalDeviceActivated: Boolean,
        val isPaymentInProgress: Boolean,
        val isCancelBtnEnabled: Boolean,
        val isTransactionCancelled: Boolean,
        val isPaymentSuccessful: Boolean,
        val hipsPaymentRequest: HipsTransactionRequest.Payment,
        val terminalSettings: TerminalSettings,
        val totalAmountInCents: Int,
        val currency: Currency,
        val isDisconnecting: Boolean,
        val hasInputError: Boolean,
        val shouldShowKeyBoard: Boolean,
        val paymentResult: PaymentResult,
        val log: String
    )

    // Both UI input and the side-effect streams' output are Requests. Those the reducer doesn't
    // match reach its else branch and affect only the log.
    sealed class Request {
        /**
         * Returned by streams that have nothing to follow. The reducer keeps it out of the log.
         */
        data class Ignored(
            val message: String = ""
        ) : Request()

        object InitializingTerminal : Request()

        /**
         * The reducer ignores the carried request and only marks the connection as connected.
         */
        data class ConnectedToTerminal(
            val hipsPaymentRequest: HipsTransactionRequest.Payment
        ) : Request()

        data class ConnectionWithTerminalFailed(
            val reason: ConnectionResult.ConnectionFailed
        ) : Request()

        /**
         * The reducer doesn't read isPaymentInProgress; it only starts disconnecting.
         */
        data class FinishPaymentSession(
            val isPaymentInProgress: Boolean = false
        ) : Request()

        /**
         * Not matched by the reducer, so its only effect is a log line in test mode.
         */
        object Disconnecting : Request()

        object Disconnected : Request()

        /**
         * Wraps the caller's transaction request. The reducer requires it to be a Payment.
         */
        data class Setup(
            val hipsUiTransactionRequest: HipsUiTransaction.Request
        ) : Request()

        /**
         * Keypad requests: Delete drops the last digit, Reset sets zero, and Add appends one
         * digit. All three become Update.
         */
        object Delete : Request()
        object Reset : Request()
        data class Add(val money: Money) : Request()
        /**
         * Sets both the payment amount and the displayed total.
         */
        data class Update(val newMoney: Money) : Request()

        // Pre Validation
        data class DefaultDeviceFound(
            val terminalDevice: TerminalDevice,
            val cashierToken: String?
        ) : Request()

        /**
         * Clears any device stored by an earlier lookup.
         */
        object DefaultDeviceNotFound : Request()

        /**
         * The reference typed by the user is stored into hipsPaymentRequest.
         */
        data class StartPaymentPressed(
            val reference: String
        ) : Request()

        // Payment Flow
        object StreamPaymentOperations : Request()
        /**
         * Turns on the in-progress flag and turns off cancel.
         */
        object TransactionInProgress : Request()
        /**
         * Starts the approved sequence in transactionCompleteRequests.
         */
        data class TransactionComplete(
            val result: HipsUiTransaction.Result.Transaction
        ) : Request()
        /**
         * Starts the failure sequence in transactionFailedRequests.
         */
        data class TransactionFailed(
            val resultFailure: HipsUiTransaction.Result.Failed
        ) : Request()

        /**
         * Emitted only for a non-zero amount. It starts the device payment flow.
         */
        object StartPaymentFlow : Request()

        // Activation
        data class TerminalDeviceActivated(
            val terminalDevice: TerminalDevice
        ) : Request()

        /**
         * Emitted when the terminal is not activated or no current device is stored.
         */
        object TerminalDeviceNotActivated : Request()

        /**
         * Handled by both the reducer and cancelTransactionRequests.
         */
        object CancelPress : Request()
        object TerminalUpdateNeeded : Request()
        /**
         * Logged with its full text, settings included.
         */
        data class TerminalIdMissing(
            val terminalSettings: TerminalSettings
        ) : Request()
        /**
         * Logged with its full text, so all three times appear in the log.
         */
        data class TerminalCheckExpired(
            val localTime: String,
            val serverTime: String,
            val updateAt: String
        ) : Request()
        /**
         * Changes only the displayed total.
         */
        data class AmountUpdated(
            val amountInCents: Int
        ) : Request()
        /**
         * Wraps each result emitted by the device payment flow.
         */
        data class OnPaymentResult(
            val paymentResult: PaymentResult
        ) : Request()

        // Pre Check
        data class PreCheckComplete(
            val batteryData: BatteryData,
            val softwareInfo: SoftwareInfo,
            val activationStatus: ActivationStatus,
            val p2peStatus: P2PEStatus,
            val pedConfig: PEDConfig,
            val terminalSettings: TerminalSettings
        ) : Request()

        /**
         * Carries the device and cashier token on to the pre-check, and the currency into State.
         */
        data class PreValidationSuccess(
            val terminalDevice: TerminalDevice,
            val cashierToken: String?,
            val currency: Currency
        ) : Request()

        /**
         * Published as a failed transaction.
         */
        data class PreValidationFailure(
            val error: HipsException
        ) : Request()

        /**
         * Published as a failed transaction. Errors that aren't HipsException are wrapped as
         * TECHNICAL_ERROR before reaching here.
         */
        data class PreCheckFailure(
            val error: HipsException
        ) : Request()

        /**
         * Logged with its full text, including the number of connection attempts.
         */
        data class PreCheckInProgress(
            val inProgress: Boolean,
            val connectionAttempts: Int = 0
        ) : Request()

        // Just for log print
        object TipFlowStart : Request()
        object TipFlowComplete : Request()
        object OfflineTransactionStored : Request()
        object PreCheckOfflineBatchUploadInProgress : Request()
        object PreCheckOfflineBatchUploadComplete : Request()
        object PreCheckOfflineBatchUploadFailure : Request()
    }

    // UI signals sent through publishEvent. They go to the screen rather than back to the reducer.
    sealed class Event {
        object OpenSettings : Event()
        data class OnConnectionFailure(
            val error: Throwable
        ) : Event()

        object OnPaymentStarted : Event()
        data class OnTransactionCompleted(
            val transactionResult: HipsUiTransaction.Result.Transaction
        ) : Event()

        data class OnTransactionFailed(
            val transactionFailure: HipsUiTransaction.Result.Failed
        ) : Event()

        object OnPaymentApproved : Event()
        data class OnPaymentDeclined(
            val error: HipsException
        ) : Event()

        object HandleCancelPayment : Event()
        object Shake : Event()
        object ShowKeyboard : Event()
        object HideKeyboard : Event()
    }

    // switchMap drops a pending lookup when a newer Setup arrives. The cast to DefaultDevice
    // throws for any other DeviceStoreResult, and that error reaches the onErrorReturn below.
    private val setupRequests: Observable<Request> = requestObservable
        .ofType(Request.Setup::class.java)
        .switchMap { request ->
            hipsCore
                .getDefaultDevice()
                .map<Request> { deviceStoreResult ->
                    Request.DefaultDeviceFound(
                        terminalDevice = (deviceStoreResult as DeviceStoreResult.DefaultDevice).defaultTerminal,
                        cashierToken = (request.hipsUiTransactionRequest.hipsTransactionRequest as? HipsTransactionRequest.Payment)?.cashierToken
                    )
                }
        }
        .onErrorReturn {
            // A failed lookup is reported as a missing default terminal. onErrorReturn then emits
            // Ignored and completes this stream.
            publishEvent(
                event = Event.OnTransactionFailed(
                    HipsUiTransaction.Result.Failed(
                        HipsException(
                            hipsDeclineErrorCode = HipsDeclineErrorCode.DEFAULT_TERMINAL_NOT_FOUND_ERROR,
                            errorMessage = appContext.resources.getString(R.string.hips_sdk_ui_decline_error_default_terminal_not_found)
                        )
                    )
                )
            )
            // Ignored keeps the merged stream typed as Request without adding a state change.
            Request.Ignored()
        }

    // Reads one snapshot of State and looks the request's currency up among the terminal's
    // currencies; an unknown one fails the pre-validation.
    private val preValidationRequests: Observable<Request> = requestObservable
        .ofType(Request.DefaultDeviceFound::class.java)
        .switchMap { foundDeviceRequest ->
            stateObservable
                .take(1)
                .switchMap { state ->
                    Observable.wrap(PreValidationStateMapper(foundDeviceRequest).apply(state)).map { it as Request }
                }
        }

    // Pre-check runs on the io scheduler. It forces a parameter update check, syncs the offline
    // batch and passes the cashier token from pre-validation.
    private val preCheckRequests: Observable<Request> = requestObservable
        .ofType(Request.PreValidationSuccess::class.java)
        .switchMap { request ->
            request.terminalDevice
                .startPreCheck(
                    PreCheckBundle(
                        forceParamUpdateCheck = true,
                        shouldSyncOfflineBatch = true,
                        cashierToken = request.cashierToken
                    )
                )
                .subscribeOn(schedulerProvider.io())
                .map<Request> { preCheckResult -> PreCheckResultMapper.apply(preCheckResult) as Request }
                .onErrorReturn { error ->
                    Request.PreCheckFailure(
                        error as? HipsException
                            ?: HipsException(HipsDeclineErrorCode.TECHNICAL_ERROR, error.message.orEmpty())
                    )
                }
        }

    // Reads one state snapshot to find the device from the earlier lookup.
    private val preCheckCompleteRequests: Observable<Request> = requestObservable
        .ofType(Request.PreCheckComplete::class.java)
        .switchMap { request ->
            stateObservable
                .take(1)
                .map<Request> { state ->
                    val terminalDevice = state.currentTerminalDevice
                    // Both conditions are required, e.g. an activated terminal with no stored
                    // device still gives TerminalDeviceNotActivated.
                    if (request.activationStatus.isTerminalActivated && terminalDevice != null) {
                        Request.TerminalDeviceActivated(terminalDevice)
                    } else {
                        Request.TerminalDeviceNotActivated
                    }
                }
        }
        .onErrorReturn { Request.Ignored() }

    // Emits no follow-up work; the failure is handed to the UI as a failed transaction.
    private val preValidationFailureRequests: Observable<Request> = requestObservable
        .ofType(Request.PreValidationFailure::class.java)
        .map { failureRequest ->
            publishEvent(
                event = Event.OnTransactionFailed(
                    HipsUiTransaction.Result.Failed(failureRequest.error)
                )
            )
            Request.Ignored()
        }

    // Same treatment as a pre-validation failure, for the pre-check error.
    private val preCheckFailureRequests: Observable<Request> = requestObservable
        .ofType(Request.PreCheckFailure::class.java)
        .map { failureRequest ->
            publishEvent(
                event = Event.OnTransactionFailed(
                    HipsUiTransaction.Result.Failed(failureRequest.error)
                )
            )
            Request.Ignored()
        }

    // Uses the amount in the state snapshot, e.g. 1250 gives StartPaymentFlow and 0 gives Ignored.
    private val paymentButtonRequests: Observable<Request> = requestObservable
        .ofType(Request.StartPaymentPressed::class.java)
        .switchMap { stateObservable.take(1) }
        .map<Request> { state ->
            if (state.hipsPaymentRequest.amountInCents == 0) Request.Ignored() else Request.StartPaymentFlow
        }

    private val paymentFlowRequests: Observable<Request> = requestObservable
        .ofType(Request.StartPaymentFlow::class.java)
        .switchMap { stateObservable.take(1) }
        .switchMap { state ->
            publishEvent(event = Event.OnPaymentStarted)
            val currentDevice = state.currentTerminalDevice
            // With no device there is nothing to pay on, so a failed transaction is published and
            // the flow stops here.
            if (currentDevice == null) {
                publishEvent(
                    event = Event.OnTransactionFailed(
                        HipsUiTransaction.Result.Failed(
                            HipsException(
                                HipsDeclineErrorCode.DEFAULT_TERMINAL_NOT_FOUND_ERROR,
                                appContext.resources.getString(R.string.hips_sdk_ui_decline_error_default_terminal_not_found)
                            )
                        )
                    )
                )
                Observable.just<Request>(Request.Ignored())
            } else {
                // The payment uses the snapshot's request, currency and terminal settings. Each
                // PaymentResult the device emits becomes an OnPaymentResult request.
                currentDevice
                    .startPaymentFlow(
                        hipsPaymentRequest = state.hipsPaymentRequest,
                        currency = state.currency,
                        terminalSettings = state.terminalSettings
                    )
                    .map<Request> { paymentResult -> Request.OnPaymentResult(paymentResult) }
                    .onErrorReturn { error ->
                        publishEvent(
                            event = Event.OnTransactionFailed(
                                HipsUiTransaction.Result.Failed(
                                    error as? HipsException
                                        ?: HipsException(HipsDeclineErrorCode.TECHNICAL_ERROR, error.message.orEmpty())
                                )
                            )
                        )
                        Request.Ignored()
                    }
            }
        }
        .onErrorReturn { Request.Ignored() }

    // The result is stored by the reducer. This stream turns it into the request that follows it
    // (a completed or failed transaction, a tip step, the amount being charged).
    private val paymentResultRequests: Observable<Request> = requestObservable
        .ofType(Request.OnPaymentResult::class.java)
        .map<Request> { OnPaymentResultUpdatedMapper.apply(it) as Request }

    // Publishes OnPaymentApproved, waits two seconds on the io scheduler, then publishes
    // OnTransactionCompleted and finishes the terminal session.
    private val transactionCompleteRequests: Observable<Request> = requestObservable
        .ofType(Request.TransactionComplete::class.java)
        .switchMap { successfulRequest ->
            stateObservable
                .take(1)
                .doOnNext { publishEvent(event = Event.OnPaymentApproved) }
                .delay(2_000, TimeUnit.MILLISECONDS, schedulerProvider.io())
                .switchMap { state ->
                    publishEvent(event = Event.OnTransactionCompleted(successfulRequest.result))
                    // With no stored device there is no session to finish.
                    val currentDevice = state.currentTerminalDevice
                    if (currentDevice == null) {
                        Observable.just<Request>(Request.Ignored())
                    } else {
                        finalizePaymentSession(currentDevice, false)
                    }
                }
        }
        .map<Request> { Request.Ignored() }

    // Same sequence as a completed transaction, but it publishes Shake first and
    // OnTransactionFailed after the delay.
    private val transactionFailedRequests: Observable<Request> = requestObservable
        .ofType(Request.TransactionFailed::class.java)
        .switchMap { failedRequest ->
            stateObservable
                .take(1)
                .doOnNext { publishEvent(event = Event.Shake) }
                .delay(2_000, TimeUnit.MILLISECONDS, schedulerProvider.io())
                .switchMap { state ->
                    publishEvent(event = Event.OnTransactionFailed(failedRequest.resultFailure))
                    val currentDevice = state.currentTerminalDevice
                    if (currentDevice == null) {
                        Observable.just<Request>(Request.Ignored())
                    } else {
                        finalizePaymentSession(currentDevice, false)
                    }
                }
        }
        .map<Request> { Request.Ignored() }

    // Publishes HandleCancelPayment once per press. The reducer has already recorded the
    // cancellation.
    private val cancelTransactionRequests: Observable<Request.Ignored> = requestObservable
        .ofType(Request.CancelPress::class.java)
        .switchMap {
            stateObservable
                .take(1)
                .switchMap {
                    publishEvent(event = Event.HandleCancelPayment)
                    Observable.just(Request.Ignored())
                }
        }

    // Appends a digit, e.g. total 125 plus 7 gives 125 * 10 + 7 = 1257. The arithmetic is done in
    // Int before Money is built, so it wraps past Int.MAX_VALUE.
    private val digitAddRequests: Observable<Request> = requestObservable
        .ofType(Request.Add::class.java)
        .switchMap { addRequest ->
            stateObservable
                .take(1)
                .map<Request> { state ->
                    Request.Update(Money(state.totalAmountInCents * 10 + addRequest.money.get()))
                }
        }

    // Drops the last digit by integer division, e.g. 1257 gives 125; 0 stays 0.
    private val digitDeleteRequests: Observable<Request> = requestObservable
        .ofType(Request.Delete::class.java)
        .switchMap {
            stateObservable
                .take(1)
                .map<Request> { state -> Request.Update(Money(state.totalAmountInCents / 10)) }
        }

    // Needs no state snapshot, because the result is always zero.
    private val digitResetRequests: Observable<Request> = requestObservable
        .ofType(Request.Reset::class.java)
        .map<Request> { Request.Update(Money(0)) }

    // All side-effect streams are merged into the single stream that subscribe hands to publish.
    private val allSideEffects: Observable<Request> = Observable.mergeArray(
        setupRequests,
        preValidationRequests,
        preCheckRequests,
        preCheckCompleteRequests,
        paymentFlowRequests,
        paymentResultRequests,
        transactionCompleteRequests,
        transactionFailedRequests,
        paymentButtonRequests,
        cancelTransactionRequests,
        digitResetRequests,
        digitAddRequests,
        preValidationFailureRequests,
        preCheckFailureRequests,
        digitDeleteRequests
    )

    // Finishes the session on the io scheduler and delivers on the ui scheduler. Each emission
    // becomes Disconnected.
    fun finalizePaymentSession(
        currentTerminalDevice: TerminalDevice,
        isPaymentInProgress: Boolean
    ): Observable<Request> {
        return currentTerminalDevice
            .finishPaymentSession(isPaymentInProgress)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .map<Request> { Request.Disconnected }
    }

    // Starts every side-effect stream through BaseInteractor's publish and returns its Disposable
    // to stop them.
    override fun subscribe(): Disposable {
        return publish(allSideEffects)
    }
}
