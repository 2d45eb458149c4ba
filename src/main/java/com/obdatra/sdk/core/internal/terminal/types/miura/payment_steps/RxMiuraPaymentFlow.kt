/*
 * Runs one card payment on a Miura reader as an RxJava Observable that streams PaymentResult
 * progress events and, on most paths, a final transaction result. startPayment connects through
 * RxConnector, checks the offline rule, runs an optional tip flow and hands over to
 * processPayment, which starts the EMV transaction on the terminal. Depending on the card's
 * answer, the flow completes locally, posts to the server in processAuthorization, or feeds a
 * server or fixed TLV back to the card in continueAuthentication. Most outcomes end in
 * completeTransaction, which may store an offline approval, maps the result, shows it on the
 * terminal and emits it. The mpiClient field is set in startPayment and read by every later
 * terminal call.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.payment_steps

import android.content.res.Resources

import com.obdatra.sdk.android.terminal.miura.CommandUtil
import com.obdatra.sdk.android.terminal.miura.MpiClient
import com.obdatra.sdk.android.terminal.miura.api.executor.MiuraManager
import com.obdatra.sdk.android.terminal.miura.enums.InterfaceType
import com.obdatra.sdk.android.terminal.miura.tlv.Description
import com.obdatra.sdk.android.terminal.miura.tlv.HexUtil
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.bluetooth.Device
import com.obdatra.sdk.core.internal.database.dao.OfflineBatchDao
import com.obdatra.sdk.core.internal.database.dao.ReversalTransactionsDao
import com.obdatra.sdk.core.internal.ext.reportException
import com.obdatra.sdk.core.internal.ext.sha256
import com.obdatra.sdk.core.internal.ext.toPath
import com.obdatra.sdk.core.internal.mapper.HipsTransactionResultMapper
import com.obdatra.sdk.core.internal.model.AmountResult
import com.obdatra.sdk.core.internal.model.Currency
import com.obdatra.sdk.core.internal.model.HipsEmvPaymentRequestBody
import com.obdatra.sdk.core.internal.model.HipsEmvPaymentResponse
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.model.HipsNetworkError
import com.obdatra.sdk.core.internal.model.HipsTransactionResponseResult
import com.obdatra.sdk.core.internal.model.OfflineBatch
import com.obdatra.sdk.core.internal.model.PaymentBundle
import com.obdatra.sdk.core.internal.model.ReversalTransactionsLocal
import com.obdatra.sdk.core.internal.model.TerminalSettings
import com.obdatra.sdk.core.internal.repo.HipsDataSource
import com.obdatra.sdk.core.internal.result.HipsApiResponse
import com.obdatra.sdk.core.internal.result.HipsUiTransaction
import com.obdatra.sdk.core.internal.result.PaymentResult
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.core.internal.terminal.types.miura.utils.RxConnector
import com.obdatra.sdk.core.internal.terminal.types.miura.utils.displayOnTerminal
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.core.internal.types.HipsEmvPaymentStatus
import com.obdatra.sdk.core.internal.types.HipsResultResponder
import com.obdatra.sdk.core.internal.types.HipsReversalReason
import com.obdatra.sdk.core.internal.types.PosEntryMode
import com.obdatra.sdk.hips.common.model.HipsTransactionRequest
import com.obdatra.sdk.hips.common.model.HipsTransactionResult
import com.obdatra.sdk.hips.common.model.SourceMethod
import com.obdatra.sdk.hips.common.model.TipFlowType
import com.obdatra.sdk.hips.common.model.TransactionType
import com.obdatra.sdk.hips.core.model.TipResult

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.UUID

import kotlin.collections.firstOrNull

/**
 * Holds the collaborators for one reader. The device address feeds both the connector and
 * devicePath. The two DAOs keep offline approvals and unsent reversals. The scheduler provider
 * supplies the io scheduler that startPayment subscribes on, so the blocking terminal and network
 * calls below never run on the caller's thread.
 */
