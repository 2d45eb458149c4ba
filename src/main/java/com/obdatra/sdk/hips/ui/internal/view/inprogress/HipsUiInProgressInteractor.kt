/*
 * Runs the in-progress step of a transaction with RxJava, taking requests by type into side-effect
 * streams. setupEffect turns a Setup into a capture, refund or offline batch request, and the
 * other streams call HipsCore and turn its results into UI events. Every stream maps to a Request,
 * and subscribe passes the merged streams to publish from BaseInteractor. The reducer keeps only
 * the latest refund result in State. Unsupported requests publish a TECHNICAL_ERROR failure and
 * resolve to Ignored.
 */
package com.obdatra.sdk.hips.ui.internal.view.inprogress

import android.content.Context

import com.obdatra.sdk.core.HipsCore
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.model.CaptureResult
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.model.OfflineBatchResult
import com.obdatra.sdk.core.internal.model.RefundResult
import com.obdatra.sdk.core.internal.model.TerminalDevice
import com.obdatra.sdk.core.internal.result.HipsUiOfflineBatch
import com.obdatra.sdk.core.internal.result.HipsUiTransaction
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.hips.common.model.HipsTransactionRequest
import com.obdatra.sdk.hips.ui.R
import com.obdatra.sdk.hips.ui.internal.base.BaseInteractor
import com.obdatra.sdk.hips.ui.internal.reducer.StateReducer

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Starts with RefundResult.Idle as the state, so a refund result is present before any refund has
 * run.
 */
