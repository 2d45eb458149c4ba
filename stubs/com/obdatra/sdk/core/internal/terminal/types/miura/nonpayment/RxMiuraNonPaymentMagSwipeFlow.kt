// Stand-in for the Hips SDK's card-read flow on a Miura terminal (its source is not bundled): connect, ask for a swipe,
// wait for the card reader's event and hand back the card's track 2.
package com.obdatra.sdk.core.internal.terminal.types.miura.nonpayment

import android.content.res.Resources
import com.obdatra.sdk.android.terminal.miura.api.executor.MiuraManager
import com.obdatra.sdk.android.terminal.miura.enums.InterfaceType
import com.obdatra.sdk.android.terminal.miura.events.MpiEventHandler
import com.obdatra.sdk.android.terminal.miura.tlv.CardData
import com.obdatra.sdk.core.R
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.bluetooth.Device
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.result.ConnectionResult
import com.obdatra.sdk.core.internal.result.NonPaymenMagSwipeResult
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.core.internal.terminal.types.miura.utils.RxConnector
import com.obdatra.sdk.core.internal.terminal.types.miura.utils.displayTextOnTerminal
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.hips.common.model.HipsNonPaymentMagSwipeResult
import com.obdatra.sdk.hips.common.model.HipsNonPaymentRequest
import io.reactivex.Observable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

internal class RxMiuraNonPaymentMagSwipeFlow(
    device: Device,
    private val miuraManager: MiuraManager,
    private val schedulerProvider: SchedulerProvider,
    private val logger: Logger,
    private val appResources: Resources
) {
    private val tag = "RxMiuraNonPaymentMagSwipeFlow"
    private val connector = RxConnector<NonPaymenMagSwipeResult>(device, miuraManager, appResources, logger)
    var swipeTimeoutMs = 30_000L

    fun start(request: HipsNonPaymentRequest.MagSwipe): Observable<NonPaymenMagSwipeResult> =
        Observable.create<NonPaymenMagSwipeResult> { emitter ->
            val connected = connector.connect(10_000L, emitter) { emitter.onNext(NonPaymenMagSwipeResult.Connection(it)) }
            val mpiClient = miuraManager.mpiClient
            if (!connected || mpiClient == null) {
                emitter.onNext(NonPaymenMagSwipeResult.Failure(HipsException(HipsDeclineErrorCode.TERMINAL_COMMUNICATION_ERROR,
                    appResources.getString(R.string.hips_core_decline_error_terminal_connection_error))))
                emitter.onComplete()
                return@create
            }
            val swipes = LinkedBlockingQueue<CardData>()
            val handler = MpiEventHandler<CardData> { if (it.cardStatus.isMSRDataAvailable) swipes.offer(it) }
            mpiClient.mpiEvents.CardStatusChanged.register(handler)
            try {
                emitter.onNext(NonPaymenMagSwipeResult.SwipeCard)
                mpiClient.displayTextOnTerminal(request.prompt, 0, InterfaceType.MPI)
                mpiClient.cardStatus(InterfaceType.MPI, true, false, true, true, true)
                val card = swipes.poll(swipeTimeoutMs, TimeUnit.MILLISECONDS)
                mpiClient.cardStatus(InterfaceType.MPI, false, false, false, false, false)
                val track2 = card?.plainTrack2Data ?: card?.maskedTrack2Data
                logger.log(tag, "card read: ${track2 != null}")
                emitter.onNext(
                    if (track2 == null) NonPaymenMagSwipeResult.Failure(HipsException(HipsDeclineErrorCode.TIMEOUT,
                        appResources.getString(R.string.hips_core_decline_error_timeout)))
                    else NonPaymenMagSwipeResult.CardRead(HipsNonPaymentMagSwipeResult(
                        track2 = track2.toString(),
                        maskedPan = card.maskedTrack2Data?.pan,
                        expiry = track2.toString().substringAfter('=', "").take(4),
                        serviceCode = track2.serviceCode?.toString()
                    ))
                )
            } finally {
                mpiClient.mpiEvents.CardStatusChanged.deregister(handler)
            }
            emitter.onComplete()
        }.subscribeOn(schedulerProvider.io())

    fun finishSession(isPaymentInProgress: Boolean): Observable<NonPaymenMagSwipeResult> =
        Observable.create<NonPaymenMagSwipeResult> { emitter ->
            connector.disconnect(1000, emitter) { emitter.onNext(NonPaymenMagSwipeResult.Connection(it)) }
            emitter.onNext(NonPaymenMagSwipeResult.Finished)
            emitter.onComplete()
        }.subscribeOn(schedulerProvider.io())
}