internal class RxMiuraPaymentFlow(
    private val device: Device,
    private val miuraManager: MiuraManager,
    private val hipsDataSource: HipsDataSource,
    private val offlineBatchDao: OfflineBatchDao,
    private val reversalTransactionsDao: ReversalTransactionsDao,
    private val schedulerProvider: SchedulerProvider,
    private val logger: Logger,
    appResources: Resources
) {
    /**
     * Every terminal call made by this class passes this value, including the tip flow, the EMV
     * step, PIN entry and terminal display calls, so all of them address the reader over the same
     * interface.
     */
    private val interfaceType = InterfaceType.MPI

    /**
     * The connector is typed to PaymentResult so that the connect and disconnect calls can take
     * the same emitter as the payment stream. Their callback values are forwarded as
     * OnConnectionResult events.
     */
    private val connector = RxConnector<PaymentResult>(
        device,
        miuraManager,
        appResources,
        logger
    )

    /**
     * Computed once from the device address when the flow is built. It is passed to both server
     * calls, postEmvPayment and reversalEmvPayment, so every request made by this flow carries the
     * same device path.
     */
    private val devicePath = device.address.toPath()

    /**
     * Null until startPayment takes the connected client from miuraManager. After that,
     * processPayment, the tip flow, processAuthorization, continueAuthentication and
     * completeTransaction all use this stored client. finishPaymentSession reads the manager's
     * current client instead of this field.
     */
    private var mpiClient: MpiClient? = null

    /**
     * One EMV step object is used for the whole life of this flow. It starts, continues and aborts
     * transactions, prompts for PIN on SCA step-up, and is finalized in finishPaymentSession.
     */
    private val emvTransactionStep = MiuraEmvTransactionStep(
        deviceInterface = interfaceType,
        logger = logger,
    )

    /**
     * Throws [EmvTransactionException] if transaction is offline but offline payments are not allowed
     */
    @Throws(EmvTransactionException::class)
    private fun assertOfflinePayments(isOfflinePayment: Boolean, allowOffline: Boolean) {
        // Only the pair offline request plus not allowed fails. For example, (true, false) throws,
        // while (true, true), (false, true) and (false, false) all pass. startPayment turns the
        // exception into a RESTRICTED decline before any tip is asked for.
        if (isOfflinePayment && !allowOffline) {
            throw EmvTransactionException("Offline payment not allowed")
        }
    }

    /**
     * @throws InterruptedException when the thread is interrupted
     */
    @Throws(HipsException::class, InterruptedException::class)
    private fun startTipFlow(
        amount: Int,
        currency: Currency,
        tipFlowType: TipFlowType,
        terminalSettings: TerminalSettings,
        emitter: ObservableEmitter<PaymentResult>
    ): TipResult {
        // TipFlowStart is emitted before the terminal is asked anything, and TipFlowComplete is
        // emitted after either branch. Listeners therefore see a start and complete pair even when
        // the customer declines a tip. If askForTip or calculateTip throws, only the start event
        // is emitted.
        emitter.onNext(PaymentResult.TipFlowStart)

        // Built per call with the current mpiClient field, so this must run after startPayment has
        // stored the connected client.
        val miuraTipFlow =
            MiuraTipFlow(
                mpiClient = mpiClient,
                interfaceType = interfaceType,
                terminalSettings = terminalSettings,
                logger = logger
            )

        // Starts as true, so tip flow types other than ASK and ASK_CENTS skip the vote and go
        // straight to calculateTip.
        var wantTip = true

        when (tipFlowType) {
            TipFlowType.ASK,
            TipFlowType.ASK_CENTS -> {
                // Asks the customer on the terminal whether to add a tip, waiting up to 60 000 ms.
                // The amount is passed in cents, as received from the request.
                val tipVoteResult =
                    miuraTipFlow.askForTip(amountInCents = amount, timeOut = 60_000L)

                // The result is read by position: the first component is the customer's vote and
                // the second is an error, or null when there was none.
                val tipVote = tipVoteResult.component1()
                val tipVoteError = tipVoteResult.component2()

                // A tip is taken only on a yes vote with no error. For example, (true, null) gives
                // true, (true, error) gives false and (false, null) gives false. An error
                // therefore counts as a refusal instead of failing the payment.
                wantTip = tipVote && tipVoteError == null
            }
            else -> { // ignored
            }
        }

        // On a yes vote, the result of calculateTip is returned unchanged, including any error it
        // carries. On a no vote, a zero tip is returned without an error.
        val tipResult = if (wantTip) {
            miuraTipFlow.calculateTip(
                amountInCents = amount,
                currency = currency,
                tipFlowType = tipFlowType,
                terminalSettings = terminalSettings,
            )
        } else {
            TipResult(
                tipInCents = 0
            )
        }

        emitter.onNext(PaymentResult.TipFlowComplete)
        // The tip error is only logged here. startPayment passes the whole TipResult on to
        // processPayment without checking it.
        logger.log(TAG, "Tip Flow complete " + tipResult.tipInCents + " error: " + tipResult.error)

        return tipResult
    }

    /**
     * Returns a cold Observable, so nothing happens until it is subscribed. On subscription it
     * aborts a terminal transaction if one is in progress, finalizes the EMV step, then
     * disconnects. The disconnect callback values are emitted as OnConnectionResult.
     */
    fun finishPaymentSession(isPaymentInProgress: Boolean): Observable<PaymentResult> {
        logger.log(TAG, "RxMiuraPaymentFlow finishSession() isPaymentInProgress $isPaymentInProgress")
        return Observable.create<PaymentResult> { e ->
            // Abort a transaction still in progress on the terminal
            if (isPaymentInProgress) {
                // Reads the manager's current client rather than the field, because the manager
                // may hold a different client than the one startPayment stored. A mismatch is only
                // logged, and the abort goes to the current client. When the manager has no
                // client, no abort is attempted.
                val clientNow = miuraManager.mpiClient
                if (clientNow != mpiClient) {
                    logger.log(TAG, "RxMiuraPaymentFlow finishSession() Client changed")
                }
                clientNow?.let { mpiClient ->
                    val transactionAborted =
                        emvTransactionStep.abortTransaction(mpiClient = mpiClient)

                    logger.log(
                        TAG,
                        "RxMiuraPaymentFlow finishSession() was transaction aborted $transactionAborted"
                    )
                }
            }

            // Runs whether or not an abort was attempted, and before disconnecting, so the EMV
            // step is finalized while the connection is still open.
            emvTransactionStep.finalize()

            // The disconnect waits up to 5 000 ms. Each value the connector reports is logged and
            // then forwarded to the subscriber.
            connector.disconnect(5_000L, e) {
                logger.log(TAG, "RxMiuraPaymentFlow finishSession() $it ")

                e.onNext(PaymentResult.OnConnectionResult(it))
            }
        }
    }

    /**
     * Each subscription runs the whole payment on the io scheduler, in this order: connect within
     * 10 s, take the client, check the offline rule, run the tip flow, then processPayment. A
     * failure at any early stage is reported through handleException, so the subscriber gets a
     * declined Transaction result instead of an error.
     */
    fun startPayment(
        hipsPaymentRequest: HipsTransactionRequest.Payment,
        currency: Currency,
        terminalSettings: TerminalSettings
    ): Observable<PaymentResult> =
        Observable.create<PaymentResult> { e ->
            logger.log(TAG, "initializing..")

            // Blocks for up to 10 000 ms and returns whether the reader connected. Connection
            // events seen along the way are forwarded to the subscriber.
            val connected = connector.connect(10_000L, e) {
                e.onNext(PaymentResult.OnConnectionResult(it))
            }

            if (!connected) {
                // No tip has been collected at this point, so the bundle built for the failure
                // result carries a zero tip and no SCA payment id.
                val paymentBundle = PaymentBundle(
                    hipsPaymentRequest = hipsPaymentRequest,
                    currency = currency,
                    terminalSettings = terminalSettings,
                    tipResult = TipResult(tipInCents = 0),
                    scaOriginalPaymentId = null
                )

                // The locale is a map read by key and cast to String. Any throw from this block,
                // including a failed cast, is delivered to onErrorReturn below instead of crashing
                // the caller.
                val paymentException = HipsException(
                    hipsDeclineErrorCode = HipsDeclineErrorCode.TERMINAL_COMMUNICATION_ERROR,
                    errorMessage = terminalSettings.locale["hips_core_decline_error_terminal_connection_error"] as String,
                    internalContext = 29
                )

                handleException(
                    paymentBundle = paymentBundle,
                    apiResponse = null,
                    emvTransactionResponse = EmvTransactionResponse.Empty,
                    isTransactionCancelled = false,
                    hipsException = paymentException,
                    emitter = e
                )
                // Ends the create block, so no client lookup, tip or card read happens after a
                // failed connect.
                return@create
            }

            val client = miuraManager.mpiClient ?: return@create
            // Stored in the field so that every later step of this payment talks to the client
            // that has just connected.
            mpiClient = client

            try {
                // Checked before the tip flow, so an offline request on a terminal without offline
                // permission is refused before the customer is asked for a tip.
                assertOfflinePayments(hipsPaymentRequest.isOfflinePayment, terminalSettings.allowOffline)
            } catch (exception: EmvTransactionException) {
                val paymentBundle = PaymentBundle(
                    hipsPaymentRequest = hipsPaymentRequest,
                    currency = currency,
                    terminalSettings = terminalSettings,
                    tipResult = TipResult(tipInCents = 0),
                    scaOriginalPaymentId = null
                )

                // Refused offline requests are reported with the RESTRICTED code and the
                // restricted-offline text, with no card data attached.
                val paymentException = HipsException(
                    hipsDeclineErrorCode = HipsDeclineErrorCode.RESTRICTED,
                    errorMessage = terminalSettings.locale["hips_core_decline_error_restricted_offline"] as String,
                    internalContext = 30
                )

                handleException(
                    paymentBundle = paymentBundle,
                    apiResponse = null,
                    emvTransactionResponse = EmvTransactionResponse.Empty,
                    isTransactionCancelled = false,
                    hipsException = paymentException,
                    emitter = e
                )
                return@create
            }

            // A tip flow type of NONE never touches the terminal and gives a zero tip. Any other
            // type runs startTipFlow, which emits the tip start and complete events.
            val tipResult = try {
                //  InterruptedException when the thread is interrupted

                when (hipsPaymentRequest.tipFlowType) {
                    TipFlowType.NONE -> {
                        TipResult(tipInCents = 0)
                    }
                    else -> {
                        startTipFlow(
                            amount = hipsPaymentRequest.amountInCents,
                            currency = currency,
                            tipFlowType = hipsPaymentRequest.tipFlowType,
                            terminalSettings = terminalSettings,
                            emitter = e
                        )
                    }
                }
            } catch (exception: InterruptedException) {
                // make sure we are not emitting onError after unsubscribed
                if (!e.isDisposed) {
                    // Runs only while the subscriber is still attached. The declined result is
                    // emitted first and onError follows, which onErrorReturn below turns into an
                    // extra Failure item.
                    val paymentException = HipsException(
                        hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                        errorMessage = terminalSettings.locale["hips_core_decline_error_unexpected_error"] as String,
                        internalContext = 31,
                        e = exception
                    )

                    val paymentBundle = PaymentBundle(
                        hipsPaymentRequest = hipsPaymentRequest,
                        currency = currency,
                        terminalSettings = terminalSettings,
                        tipResult = TipResult(tipInCents = 0),
                        scaOriginalPaymentId = null
                    )

                    handleException(
                        paymentBundle = paymentBundle,
                        apiResponse = null,
                        emvTransactionResponse = EmvTransactionResponse.Empty,
                        isTransactionCancelled = false,
                        hipsException = paymentException,
                        emitter = e
                    )

                    e.onError(exception)
                }

                return@create
            } catch (throwable: Exception) {
                // Any other exception from the tip flow is reported as UNEXPECTED_ERROR, with the
                // original attached as the cause and a zero-tip bundle.
                val paymentException = HipsException(
                    hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                    errorMessage = (terminalSettings.locale["hips_core_decline_error_unexpected_error"] as String),
                    internalContext = 32,
                    e = throwable
                )

                val paymentBundle = PaymentBundle(
                    hipsPaymentRequest = hipsPaymentRequest,
                    currency = currency,
                    terminalSettings = terminalSettings,
                    tipResult = TipResult(tipInCents = 0),
                    scaOriginalPaymentId = null
                )

                handleException(
                    paymentBundle = paymentBundle,
                    apiResponse = null,
                    emvTransactionResponse = EmvTransactionResponse.Empty,
                    isTransactionCancelled = false,
                    hipsException = paymentException,
                    emitter = e
                )

                return@create
            }

            // Offline requests start with a contact chip read, and online ones start with
            // contactless. The terminal can still ask for a restart in the other mode, which
            // processPayment handles by calling itself.
            val preferredPosEntryMode =
                if (hipsPaymentRequest.isOfflinePayment) PosEntryMode.INTEGRATED_CIRCUIT_CARD_READ
                else PosEntryMode.PROXIMITY_PAYMENT_USING_ICC
            processPayment(
                hipsPaymentRequest = hipsPaymentRequest,
                tipResult = tipResult,
                terminalSettings = terminalSettings,
                currency = currency,
                preferredPosEntryMode = preferredPosEntryMode,
                scaOriginalPaymentId = null,
                emitter = e
            )
        }
            .subscribeOn(schedulerProvider.io())
            .onErrorReturn { error ->
                if (error is HipsException) {
                    // Errors that reach the stream, whether thrown inside create or passed to
                    // onError, become one Failure item instead of ending the stream with an error.
                    // A HipsException is wrapped as it is.
                    PaymentResult.Failure(HipsUiTransaction.Result.Failed(
                        error))
                } else {
                    // Other errors are reported, then wrapped as UNEXPECTED_ERROR with the error's
                    // message appended after a space. For example, a message m gives the locale
                    // text followed by " m". A null message gives the locale text followed by "
                    // null".
                    error.reportException(internalContext = 22)

                    val paymentException = HipsException(
                        hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                        errorMessage = (terminalSettings.locale["hips_core_decline_error_unexpected_error"] as String) + " " + error.message,
                        internalContext = 22,
                        e = error
                    )

                    PaymentResult.Failure(HipsUiTransaction.Result.Failed(
                        paymentException))
                }
            }

    /**
     * This is the entry for one card attempt. startPayment calls it, it calls itself when the
     * terminal asks for a restart, and processAuthorization calls it again for an SCA second tap,
     * passing the declined payment's id. It builds the bundle, starts the EMV transaction on the
     * stored client and dispatches on the response type.
     */
    fun processPayment(
        hipsPaymentRequest: HipsTransactionRequest.Payment,
        tipResult: TipResult,
        terminalSettings: TerminalSettings,
        currency: Currency,
        preferredPosEntryMode: PosEntryMode,
        scaOriginalPaymentId: String?,
        emitter: ObservableEmitter<PaymentResult>
    ) {
        // Rebuilt on each call, so the tip and scaOriginalPaymentId of this attempt are what the
        // server request and the final result see.
        val paymentBundle = PaymentBundle(
            hipsPaymentRequest = hipsPaymentRequest,
            currency = currency,
            terminalSettings = terminalSettings,
            tipResult = tipResult,
            scaOriginalPaymentId = scaOriginalPaymentId
        )

        // Blocks while the customer presents a card. The EMV step may emit its own progress events
        // on the same emitter during this call.
        val emvTransactionStartResponse: EmvTransactionResponse = try {
            // @Throws: HipsException, InterruptedException

            emvTransactionStep.startTransaction(
                paymentBundle = paymentBundle,
                preferredPosEntryMode = preferredPosEntryMode,
                emitter = emitter,
                mpiClient = mpiClient
            )
        } catch (hipsException: HipsException) {
            // A cancel by the user is reported with the cancelled flag set, so the mapped result
            // can tell it apart from other declines. The exception's own code and message are
            // kept.
            val isTransactionCancelled =
                hipsException.hipsDeclineErrorCode == HipsDeclineErrorCode.CANCELLED_BY_USER
            handleException(
                paymentBundle = paymentBundle,
                apiResponse = null,
                emvTransactionResponse = EmvTransactionResponse.Empty,
                isTransactionCancelled = isTransactionCancelled,
                hipsException = hipsException,
                emitter = emitter
            )
            return
        } catch (throwable: Exception) {
            // A non-Hips failure during the card read becomes UNEXPECTED_ERROR. The response is
            // Empty because no card data was read.
            val paymentException = HipsException(
                hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                errorMessage = (terminalSettings.locale["hips_core_decline_error_unexpected_error"] as String),
                internalContext = 47,
                e = throwable
            )

            handleException(
                paymentBundle = paymentBundle,
                apiResponse = null,
                emvTransactionResponse = EmvTransactionResponse.Empty,
                isTransactionCancelled = false,
                hipsException = paymentException,
                emitter = emitter
            )
            return
        }

        // Each response type leads to exactly one of the following: handling a read card,
        // restarting the attempt, or going straight to the server for a swipe.
        when (emvTransactionStartResponse) {
            is EmvTransactionResponse.Success -> {
                // A chip or contactless read finished. handleSuccessResponse decides between
                // completing on the terminal's own verdict, asking the server, and declining.
                handleSuccessResponse(
                    emvTransactionStartResponse, hipsPaymentRequest, paymentBundle, emitter)
            }
            is EmvTransactionResponse.RestartTransactionWithNewCard -> {
                // Retries with contactless, keeping the same tip and SCA id. Each restart adds
                // another call to the stack, and there is no limit on how many times this can
                // happen.
                processPayment(
                    hipsPaymentRequest = hipsPaymentRequest,
                    tipResult = tipResult,
                    terminalSettings = terminalSettings,
                    currency = currency,
                    preferredPosEntryMode = PosEntryMode.PROXIMITY_PAYMENT_USING_ICC,
                    scaOriginalPaymentId = scaOriginalPaymentId,
                    emitter = emitter
                )
            }
            is EmvTransactionResponse.RestartTransactionWithInsertCard -> {
                // Retries with a forced contact chip read, keeping the same tip and SCA id.
                processPayment(
                    hipsPaymentRequest = hipsPaymentRequest,
                    tipResult = tipResult,
                    terminalSettings = terminalSettings,
                    currency = currency,
                    preferredPosEntryMode = PosEntryMode.INTEGRATED_CIRCUIT_CARD_READ,
                    scaOriginalPaymentId = scaOriginalPaymentId,
                    emitter = emitter
                )
            }
            is EmvTransactionResponse.MagSwipeTransaction -> {
                // A swipe skips the TLV verdict check and goes straight to server authorization.
                // For the PIN, only whether data and key are present is logged, never their
                // values.
                logger.log(
                    TAG,
                    "MiuraEmvTransactionStep: emvTransactionStartResponse magSwipeSummary ${emvTransactionStartResponse.magSwipeSummary}"
                )
                logger.log(TAG, "MiuraEmvTransactionStep: emvTransactionStartResponse pinData present ${emvTransactionStartResponse.pinData != null}")
                logger.log(TAG, "MiuraEmvTransactionStep: emvTransactionStartResponse pinKey present ${emvTransactionStartResponse.pinKey != null}")

                processAuthorization(
                    emvTransactionResponse = emvTransactionStartResponse,
                    paymentBundle = paymentBundle,
                    emitter = emitter
                )
            }
            else -> {
                // Any other response type is reported as UNEXPECTED_ERROR, and the response is
                // attached to the result as received.
                handleException(
                    paymentBundle = paymentBundle,
                    apiResponse = null,
                    emvTransactionResponse = emvTransactionStartResponse,
                    isTransactionCancelled = false,
                    hipsException = HipsException(
                        hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                        errorMessage = (terminalSettings.locale["hips_core_decline_error_unexpected_error"] as String),
                        internalContext = 48
                    ),
                    emitter = emitter
                )
            }
        }
    }

    /**
     * The checks run in a fixed order. A CAPTURE is refused first, then an offline
     * pre-authorization. An offline purchase is then settled from the terminal's verdict alone.
     * For online requests, an empty template fails, a card decline fails, and anything else is
     * sent to the server.
     */
    private fun handleSuccessResponse(
        emvTransactionStartResponse: EmvTransactionResponse.Success,
        hipsPaymentRequest: HipsTransactionRequest.Payment,
        paymentBundle: PaymentBundle,
        emitter: ObservableEmitter<PaymentResult>
    ) {
        logger.log(TAG, "MiuraEmvTransactionStep: emvTransactionStartResponse ${emvTransactionStartResponse}")
        logger.log(TAG, "MiuraEmvTransactionStep: emvTransactionStartResponse ${emvTransactionStartResponse.format}")
        logger.log(TAG, "MiuraEmvTransactionStep: emvTransactionStartResponse ${emvTransactionStartResponse.encodeTLV}")

        // Classifies the decoded TLV list into a TransactionValidationType. The result is computed
        // up front but only read by the purchase and online branches below.
        val emvTransactionAuthStatusCheck =
            TransactionValidator.validate(emvTransactionStartResponse.decodeTLV)

        // Validate our app is not trying to run CAPTURE which is not allowed for accepting
        if (hipsPaymentRequest.transactionType == TransactionType.CAPTURE) {
            val notAllowedException = HipsException(
                hipsDeclineErrorCode = HipsDeclineErrorCode.RESTRICTED,
                errorMessage = (paymentBundle.terminalSettings.locale["hips_core_decline_error_capture_not_allowed"] as String),
                internalContext = 49
            )

            handleException(
                paymentBundle = paymentBundle,
                apiResponse = null,
                emvTransactionResponse = emvTransactionStartResponse,
                isTransactionCancelled = false,
                hipsException = notAllowedException,
                emitter = emitter
            )
            return
        }

        // An offline pre-authorization is refused only after the card has been read, because the
        // request type is checked here and not in startPayment.
        if (hipsPaymentRequest.transactionType == TransactionType.PREAUTHORIZATION &&
            hipsPaymentRequest.isOfflinePayment) {
            val notAllowedException = HipsException(
                hipsDeclineErrorCode = HipsDeclineErrorCode.RESTRICTED,
                errorMessage = (paymentBundle.terminalSettings.locale["hips_core_decline_error_pre_auth_offline_not_allowed"] as String),
                internalContext = 49
            )

            handleException(
                paymentBundle = paymentBundle,
                apiResponse = null,
                emvTransactionResponse = emvTransactionStartResponse,
                isTransactionCancelled = false,
                hipsException = notAllowedException,
                emitter = emitter
            )
            return
        }

        // For an offline purchase, the server is not contacted, so the terminal's first verdict
        // decides the result in every case except a request to go online.
        if (hipsPaymentRequest.transactionType == TransactionType.PURCHASE &&
            hipsPaymentRequest.isOfflinePayment
        ) {
            when (emvTransactionAuthStatusCheck) {
                // An approval is completed as SUCCESSFULL with the SDK as responder. Because the
                // status is successful and the request is offline, completeTransaction also stores
                // it in the offline batch.
                TransactionValidationType.TRANSACTION_APPROVED -> {
                    completeTransaction(
                        paymentBundle = paymentBundle,
                        amountResult = AmountResult(
                            grossAmount = paymentBundle.grossAmount,
                            tipAmount = paymentBundle.tipAmount,
                            cashbackAmount = paymentBundle.cashbackAmount,
                            taxVat = paymentBundle.vatAmount,
                            currencyCode = paymentBundle.currency.iso_code
                        ),
                        apiResponse = null,
                        emvTransactionResponse = emvTransactionStartResponse,
                        emvPaymentStatus = HipsEmvPaymentStatus.SUCCESSFULL,
                        resultResponder = HipsResultResponder.SDK,
                        isOfflineMode = hipsPaymentRequest.isOfflinePayment,
                        isTransactionCancelled = false,
                        errorCode = HipsDeclineErrorCode.NOT_DECLINED.reason,
                        errorMessage = "",
                        internalContext = 23,
                        emitter = emitter
                    )
                }
                // The card asks to go online, but the request is offline. Instead of calling the
                // server, this fixed authorisation TLV is handed to the card with no server
                // response, and the card's second verdict becomes the result.
                TransactionValidationType.ONLINE_AUTH_REQUEST -> {
                    continueAuthentication(
                        emvTransactionStartResponse = emvTransactionStartResponse,
                        authTlvResponse = "E1070101008A025A33",
                        apiResponse = null,
                        paymentBundle = paymentBundle,
                        emitter = emitter
                    )
                }
                // A card decline in offline mode is final. It is not stored, because
                // completeTransaction only stores SUCCESSFULL results.
                TransactionValidationType.TRANSACTION_DECLINED -> {
                    completeTransaction(
                        paymentBundle = paymentBundle,
                        amountResult = AmountResult(
                            grossAmount = paymentBundle.grossAmount,
                            tipAmount = paymentBundle.tipAmount,
                            cashbackAmount = paymentBundle.cashbackAmount,
                            taxVat = paymentBundle.vatAmount,
                            currencyCode = paymentBundle.currency.iso_code
                        ),
                        apiResponse = null,
                        emvTransactionResponse = emvTransactionStartResponse,
                        emvPaymentStatus = HipsEmvPaymentStatus.FAILED,
                        resultResponder = HipsResultResponder.SDK,
                        isOfflineMode = hipsPaymentRequest.isOfflinePayment,
                        isTransactionCancelled = false,
                        errorCode = HipsDeclineErrorCode.DECLINED.reason,
                        errorMessage = (paymentBundle.terminalSettings.locale["hips_core_decline_error_declined"] as String),
                        internalContext = 23,
                        emitter = emitter
                    )
                }
                else -> {
                    // Other verdicts fail with the data of the first decoded TLV appended to the
                    // message. An empty TLV list gives " null" after the text.
                    completeTransaction(
                        paymentBundle = paymentBundle,
                        amountResult = AmountResult(
                            grossAmount = paymentBundle.grossAmount,
                            tipAmount = paymentBundle.tipAmount,
                            cashbackAmount = paymentBundle.cashbackAmount,
                            taxVat = paymentBundle.vatAmount,
                            currencyCode = paymentBundle.currency.iso_code
                        ),
                        apiResponse = null,
                        emvTransactionResponse = emvTransactionStartResponse,
                        emvPaymentStatus = HipsEmvPaymentStatus.FAILED,
                        resultResponder = HipsResultResponder.SDK,
                        isOfflineMode = hipsPaymentRequest.isOfflinePayment,
                        isTransactionCancelled = false,
                        errorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR.reason,
                        errorMessage = (paymentBundle.terminalSettings.locale["hips_core_decline_error_unexpected_error"] as String) + " " + emvTransactionStartResponse.decodeTLV.firstOrNull()?.data,
                        internalContext = 24,
                        emitter = emitter
                    )
                }
            }
        } else {
            when {
                // Checked before the decline check, so an empty template is reported as
                // UNEXPECTED_ERROR even when the card also declined. Nothing is sent to the server
                // in either case.
                emvTransactionStartResponse.extractTemplate.isEmpty() -> {
                    completeTransaction(
                        paymentBundle = paymentBundle,
                        amountResult = AmountResult(
                            grossAmount = paymentBundle.grossAmount,
                            tipAmount = paymentBundle.tipAmount,
                            cashbackAmount = paymentBundle.cashbackAmount,
                            taxVat = paymentBundle.vatAmount,
                            currencyCode = paymentBundle.currency.iso_code
                        ),
                        apiResponse = null,
                        emvTransactionResponse = emvTransactionStartResponse,
                        emvPaymentStatus = HipsEmvPaymentStatus.FAILED,
                        resultResponder = HipsResultResponder.SDK,
                        isOfflineMode = hipsPaymentRequest.isOfflinePayment,
                        isTransactionCancelled = false,
                        errorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR.reason,
                        errorMessage = (paymentBundle.terminalSettings.locale["hips_core_decline_error_unexpected_error"] as String),
                        internalContext = 25,
                        emitter = emitter
                    )
                }
                // The card declined on its own, so the failure is reported without contacting the
                // server.
                emvTransactionAuthStatusCheck == TransactionValidationType.TRANSACTION_DECLINED -> {
                    completeTransaction(
                        paymentBundle = paymentBundle,
                        amountResult = AmountResult(
                            grossAmount = paymentBundle.grossAmount,
                            tipAmount = paymentBundle.tipAmount,
                            cashbackAmount = paymentBundle.cashbackAmount,
                            taxVat = paymentBundle.vatAmount,
                            currencyCode = paymentBundle.currency.iso_code
                        ),
                        apiResponse = null,
                        emvTransactionResponse = emvTransactionStartResponse,
                        emvPaymentStatus = HipsEmvPaymentStatus.FAILED,
                        resultResponder = HipsResultResponder.SDK,
                        isOfflineMode = hipsPaymentRequest.isOfflinePayment,
                        isTransactionCancelled = false,
                        errorCode = HipsDeclineErrorCode.DECLINED.reason,
                        errorMessage = (paymentBundle.terminalSettings.locale["hips_core_decline_error_declined"] as String),
                        internalContext = 26,
                        emitter = emitter
                    )
                }
                else -> {
                    // Approvals, online-auth requests and any other verdict all go to the server,
                    // so an online payment is never approved on the terminal's verdict alone.
                    processAuthorization(
                        emvTransactionResponse = emvTransactionStartResponse,
                        paymentBundle = paymentBundle,
                        emitter = emitter
                    )
                }
            }
        }
    }

    /**
     * Posts the card data to the server under a new idempotency key. A reply is handled in one of
     * five ways: a final result, a final decline for a swipe, an SCA PIN step-up followed by this
     * method again, an SCA second tap through processPayment, or handing the server's TLV to the
     * card. A thrown exception leads to a reversal by key and an API_CONNECTION_ERROR result.
     */
    private fun processAuthorization(
        emvTransactionResponse: EmvTransactionResponse,
        paymentBundle: PaymentBundle,
        emitter: ObservableEmitter<PaymentResult>
    ) {
        // Emitted before the terminal message and before the network call, so the user interface
        // can show progress while the request is outstanding.
        emitter.onNext(PaymentResult.ContactingAcquirer)
        try {
            // An interrupt while showing the waiting message ends the method before the server is
            // contacted.
            mpiClient.displayOnTerminal(
                message = "\n" + (paymentBundle.terminalSettings.locale["hips_core_transaction_authorizing"] as String),
                image = "hips-wait.png",
                terminalType = paymentBundle.terminalSettings.terminalType,
                interfaceType = interfaceType
            )
        } catch (e: InterruptedException) {
            return
        }

        // A new random key is made on every call, so the SCA re-post uses a key of its own. The
        // same key is used for the reversal below when this call throws.
        val idempotencyKey = UUID.randomUUID().toString()
        val requestBody = HipsEmvPaymentRequestBody.create(emvTransactionResponse, paymentBundle)

        try {
            // A blocking call. An error returned by the server arrives as a Failure, while a
            // transport problem is thrown and reaches the catch below.
            val paymentResult = hipsDataSource.postEmvPayment(
                idempotencyKey = idempotencyKey,
                hipsEmvPaymentRequestBody = requestBody,
                deviceAddressPath = devicePath
            )
            when (paymentResult) {
                is HipsApiResponse.Success -> {
                    logger.log(TAG, "MiuraEmvTransactionStep: postEmvPayment ${paymentResult.result}")

                    // A swipe has no chip to send the issuer response back to, so a result that is
                    // not isSuccessfulish is final and is reported as declined.
                    val isMagSwipeTransaction = emvTransactionResponse is EmvTransactionResponse.MagSwipeTransaction

                    // HANDLE SUCCESS

                    with (paymentResult.result) {
                        // The server's decline, reported as final with the server's amounts.
                        fun completeDeclined() =
                            completeTransaction(
                                paymentBundle = paymentBundle,
                                amountResult = AmountResult(
                                    grossAmount = amount,
                                    tipAmount = tip_amount,
                                    cashbackAmount = 0,
                                    taxVat = paymentBundle.vatAmount,
                                    currencyCode = amount_currency
                                ),
                                apiResponse = paymentResult.result,
                                emvTransactionResponse = emvTransactionResponse,
                                emvPaymentStatus = HipsEmvPaymentStatus.getStatus(status),
                                resultResponder = HipsResultResponder.HIPS,
                                isOfflineMode = paymentBundle.hipsPaymentRequest.isOfflinePayment,
                                isTransactionCancelled = false,
                                errorCode = decline_reason ?: HipsDeclineErrorCode.DECLINED.reason,
                                errorMessage = (paymentBundle.terminalSettings.locale["hips_core_decline_error_declined"] as String),
                                internalContext = 27,
                                emitter = emitter
                            )

                        // A successful or authorized-like reply is final. It takes the amount, tip
                        // and currency from the server, a zero cashback and the VAT from the
                        // bundle, and keeps any decline_reason the server sent.
                        if (isSuccessfulish()) {
                            completeTransaction(
                                paymentBundle = paymentBundle,
                                amountResult = AmountResult(
                                    grossAmount = amount,
                                    tipAmount = tip_amount,
                                    cashbackAmount = 0,
                                    taxVat = paymentBundle.vatAmount,
                                    currencyCode = amount_currency
                                ),
                                apiResponse = paymentResult.result,
                                emvTransactionResponse = emvTransactionResponse,
                                emvPaymentStatus = HipsEmvPaymentStatus.getStatus(status),
                                resultResponder = HipsResultResponder.HIPS,
                                isOfflineMode = paymentBundle.hipsPaymentRequest.isOfflinePayment,
                                isTransactionCancelled = false,
                                errorCode = decline_reason ?: HipsDeclineErrorCode.NOT_DECLINED.reason,
                                errorMessage = "",
                                internalContext = 50,
                                emitter = emitter
                            )
                            return
                        } else if (isMagSwipeTransaction) {
                            // With no chip, the issuer response cannot be sent back to a swipe, so
                            // the server's answer is final.
                            completeDeclined()
                            return
                        } else {
                            // The server asked for SCA step-up. PIN entry needs the masked track 2
                            // and the Application Label from the first TLV. When either one is
                            // missing, the server's decline is reported as final.
                            val scaStepUp =
                                this.decline_reason == HipsDeclineErrorCode.SCA_STEP_UP_REQUIRED.reason
                            // The cases are checked in order: PIN step-up, then second tap. Any
                            // other decline_reason is handed to the card for its final verdict.
                            when {
                                scaStepUp -> {
                                    try {
                                        // Both lookups scan the decoded TLV list of the read
                                        // response and return null when the tag is absent.
                                        val maskedTrack2 = CommandUtil.firstMatch(
                                            emvTransactionResponse.decodeTLV,
                                            Description.ICC_Masked_Track_2
                                        )
                                        val applicationLabel = CommandUtil.firstMatch(
                                            emvTransactionResponse.decodeTLV,
                                            Description.Application_Label
                                        )

                                        // PIN entry needs both values. Without either one,
                                        // completeDeclined reports the server's decline as final.
                                        if (maskedTrack2 != null && applicationLabel != null) {
                                            // Emitted before the PIN prompt appears, so the user
                                            // interface can explain the extra step first.
                                            emitter.onNext(PaymentResult.ScaStepUpRequired)

                                            // Prompts for an online PIN on the terminal, using the
                                            // masked track 2 and the label data from the read
                                            // card.
                                            val result = emvTransactionStep.startPinTransaction(
                                                maskedTrack2,
                                                applicationLabel.data,
                                                interfaceType, paymentBundle, mpiClient = mpiClient
                                            )

                                            // Converts the PIN block and KSN bytes to hex strings,
                                            // which is the form the SCA response carries to the
                                            // request body.
                                            val onlinePinSummary =
                                                result.asSuccess().value.let { pinData ->
                                                    OnlinePinSummary(
                                                        HexUtil.bytesToHexStrings(pinData.PinData),
                                                        HexUtil.bytesToHexStrings(pinData.PinKsn)
                                                    )
                                                }

                                            // Carries the original card TLV and entry mode, the
                                            // server id of the declined payment as
                                            // scaOriginalPaymentId, and the new PIN block and KSN.
                                            // A new card read is therefore not needed.
                                            val reverseEmvPaymentResponse =
                                                EmvTransactionResponse.ScaStepUpRequired(
                                                    tlvBytes = emvTransactionResponse.tlvBytes,
                                                    scaOriginalPaymentId = id,
                                                    pinData = onlinePinSummary.pinData,
                                                    pinKey = onlinePinSummary.pinKSN,
                                                    posEntryMode = emvTransactionResponse.posEntryMode
                                                )

                                            // Posts again under a new key. The reply goes through
                                            // the same rules, so a second step-up request would
                                            // prompt for PIN again.
                                            processAuthorization(
                                                reverseEmvPaymentResponse,
                                                paymentBundle,
                                                emitter
                                            )
                                        } else {
                                            completeDeclined()
                                        }
                                    } catch (hipsException: HipsException) {
                                        // A failure during PIN entry is reported with the server
                                        // response attached, so handleException takes the amount,
                                        // tip, currency and status from that response.
                                        handleException(
                                            paymentBundle = paymentBundle,
                                            apiResponse = paymentResult.result,
                                            emvTransactionResponse = emvTransactionResponse,
                                            isTransactionCancelled = false,
                                            hipsException = hipsException,
                                            emitter = emitter
                                        )
                                    }
                                }
                                // Aborts pending terminal work before reading the card again.
                                // processPayment then runs with an UNSPECIFIED entry mode, the
                                // server id as scaOriginalPaymentId and the bundle's tip, so the
                                // customer is not asked for a tip twice.
                                decline_reason == HipsDeclineErrorCode.SCA_SECOND_TAP_REQUIRED.reason -> {
                                    emvTransactionStep.abortPendingTransactions(mpiClient)

                                    processPayment(
                                        hipsPaymentRequest = paymentBundle.hipsPaymentRequest,
                                        tipResult = paymentBundle.tipResult,
                                        terminalSettings = paymentBundle.terminalSettings,
                                        currency = paymentBundle.currency,
                                        preferredPosEntryMode = PosEntryMode.UNSPECIFIED,
                                        scaOriginalPaymentId = id,
                                        emitter = emitter
                                    )
                                }
                                else -> {
                                    // Fall back to a default authorisation TLV when none is returned
                                    val authorizationTlvData =
                                        if (tlv != null && tlv.isNotEmpty()) tlv
                                        else "8A023035"

                                    // The card gives the final verdict. The server response is
                                    // passed along so that a payment the server approved can be
                                    // reversed if the card declines it.
                                    continueAuthentication(
                                        emvTransactionStartResponse = emvTransactionResponse,
                                        authTlvResponse = authorizationTlvData,
                                        apiResponse = paymentResult.result,
                                        paymentBundle = paymentBundle,
                                        emitter = emitter
                                    )
                                }
                            }
                        }
                    }
                }
                is HipsApiResponse.Failure -> {
                    // A server error reply becomes a failed result. The code and message come from
                    // the network error, and the amounts come from the bundle, since no server
                    // payment exists.
                    completeTransaction(
                        paymentBundle = paymentBundle,
                        amountResult = AmountResult(
                            grossAmount = paymentBundle.grossAmount,
                            tipAmount = paymentBundle.tipAmount,
                            cashbackAmount = 0,
                            taxVat = paymentBundle.vatAmount,
                            currencyCode = paymentBundle.currency.iso_code
                        ),
                        apiResponse = null,
                        emvTransactionResponse = emvTransactionResponse,
                        emvPaymentStatus = HipsEmvPaymentStatus.FAILED,
                        resultResponder = HipsResultResponder.HIPS,
                        isOfflineMode = paymentBundle.hipsPaymentRequest.isOfflinePayment,
                        isTransactionCancelled = false,
                        errorCode = (paymentResult.error as HipsNetworkError).error.type,
                        errorMessage = (paymentResult.error as HipsNetworkError).error.message,
                        internalContext = 50,
                        emitter = emitter
                    )
                }
            }
        } catch (exception: Exception) {
            // HANDLE FAILURES

            reverseTransaction(
                originalIdempotencyKey = idempotencyKey,
                originalPaymentId = null,
                hipsReversalReason = HipsReversalReason.TIMEOUT_WAITING_RESP,
                deviceAddressPath = devicePath,
                emitter = emitter
            )

            // offline promo text
            val offlinePromoText = if (paymentBundle.terminalSettings.allowOffline) {
                (paymentBundle.terminalSettings.locale["hips_core_decline_error_offline_promo"] as String)
            } else {
                ""
            }

            // The catch wraps the whole reply handling, so an exception thrown while processing a
            // server answer also reverses by key before this runs. Both branches build the same
            // API_CONNECTION_ERROR result. The offline promo is appended only when allowOffline is
            // set, otherwise the message ends in a space.
            when (exception) {
                is ConnectException,
                is SocketTimeoutException,
                is UnknownHostException -> {
                    // Connection refused, socket timeout and unknown host are the transport
                    // failures matched by name. The result is completed with the SDK as responder.
                    completeTransaction(
                        paymentBundle = paymentBundle,
                        amountResult = AmountResult(
                            grossAmount = paymentBundle.grossAmount,
                            tipAmount = paymentBundle.tipAmount,
                            cashbackAmount = 0,
                            taxVat = paymentBundle.vatAmount,
                            currencyCode = paymentBundle.currency.iso_code
                        ),
                        apiResponse = null,
                        emvTransactionResponse = emvTransactionResponse,
                        emvPaymentStatus = HipsEmvPaymentStatus.FAILED,
                        resultResponder = HipsResultResponder.SDK,
                        isOfflineMode = paymentBundle.hipsPaymentRequest.isOfflinePayment,
                        isTransactionCancelled = false,
                        errorCode = HipsDeclineErrorCode.API_CONNECTION_ERROR.reason,
                        errorMessage = (paymentBundle.terminalSettings.locale["hips_core_decline_error_api_connection_error"] as String) + " " + offlinePromoText,
                        internalContext = 50,
                        emitter = emitter
                    )
                }
                else -> {
                    // Every other exception gets the same connection-error result as the named
                    // network failures.
                    completeTransaction(
                        paymentBundle = paymentBundle,
                        amountResult = AmountResult(
                            grossAmount = paymentBundle.grossAmount,
                            tipAmount = paymentBundle.tipAmount,
                            cashbackAmount = 0,
                            taxVat = paymentBundle.vatAmount,
                            currencyCode = paymentBundle.currency.iso_code
                        ),
                        apiResponse = null,
                        emvTransactionResponse = emvTransactionResponse,
                        emvPaymentStatus = HipsEmvPaymentStatus.FAILED,
                        resultResponder = HipsResultResponder.SDK,
                        isOfflineMode = paymentBundle.hipsPaymentRequest.isOfflinePayment,
                        isTransactionCancelled = false,
                        errorCode = HipsDeclineErrorCode.API_CONNECTION_ERROR.reason,
                        errorMessage = (paymentBundle.terminalSettings.locale["hips_core_decline_error_api_connection_error"] as String) + " " + offlinePromoText,
                        internalContext = 50,
                        emitter = emitter
                    )
                }
            }
        }
    }

    /**
     * Hands an authorisation TLV to the card and reads its second verdict. When the card does not
     * approve a payment the server reported as successful or authorized, that payment is reversed
     * by id. The reason depends on the outcome: malfunction for a throw or a non-Success response,
     * card decline, or customer cancellation. Results carry the first response, not the continue
     * response.
     */
    private fun continueAuthentication(
        emvTransactionStartResponse: EmvTransactionResponse,
        authTlvResponse: String,
        apiResponse: HipsEmvPaymentResponse?,
        paymentBundle: PaymentBundle,
        emitter: ObservableEmitter<PaymentResult>
    ) {
        // Emitted before the card is contacted, so the user interface can show that authentication
        // is being processed.
        emitter.onNext(PaymentResult.ProcessingAuthentication)

        val emvTransactionContinueResponse: EmvTransactionResponse = try {
            // @Throws: HipsException

            emvTransactionStep.continueTransaction(
                hipsTlv = authTlvResponse,
                paymentBundle = paymentBundle,
                posEntryMode = emvTransactionStartResponse.posEntryMode,
                mpiClient = mpiClient,
            )

        } catch (hipsException: HipsException) {
            // A reversal is sent only when the server took money. The offline-purchase path passes
            // a null response, so nothing is reversed there.
            if (apiResponse != null && apiResponse.isEmvPaymentSuccessfulOrAuthorized()) {
                reverseTransaction(
                    originalIdempotencyKey = null,
                    originalPaymentId = apiResponse.id,
                    hipsReversalReason = HipsReversalReason.SUSPECTED_MALFUNCTION,
                    deviceAddressPath = devicePath,
                    emitter = emitter
                )
            }

            // Passing a null response makes the result use the bundle's amounts, even when a
            // server response existed.
            handleException(
                paymentBundle = paymentBundle,
                apiResponse = null,
                emvTransactionResponse = emvTransactionStartResponse,
                isTransactionCancelled = false,
                hipsException = hipsException,
                emitter = emitter
            )
            return
        }

        when (emvTransactionContinueResponse) {
            is EmvTransactionResponse.Success -> {
                logger.log(TAG, "MiuraEmvTransactionStep: emvTransactionContinueResponse ${emvTransactionContinueResponse.format}")
                logger.log(TAG, "MiuraEmvTransactionStep: emvTransactionContinueResponse ${emvTransactionContinueResponse.encodeTLV}")

                val emvTransactionAuthStatusCheck =
                    TransactionValidator.validate(emvTransactionContinueResponse.decodeTLV)

                // Re-checks the card's verdict on the continue response with the same validator
                // used for the first read.
                when (emvTransactionAuthStatusCheck) {
                    TransactionValidationType.TRANSACTION_APPROVED -> {
                        // Server values win when present, and the bundle fills the gaps otherwise.
                        // With no server status, as on the offline-purchase path, the status is
                        // SUCCESSFULL, so completeTransaction stores the approval offline.
                        completeTransaction(
                            paymentBundle = paymentBundle,
                            amountResult = AmountResult(
                                grossAmount = apiResponse?.amount ?: paymentBundle.grossAmount,
                                tipAmount = apiResponse?.tip_amount ?: paymentBundle.tipAmount,
                                cashbackAmount = 0,
                                taxVat = paymentBundle.vatAmount,
                                currencyCode = apiResponse?.amount_currency ?: paymentBundle.currency.iso_code
                            ),
                            apiResponse = apiResponse,
                            emvTransactionResponse = emvTransactionStartResponse,
                            emvPaymentStatus = if (apiResponse?.status == null) HipsEmvPaymentStatus.SUCCESSFULL
                            else HipsEmvPaymentStatus.getStatus(apiResponse?.status),
                            resultResponder = HipsResultResponder.HIPS,
                            isOfflineMode = paymentBundle.hipsPaymentRequest.isOfflinePayment,
                            isTransactionCancelled = false,
                            errorCode = apiResponse?.decline_reason ?: HipsDeclineErrorCode.NOT_DECLINED.reason,
                            errorMessage = "",
                            internalContext = 51,
                            emitter = emitter
                        )
                    }
                    TransactionValidationType.ONLINE_AUTH_REQUEST -> {
                        // The card asks to go online again. The continue response is then posted
                        // to the server under a new key, and that reply returns here.
                        processAuthorization(
                            emvTransactionResponse = emvTransactionContinueResponse,
                            paymentBundle = paymentBundle,
                            emitter = emitter
                        )
                    }
                    TransactionValidationType.TRANSACTION_DECLINED -> {
                        logger.log(TAG, "handleContinue transaction aborted by TRANSACTION_DECLINED")
                        // The server approved but the card declined, so the server payment is
                        // reversed with the card-decline reason before the result is emitted.
                        if (apiResponse != null && apiResponse.isEmvPaymentSuccessfulOrAuthorized()) {
                            reverseTransaction(
                                originalIdempotencyKey = null,
                                originalPaymentId = apiResponse.id,
                                hipsReversalReason = HipsReversalReason.EMV_CARD_DECLINE,
                                deviceAddressPath = devicePath,
                                emitter = emitter
                            )
                        }
                        // The result is FAILED with the SDK as responder. The server's
                        // decline_reason is used when present, otherwise DECLINED.
                        completeTransaction(
                            paymentBundle = paymentBundle,
                            amountResult = AmountResult(
                                grossAmount = apiResponse?.amount ?: paymentBundle.grossAmount,
                                tipAmount = apiResponse?.tip_amount ?: paymentBundle.tipAmount,
                                cashbackAmount = 0,
                                taxVat = paymentBundle.vatAmount,
                                currencyCode = apiResponse?.amount_currency ?: paymentBundle.currency.iso_code
                            ),
                            apiResponse = apiResponse,
                            emvTransactionResponse = emvTransactionStartResponse,
                            emvPaymentStatus = HipsEmvPaymentStatus.FAILED,
                            resultResponder = HipsResultResponder.SDK,
                            isOfflineMode = paymentBundle.hipsPaymentRequest.isOfflinePayment,
                            isTransactionCancelled = false,
                            errorCode = apiResponse?.decline_reason ?: HipsDeclineErrorCode.DECLINED.reason,
                            errorMessage = (paymentBundle.terminalSettings.locale["hips_core_decline_error_declined"] as String),
                            internalContext = 51,
                            emitter = emitter
                        )
                    }
                    else -> {
                        // Any other verdict is treated as a customer cancellation for the reversal
                        // reason.
                        if (apiResponse != null && apiResponse.isEmvPaymentSuccessfulOrAuthorized()) {
                            reverseTransaction(
                                originalIdempotencyKey = null,
                                originalPaymentId = apiResponse.id,
                                hipsReversalReason = HipsReversalReason.CUSTOMER_CANCELLATION,
                                deviceAddressPath = devicePath,
                                emitter = emitter
                            )
                        }
                        completeTransaction(
                            paymentBundle = paymentBundle,
                            amountResult = AmountResult(
                                grossAmount = apiResponse?.amount ?: paymentBundle.grossAmount,
                                tipAmount = apiResponse?.tip_amount ?: paymentBundle.tipAmount,
                                cashbackAmount = 0,
                                taxVat = paymentBundle.vatAmount,
                                currencyCode = apiResponse?.amount_currency ?: paymentBundle.currency.iso_code
                            ),
                            apiResponse = apiResponse,
                            emvTransactionResponse = emvTransactionStartResponse,
                            emvPaymentStatus = HipsEmvPaymentStatus.FAILED,
                            resultResponder = HipsResultResponder.SDK,
                            isOfflineMode = paymentBundle.hipsPaymentRequest.isOfflinePayment,
                            isTransactionCancelled = false,
                            errorCode = apiResponse?.decline_reason ?: HipsDeclineErrorCode.UNEXPECTED_ERROR.reason,
                            errorMessage = (paymentBundle.terminalSettings.locale["hips_core_decline_error_unexpected_error"] as String),
                            internalContext = 28,
                            emitter = emitter
                        )
                    }
                }
            }
            else -> {
                // A continue response that is not a Success still reverses a payment the server
                // took, as a suspected malfunction.
                if (apiResponse != null && apiResponse.isEmvPaymentSuccessfulOrAuthorized()) {
                    reverseTransaction(
                        originalIdempotencyKey = null,
                        originalPaymentId = apiResponse.id,
                        hipsReversalReason = HipsReversalReason.SUSPECTED_MALFUNCTION,
                        deviceAddressPath = devicePath,
                        emitter = emitter
                    )
                }

                val hipsExceptionEmpty = HipsException(
                    hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                    errorMessage = (paymentBundle.terminalSettings.locale["hips_core_decline_error_unexpected_error"] as String),
                    internalContext = 52
                )

                handleException(
                    paymentBundle = paymentBundle,
                    apiResponse = null,
                    emvTransactionResponse = emvTransactionStartResponse,
                    isTransactionCancelled = false,
                    hipsException = hipsExceptionEmpty,
                    emitter = emitter
                )
                return
            }
        }
    }

    /**
     * Final step for most paths, in this order: store an offline approval if needed, choose the
     * source method, map the result, show it on the terminal and emit the Transaction. An
     * interrupt during the terminal display does not stop the emit.
     */
    private fun completeTransaction(
        paymentBundle: PaymentBundle,
        amountResult: AmountResult,
        apiResponse: HipsEmvPaymentResponse?,
        emvTransactionResponse: EmvTransactionResponse,
        emvPaymentStatus: HipsEmvPaymentStatus,
        resultResponder: HipsResultResponder,
        isOfflineMode: Boolean,
        isTransactionCancelled: Boolean,
        errorCode: String?,
        errorMessage: String?,
        internalContext: Int?,
        emitter: ObservableEmitter<PaymentResult>
    ) {
        // Handle store offline transaction
        var isStoredSuccessfully = false
        // Only successful offline results are stored. The batch keeps the template and its SHA-256
        // hash along with the bundle's amounts and request fields.
        if ((emvPaymentStatus == HipsEmvPaymentStatus.SUCCESSFULL) && paymentBundle.hipsPaymentRequest.isOfflinePayment) {
            // A storage failure is printed and turned into false, and the mapped result carries
            // that flag. The payment result is still emitted.
            isStoredSuccessfully = try {
                val offlineBatch = OfflineBatch(
                    transaction_type = paymentBundle.hipsPaymentRequest.transactionType.type,
                    hash = emvTransactionResponse.extractTemplate.sha256(),
                    tlv = emvTransactionResponse.extractTemplate,
                    gross_amount = paymentBundle.grossAmount,
                    net_amount = paymentBundle.netAmount,
                    tip_amount = paymentBundle.tipAmount,
                    cashback_amount = paymentBundle.cashbackAmount,
                    vat_amount = paymentBundle.vatAmount,
                    currency = paymentBundle.currency.iso_code,
                    reference = paymentBundle.hipsPaymentRequest.reference,
                    meta_data_1 = paymentBundle.hipsPaymentRequest.metadata1,
                    meta_data_2 = paymentBundle.hipsPaymentRequest.metadata2,
                    web_hook = paymentBundle.hipsPaymentRequest.webHook,
                    cashier_token = paymentBundle.hipsPaymentRequest.cashierToken,
                    employee_number = paymentBundle.hipsPaymentRequest.employeeNumber,
                    pos_entry_mode = emvTransactionResponse.posEntryMode.type,
                    test = paymentBundle.hipsPaymentRequest.isTestMode
                )

                logger.log(TAG, "storeOfflineTransactions now ............. ")

                // OfflineTransactionStored is emitted only after the upsert returns without
                // throwing.
                offlineBatchDao.upsert(offlineBatch.map())
                emitter.onNext(PaymentResult.OfflineTransactionStored)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        // PREAUTHORIZATION maps to the pre-auth methods, and every other type maps to the purchase
        // methods. The offline flag picks the offline variant. For example, PURCHASE with offline
        // set gives PURCHASE_OFFLINE.
        val sourceMethod =
            when (paymentBundle.hipsPaymentRequest.transactionType) {
                TransactionType.PREAUTHORIZATION -> if (isOfflineMode) SourceMethod.PRE_AUTHORIZATION_OFFLINE else SourceMethod.PRE_AUTHORIZATION
                else -> if (isOfflineMode) SourceMethod.PURCHASE_OFFLINE else SourceMethod.PURCHASE
            }

        val hipsTransactionResponseResult = HipsTransactionResponseResult(
            hipsEmvPaymentResponse = apiResponse,
            emvTransactionResponse = emvTransactionResponse,
            emvPaymentStatus = emvPaymentStatus,
            defaultSourceMethod = sourceMethod,
            isOfflineMode = isOfflineMode
        )

        // Named and positional arguments are mixed here. The cancelled flag and the trailing error
        // code, message and context rely on the mapper's parameter order.
        val transactionResult =
            HipsTransactionResultMapper.map(
                amountResult,
                hipsTransactionResponseResult,
                resultResponder,
                terminalSettings = paymentBundle.terminalSettings,
                transactionType = paymentBundle.hipsPaymentRequest.transactionType,
                isStoreOfflineSuccess = isStoredSuccessfully,
                isTransactionCancelled,
                isTestMode = paymentBundle.hipsPaymentRequest.isTestMode,
                errorCode, errorMessage, internalContext
            )

        // SUCCESSFULL and AUTHORIZED show the approved text and image. Every other status shows
        // the declined text and image.
        val (transactionMessage, imageFilename) = when (emvPaymentStatus) {
            HipsEmvPaymentStatus.SUCCESSFULL,
            HipsEmvPaymentStatus.AUTHORIZED -> {
                val successTransactionMessage =
                    "\n" + (paymentBundle.terminalSettings.locale["hips_core_transaction_approved"] as String)
                Pair(successTransactionMessage, "hips-success.png")
            }
            else -> {
                val declineTransactionMessage =
                    "\n" + (paymentBundle.terminalSettings.locale["hips_core_transaction_declined"] as String)
                Pair(declineTransactionMessage, "hips-fail.png")
            }
        }

        try {
            // Shown with no delay, before the result is emitted, so the terminal screen already
            // shows the outcome when the subscriber receives it.
            mpiClient.displayOnTerminal(
                message = transactionMessage,
                image = imageFilename,
                terminalType = paymentBundle.terminalSettings.terminalType,
                delayInMs = 0,
                interfaceType = interfaceType,
            )

        } catch (e: InterruptedException) {
            // do nothing w interrupted thread
        }

        // The last event of this step. startPayment does not call onComplete after it.
        emitter.onNext(PaymentResult.PaymentTransaction(HipsUiTransaction.Result.Transaction(transactionResult)))
    }

    /**
     * Completes the transaction as failed with the decline code and message of the given [hipsException]
     */
    private fun handleException(
        paymentBundle: PaymentBundle,
        apiResponse: HipsEmvPaymentResponse?,
        emvTransactionResponse: EmvTransactionResponse,
        isTransactionCancelled: Boolean,
        hipsException: HipsException,
        emitter: ObservableEmitter<PaymentResult>
    ) {
        // Amounts, currency and status come from the server response when one is given, otherwise
        // from the bundle. A null message on the exception falls back to the unexpected-error
        // text.
        completeTransaction(
            paymentBundle = paymentBundle,
            amountResult = AmountResult(
                grossAmount = apiResponse?.amount ?: paymentBundle.grossAmount,
                tipAmount = apiResponse?.tip_amount ?: paymentBundle.tipAmount,
                cashbackAmount = 0,
                taxVat = paymentBundle.vatAmount,
                currencyCode = apiResponse?.amount_currency ?: paymentBundle.currency.iso_code
            ),
            apiResponse = apiResponse,
            emvTransactionResponse = emvTransactionResponse,
            emvPaymentStatus = HipsEmvPaymentStatus.getStatus(apiResponse?.status),
            resultResponder = HipsResultResponder.SDK,
            isOfflineMode = paymentBundle.hipsPaymentRequest.isOfflinePayment,
            isTransactionCancelled = isTransactionCancelled,
            errorCode = hipsException.hipsDeclineErrorCode.reason,
            errorMessage = hipsException.errorMessage ?: (paymentBundle.terminalSettings.locale["hips_core_decline_error_unexpected_error"] as String),
            internalContext = hipsException.internalContext,
            emitter = emitter
        )
    }

    /**
     * Tries an online reversal first. Only a thrown exception leads to local storage for a later
     * retry. A null id or key is stored as an empty string. processAuthorization passes only the
     * key, and continueAuthentication passes only the payment id.
     */
    private fun reverseTransaction(
        originalIdempotencyKey: String?,
        originalPaymentId: String?,
        hipsReversalReason: HipsReversalReason,
        deviceAddressPath: String,
        emitter: ObservableEmitter<PaymentResult>,
    ) {
        val reversalTransactionsLocal = ReversalTransactionsLocal(
            paymentId = originalPaymentId ?: "",
            originalIdempotencyKey = originalIdempotencyKey ?: "",
            reason = hipsReversalReason.reason
        )

        try {
            // ReversalInProgress is always emitted, and ReversalSuccess only on a Success reply. A
            // Failure reply is neither stored nor reported.
            emitter.onNext(PaymentResult.ReversalInProgress)
            logger.log(TAG, "HipsReversalTransactions Online Reversal now ............. ")

            val paymentResult: HipsApiResponse<HipsEmvPaymentResponse> =
                hipsDataSource.reversalEmvPayment(reversalTransactionsLocal.map(), deviceAddressPath)

            when (paymentResult) {
                is HipsApiResponse.Success -> emitter.onNext(PaymentResult.ReversalSuccess)
                is HipsApiResponse.Failure -> {
                    // ignored
                }
            }
        } catch (exception: Exception) {
            // Reached when the reversal call throws. The same record that was sent is then written
            // to the reversal table.
            var isStoredSuccessfully = false

            logger.log(TAG, "Online Reversal error ............. ${exception.message}")
            logger.log(TAG, "HipsReversalTransactions store now ............. ")
            logger.log(TAG, "HipsReversalTransactions originalPaymentId $originalPaymentId")
            logger.log(TAG, "HipsReversalTransactions originalIdempotencyKey $originalIdempotencyKey")

            isStoredSuccessfully = try {
                logger.log(TAG, "storeReversalTransactions now ............. ")
                // ReversalTransactionStored is emitted only after the upsert returns. A storage
                // error is logged and not rethrown, so the caller goes on to emit its payment
                // result.
                reversalTransactionsDao.upsert(reversalTransactionsLocal)
                emitter.onNext((PaymentResult.ReversalTransactionStored))
                true
            } catch (e: Exception) {
                e.printStackTrace()
                logger.log(TAG, "storeReversalTransactions error ............. ${e.message}")
                false
            }
            logger.log(TAG, "HipsReversalTransactions store isSuccess $isStoredSuccessfully")
        }
    }

    companion object {
        /**
         * Log tag taken from the class's simple name and used for every log line in this flow.
         */
        private val TAG = RxMiuraPaymentFlow::class.java.simpleName
    }
}