internal class HipsUiInProgressInteractor(
    hipsCore: HipsCore,
    schedulerProvider: SchedulerProvider,
    logger: Logger,
    appContext: Context
) :
    BaseInteractor<HipsUiInProgressInteractor.State,
            HipsUiInProgressInteractor.Request,
            HipsUiInProgressInteractor.Event>(
        State(RefundResult.Idle),
        object : StateReducer<State, Request> {
            /**
             * Logs the simple class name of each request, then changes state only for
             * RefundTransactionResult. Capture results and all other requests return the state
             * unchanged.
             */
            override fun apply(state: State, request: Request): State {
                logger.log("HipsUiInProgressInteractor", "new request: ${request.javaClass.simpleName}")
                return when (request) {
                    is Request.RefundTransactionResult -> state.copy(refundResult = request.refundResult)
                    else -> state
                }
            }
        }
    ) {

    private val tag: String = HipsUiInProgressInteractor::class.java.simpleName

    private val setupEffect: Observable<Request> = requestObservable
        .ofType(Request.Setup::class.java)
        .map { setup ->
            val hipsTransactionRequest: HipsTransactionRequest = setup.hipsUiTransaction.hipsTransactionRequest
            // Picks the follow-up request from the kind of transaction. For example, a Capture
            // request is wrapped unchanged in CaptureTransaction, and any kind not listed falls to
            // handleSetupError.
            when (hipsTransactionRequest) {
                is HipsTransactionRequest.OfflineBatch -> Request.OfflineBatch
                is HipsTransactionRequest.Refund -> Request.RefundTransaction(hipsTransactionRequest)
                is HipsTransactionRequest.Capture -> Request.CaptureTransaction(hipsTransactionRequest)
                else -> handleSetupError(appContext)
            }
        }

    // Only a Capture can continue once a default device is found. Any other kind publishes a
    // TECHNICAL_ERROR failure and maps to Ignored, and the terminal in the request is not read
    // here.
    private val defaultDeviceFoundEffect: Observable<Request> = requestObservable
        .ofType(Request.DefaultDeviceFound::class.java)
        .map { request: Request.DefaultDeviceFound ->
            val hipsTransactionRequest: HipsTransactionRequest = request.hipsUiTransaction.hipsTransactionRequest
            when (hipsTransactionRequest) {
                is HipsTransactionRequest.Capture -> Request.CaptureTransaction(hipsTransactionRequest)
                else -> {
                    // The event goes out as a side effect inside map, before the Ignored request
                    // is emitted.
                    publishEvent(
                        Event.OnCompletedWithFailure(
                            HipsUiTransaction.Result.Failed(
                                HipsException(
                                    HipsDeclineErrorCode.TECHNICAL_ERROR,
                                    appContext.resources.getString(R.string.hips_sdk_ui_decline_error_invalid_request)
                                )
                            )
                        )
                    )
                    Request.Ignored
                }
            }
        }

    // switchMap drops the earlier refundPayment stream when a new RefundTransaction arrives, so
    // only the latest refund reports results. Events are published only for RefundTransaction and
    // Failure results. Every result, including in-between ones, is still wrapped into
    // RefundTransactionResult.
    private val refundObservable: Observable<Request> = requestObservable
        .ofType(Request.RefundTransaction::class.java)
        .switchMap { refundTransaction ->
            hipsCore.refundPayment(refundTransaction.refundRequest)
        }.map { refundResult: RefundResult ->
            when (refundResult) {
                is RefundResult.RefundTransaction -> publishEvent(Event.OnCompleted(refundResult.refundResult))
                is RefundResult.Failure -> publishEvent(Event.OnCompletedWithFailure(refundResult.captureFailure))
                else -> Unit
            }
            // This wrapped result is what the reducer copies into State.refundResult.
            Request.RefundTransactionResult(refundResult)
        }

    // Works like the refund stream and also uses switchMap, so a newer capture replaces an older
    // one. The reducer has no case for CaptureTransactionResult, so capture results are reported
    // only through events.
    private val captureObservable: Observable<Request> = requestObservable
        .ofType(Request.CaptureTransaction::class.java)
        .switchMap { captureTransaction: Request.CaptureTransaction ->
            hipsCore.capturePayment(captureTransaction.capturePaymentRequest)
        }.map { captureResult: CaptureResult ->
            when (captureResult) {
                is CaptureResult.Failure -> publishEvent(Event.OnCompletedWithFailure(captureResult.captureFailure))
                is CaptureResult.CaptureTransaction -> publishEvent(Event.OnCompleted(captureResult.captureResult))
                else -> Unit
            }
            Request.CaptureTransactionResult(captureResult)
        }

    // Ignores the content of the OfflineBatch request, since it is an object with no data, and
    // starts a new upload each time. switchMap drops an upload that is still running.
    private val offlineBatchObservable: Observable<Request> = requestObservable
        .ofType(Request.OfflineBatch::class.java)
        .switchMap {
            hipsCore.offlineBatchUpload()
        }.map { offlineBatchResult: OfflineBatchResult ->
            when (offlineBatchResult) {
                is OfflineBatchResult.Success -> publishEvent(
                    Event.OnOfflineBatchCompleted(
                        HipsUiOfflineBatch.Result.Success(offlineBatchResult.hipsOfflineBatchResult)
                    )
                )

                is OfflineBatchResult.Failure ->
                    publishEvent(Event.OnOfflineBatchFailure(offlineBatchResult.resultFailure))
                else -> {}
            }
            // Offline batch results reach the UI only through events, so nothing is kept in state.
            Request.Ignored
        }

    // Subscribes to all five effect streams together. Under RxJava merge rules, an error from any
    // one of them ends the merged stream for all.
    private val allSideEffects: Observable<Request> =
        Observable.mergeArray(setupEffect, defaultDeviceFoundEffect, refundObservable, captureObservable, offlineBatchObservable)

    // Used for every unsupported request type, and always reports
    // TECHNICAL_ERROR with the invalid request message.
    private fun handleSetupError(appContext: Context): Request {
        // Publishes the failure first, so the UI still learns that the request failed while the
        // pipeline gets a request with no effect.
        publishEvent(
            Event.OnCompletedWithFailure(
                HipsUiTransaction.Result.Failed(
                    HipsException(
                        HipsDeclineErrorCode.TECHNICAL_ERROR,
                        appContext.resources.getString(R.string.hips_sdk_ui_decline_error_invalid_request)
                    )
                )
            )
        )
        return Request.Ignored
    }

    // No effect runs until this is called. The returned Disposable ends all merged streams.
    override fun subscribe(): Disposable {
        return publish(allSideEffects)
    }

    // Holds only the refund outcome, which the reducer updates from RefundTransactionResult.
    data class State(
        val refundResult: RefundResult
    )

    // Holds both the commands the effects react to and the results they emit. Setup,
    // DefaultDeviceFound, RefundTransaction, CaptureTransaction and OfflineBatch each start an
    // effect, and RefundTransactionResult is the only one that changes state.
    sealed class Request {
        object Ignored : Request()
        object DefaultDeviceNotFound : Request()
        data class DefaultDeviceFound(
            val defaultTerminal: TerminalDevice,
            val hipsUiTransaction: HipsUiTransaction.Request
        ) : Request()

        data class Setup(val hipsUiTransaction: HipsUiTransaction.Request) : Request()
        object OfflineBatch : Request()
        data class RefundTransactionResult(val refundResult: RefundResult) : Request()
        data class CaptureTransactionResult(val captureResult: CaptureResult) : Request()
        data class CaptureTransaction(val capturePaymentRequest: HipsTransactionRequest.Capture) : Request()
        data class RefundTransaction(val refundRequest: HipsTransactionRequest.Refund) : Request()
        data class UnsupportedRequestFailure(val errorMessage: String) : Request()
        data class RefundFailure(val error: Throwable) : Request()
        data class CaptureFailure(val error: Throwable) : Request()
    }

    // Results for the UI, kept apart for transaction and offline batch outcomes, each with a
    // success and a failure case.
    sealed class Event {
        data class OnCompleted(val transactionResult: HipsUiTransaction.Result.Transaction) : Event()
        data class OnCompletedWithFailure(val transactionFailure: HipsUiTransaction.Result.Failed) : Event()
        data class OnOfflineBatchCompleted(val offlineBatchResult: HipsUiOfflineBatch.Result.Success) : Event()
        data class OnOfflineBatchFailure(val offlineBatchFailure: HipsUiOfflineBatch.Result.Failed) : Event()
    }
}
