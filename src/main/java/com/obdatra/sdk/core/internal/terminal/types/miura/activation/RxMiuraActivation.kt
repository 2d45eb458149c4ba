/*
 * Runs the activation of a Miura terminal as one blocking sequence inside an RxJava Observable of
 * ActivationResult progress events. The steps run in order: connect over RxConnector, show a wait
 * message, initialise P2PE, read two certificate files, send them to HipsDataSource, then poll the
 * activation status until success or a 15 minute expiry. A one-second interval timer runs beside
 * the polling loop on another thread. The timer and the loop share the disposables container, and
 * either of them can stop the timer. Every step signals failure by throwing HipsException, which
 * activate turns into a Failure event rather than an error terminal.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.activation

import android.content.res.Resources

import com.obdatra.sdk.android.terminal.miura.MpiClient
import com.obdatra.sdk.android.terminal.miura.api.executor.MiuraManager
import com.obdatra.sdk.android.terminal.miura.api.utils.DisplayTextUtils
import com.obdatra.sdk.android.terminal.miura.enums.InterfaceType
import com.obdatra.sdk.core.R
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.bluetooth.Device
import com.obdatra.sdk.core.internal.ext.addTo
import com.obdatra.sdk.core.internal.ext.reportException
import com.obdatra.sdk.core.internal.model.ActivationBundle
import com.obdatra.sdk.core.internal.model.HipsActivateTerminalRequestBody
import com.obdatra.sdk.core.internal.model.HipsActivationResponse
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.repo.HipsDataSource
import com.obdatra.sdk.core.internal.result.ActivationResult
import com.obdatra.sdk.core.internal.result.ConnectionResult
import com.obdatra.sdk.core.internal.result.HipsApiResponse
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.core.internal.terminal.device.Store
import com.obdatra.sdk.core.internal.terminal.device.TerminalTokenStore
import com.obdatra.sdk.core.internal.terminal.types.miura.utils.MiuraFilesUtil
import com.obdatra.sdk.core.internal.terminal.types.miura.utils.RxConnector
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import okhttp3.Credentials

/**
 * Each activate call drives one activation for the given device, and deviceAddressPath keys both
 * the API calls and the saved token.
 */
internal class RxMiuraActivation(
    private val device: Device,
    private val miuraManager: MiuraManager,
    private val hipsDataSource: HipsDataSource,
    private val schedulerProvider: SchedulerProvider,
    private val appResources: Resources,
    private val logger: Logger,
    private val terminalTokenStore: Store<TerminalTokenStore.Load>,
    private val deviceAddressPath: String,
) {

    /**
     * Connection helper built from the same device and manager; its emitter and result callback
     * let connection progress appear in the activation stream.
     */
    private val connector: RxConnector<ActivationResult> =
        RxConnector(
            device = device,
            miuraManager = miuraManager,
            appResources = appResources,
            logger = logger,
        )
    /**
     * Every MpiClient call made here passes this interface type.
     */
    private val interfaceType = InterfaceType.MPI
    /**
     * Holds only the countdown timer subscription; startTimer adds to it, while stopTimer and a
     * successful heartbeat clear it.
     */
    private val disposables = CompositeDisposable()
    private val logTag = RxMiuraActivation::class.java.simpleName

    /**
     * Reads the terminal certificate, then the signing certificate, from the device and builds the
     * activation request from them plus the cashier token. Each FileResult event is sent before
     * its null check, so subscribers see progress 1 of 2 even when that read failed. A missing
     * file throws UNEXPECTED_ERROR after the one-second pause.
     */
    private fun createActivationRequestBody(
        activationBundle: ActivationBundle,
        mpiClient: MpiClient,
        emitter: ObservableEmitter<ActivationResult>,
    ): HipsActivateTerminalRequestBody {
        var fileResult =
            MiuraFilesUtil.getTerminalFileResult(
                "terminal.crt",
                mpiClient,
                interfaceType
            )
        var terminalData = fileResult.fileBytes
        var fileName = fileResult.fileName
        emitter.onNext(
            ActivationResult.FileResult(
                bytes = terminalData,
                fileName = fileName,
                index = 1,
                total = 2
            )
        )

        // Blocks the caller's thread, which is the io scheduler thread running activate, for one
        // second after each file read.
        Thread.sleep(1000)

        if (terminalData === null) throw HipsException(
            HipsDeclineErrorCode.UNEXPECTED_ERROR,
            errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error),
            internalContext = 80
        )

        fileResult =
            MiuraFilesUtil.getTerminalFileResult(
                "prod-sign.crt",
                mpiClient,
                interfaceType
            )
        var prodSignData = fileResult.fileBytes
        fileName = fileResult.fileName

        emitter.onNext(
            ActivationResult.FileResult(
                bytes = prodSignData,
                fileName = fileName,
                index = 2,
                total = 2
            )
        )

        Thread.sleep(1000)

        if (prodSignData === null) throw HipsException(
            HipsDeclineErrorCode.UNEXPECTED_ERROR,
            errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error),
            internalContext = 81
        )

        // The file bytes are decoded as UTF-8 text into the PEM fields: terminal.crt fills
        // pem_certificate and prod-sign.crt fills pem_sign_certificate.
        return HipsActivateTerminalRequestBody(
            pem_sign_certificate = String(prodSignData, Charsets.UTF_8),
            pem_certificate = String(terminalData, Charsets.UTF_8),
            cashier_token = activationBundle.hipsSettingsRequest.cashierToken
        )
    }

    /**
     * Either returns true or throws RKI_ERROR, so callers never receive false.
     */
    private fun initP2PE(mpiClient: MpiClient): Boolean {
        val p2peInitResponse =
            mpiClient.p2peInit(interfaceType = this.interfaceType)

        if (p2peInitResponse.isError()) {
            throw HipsException(
                HipsDeclineErrorCode.RKI_ERROR,
                errorMessage = appResources.getString(
                    R.string.hips_core_activation_p2pe_init_error,
                    (p2peInitResponse.asError()?.getError()?.value ?: 0)
                ),
                internalContext = 84,
            )
        }

        return true
    }

    /**
     * Sends the certificate request and returns the parsed activation response. All failures
     * surface as HipsException, classified by cause.
     */
    private fun requestTerminalKeys(
        requestBody: HipsActivateTerminalRequestBody,
        emitter: ObservableEmitter<ActivationResult>,
    ): HipsActivationResponse {
        // Emitted before the network call, so the event appears even when the request then fails.
        emitter.onNext(ActivationResult.SendingActivationRequest)

        try {
            val res = hipsDataSource.activateTerminal(
                activateTerminalRequestBody = requestBody,
                deviceAddressPath = deviceAddressPath,
            )
            if (res.isSuccessful) {
                // A 2xx response with an empty body is treated as UNEXPECTED_ERROR.
                return res.body()
                    ?: throw HipsException(
                        HipsDeclineErrorCode.UNEXPECTED_ERROR,
                        errorMessage = "Response from was null but response body type was declared as non-null",
                        internalContext = 82
                    )
            } else {
                // For a non-2xx response, the raw error body text becomes the message, which may
                // be null when there is no body.
                throw HipsException(
                    HipsDeclineErrorCode.API_ERROR,
                    errorMessage = res.errorBody()?.string(),
                    internalContext = 82
                )
            }
        } catch (e: Exception) {
            // The HipsExceptions thrown inside the try land in this catch too; rethrowing them
            // unchanged keeps their codes instead of relabelling them as connection errors.
            throw if (e is HipsException) {
                e
            } else {
                HipsException(
                    HipsDeclineErrorCode.API_CONNECTION_ERROR,
                    errorMessage = appResources.getString(R.string.hips_core_decline_error_api_connection_error) + " ${e.message}",
                    internalContext = 83
                )
            }
        }
    }

    /**
     * Polls the activation status until the API reports success or expiryTime passes, blocking the
     * calling thread throughout. The first poll happens at once. After each Failure response, the
     * next pass re-emits CodeReceived, redraws the code on the terminal and waits 10 seconds
     * before polling. As a result, polls come roughly every 10 seconds plus request time. Running
     * out of time ends the loop quietly, without a Complete event.
     */
    private fun startHeartBeat(
        activationToken: String,
        activationCode: String,
        expiryTime: Long,
        miuraClient: MpiClient,
        emitter: ObservableEmitter<ActivationResult>
    ) {
        logger.log(logTag, "HeartBeat Start")
        var isExpired = System.currentTimeMillis() > expiryTime
        // Builds an HTTP Basic authorization value with the activation token as the user name;
        // this value, not the bare token, is passed to the status check.
        val credential = Credentials.basic(activationToken, ": ")
        var apiActivationCheckComplete = false
        var retryCount = 0
        try {
            while (isExpired.not() && apiActivationCheckComplete.not()) {
                if (retryCount > 0) {
                    // The remaining time sent here is always the fixed 900000 ms, whatever time
                    // has already passed.
                    emitter.onNext(
                        ActivationResult.CodeReceived(
                            activationToken,
                            activationCode,
                            900000L
                        )
                    )
                    displayCenteredText(
                        "Activate terminal at\nactivate.terminal.example\n" +
                            "\n" +
                            "ACTIVATION CODE" +
                            "\n" +
                            "$activationCode",
                        miuraClient
                    )
                    //Delay on API request
                    Thread.sleep(10000L)
                }
                logger.log(logTag, "HeartBeat Retry... $retryCount isExpired $isExpired")
                // Check API whether the activation code was activated before declaring complete
                val res = hipsDataSource.checkActivationStatus(
                    activationToken = credential,
                    deviceAddressPath = deviceAddressPath,
                )
                // Success and Failure are the two response branches handled; only Success ends the
                // loop early.
                when (res) {
                    is HipsApiResponse.Success -> {
                        logger.log(logTag, "HeartBeat PONG... success $res")
                        displayCenteredText(
                            "\n" +
                                "\n" +
                                "       Activation" +
                                "\n" +
                                "        successful", miuraClient
                        )
                        // The activation token is stored under this device path before Complete is
                        // emitted, so a subscriber reacting to Complete can already load it.
                        terminalTokenStore.save(
                            value = activationToken,
                            path = deviceAddressPath
                        )
                        // Clearing the disposables disposes the countdown timer, so no further
                        // TimerUpdated or TimerExpired events follow Complete.
                        disposables.clear()
                        logger.log(logTag, "Stop timer.....")
                        apiActivationCheckComplete = true
                        emitter.onNext(
                            ActivationResult.Complete(
                                activationToken
                            )
                        )
                    }

                    is HipsApiResponse.Failure -> {
                        // Not activated yet: retry until activated or expired
                        logger.log(logTag, "HeartBeat PONG... failure $res")
                        apiActivationCheckComplete = false
                        retryCount += 1
                    }
                }
                // Expiry is checked after each poll, so a Success received just past the deadline
                // still completes the activation.
                if (System.currentTimeMillis() > expiryTime) {
                    isExpired = true
                } else {
                    isExpired = false
                }
            }
            logger.log(
                logTag,
                "HeartBeat stopped isExpired: $isExpired apiActivationCheckComplete: $apiActivationCheckComplete"
            )
        } catch (ex: HipsException) {
            throw ex
        } catch (e: Exception) {
            throw HipsException(
                HipsDeclineErrorCode.API_CONNECTION_ERROR,
                errorMessage = appResources.getString(R.string.hips_core_decline_error_api_connection_error),
                internalContext = 101
            )
        }
    }

    /**
     * Emits the remaining milliseconds once per second, starting at once. For example, with
     * endTime 900000 ms ahead, the first tick reports about 900000, and after about 900 ticks the
     * value reaches 0 or less, which triggers TimerExpired and disposes the timer.
     */
    private fun startTimer(
        endTime: Long,
        emitter: ObservableEmitter<ActivationResult>,
    ) {
        logger.log(logTag, "Start timer.....")
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(schedulerProvider.io())
            .subscribe(
                {
                    val newInterval =
                        endTime - System.currentTimeMillis()
                    emitter.onNext(ActivationResult.TimerUpdated(newInterval))
                    if (newInterval <= 0) {
                        emitter.onNext(ActivationResult.TimerExpired)
                        stopTimer()
                    }
                }, { }
            )
            .addTo(disposables)
    }

    /**
     * Disposes the timer subscription if one is running; clearing an empty container does nothing,
     * so calling this on a failure path before the timer started is harmless.
     */
    private fun stopTimer() {
        disposables.clear()
        logger.log(logTag, "Stop timer.....")
    }

    /**
     * Centres the text and shows it on the terminal, returning true or throwing TECHNICAL_ERROR
     * when the device reports the display failed.
     */
    private fun displayCenteredText(text: String, mpiClient: MpiClient): Boolean {
        val formattedText = DisplayTextUtils.getCenteredText(text)
        val displayResponse = mpiClient.displayText(
            interfaceType = this.interfaceType,
            text = formattedText,
            fullUntilConfirmed = true,
            overflow = false,
            clear = false
        )
        if (displayResponse.not()) {
            throw HipsException(
                HipsDeclineErrorCode.TECHNICAL_ERROR,
                errorMessage = appResources.getString(R.string.hips_core_decline_error_technical_error),
                internalContext = 85
            )
        }
        return true
    }

    /**
     * Returns a cold Observable that performs the whole activation on the io scheduler once it is
     * subscribed. Progress events come from the connector callback, the file reads, the request,
     * the timer and the heartbeat.
     */
    fun activate(activationBundle: ActivationBundle): Observable<ActivationResult> {
        return Observable.create<ActivationResult> { source ->
            val emitter = source.serialize()
            try {
                // Waits up to 10000 ms to connect. The callback turns Connecting into Initializing
                // and Connected into InProgress, and ignores any other connection result.
                val isConnected =
                    connector.connect(
                        connectionTimeout = 10000,
                        emitter = emitter,
                        result = {
                            when (it) {
                                is ConnectionResult.Connecting -> {
                                    emitter.onNext(ActivationResult.Initializing)
                                }
                                is ConnectionResult.Connected -> {
                                    emitter.onNext(ActivationResult.InProgress)
                                }
                                else -> {
                                }
                            }
                        }
                    )

                if (isConnected.not())
                    throw HipsException(
                        HipsDeclineErrorCode.TERMINAL_COMMUNICATION_ERROR,
                        errorMessage = appResources.getString(R.string.hips_core_decline_error_terminal_connection_error),
                        internalContext = 86
                    )

                // A client is only asked for after a successful connection; a missing client
                // throws UNEXPECTED_ERROR.
                val mpiClient =
                    miuraManager.getMpiClient()
                        ?: throw HipsException(
                            HipsDeclineErrorCode.UNEXPECTED_ERROR,
                            errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error),
                            internalContext = 87
                        )

                displayCenteredText(
                    appResources.getString(R.string.hips_core_please_wait),
                    mpiClient
                )

                // Initialise P2PE on the terminal
                initP2PE(mpiClient)

                // Get asset files from device and create request object
                val requestBody =
                    createActivationRequestBody(activationBundle, mpiClient, emitter)

                // API request to activate terminal
                val activationResponse = requestTerminalKeys(requestBody, emitter)

                val activationToken = activationResponse.activation_token
                val activationCode = activationResponse.activation_code

                // Start 15 minute user timeout timer
                val expiryTime = System.currentTimeMillis() + 900000L
                startTimer(expiryTime, emitter)

                // Start heart beat to check API activation complete
                startHeartBeat(
                    activationToken,
                    activationCode,
                    expiryTime,
                    mpiClient,
                    emitter
                )

            } catch (exception: HipsException) {
                // Stops a timer that may already be running, then reports the failure as an
                // ordinary event instead of an error signal.
                stopTimer()
                emitter.onNext(
                    ActivationResult.Failure(exception)
                )
            }

            // Reached after success, expiry or a HipsException, so the terminal is disconnected,
            // with a 5000 ms timeout, on each of those paths. Each disconnection result is
            // forwarded as OnConnectionResult.
            connector.disconnect(
                disconnectionTimeout = 5000,
                emitter = emitter,
                result = { r -> emitter.onNext(ActivationResult.OnConnectionResult(r)) }
            )
        }.subscribeOn(schedulerProvider.io())
            .onErrorReturn { throwable ->
                stopTimer()
                if (throwable is HipsException) {
                    ActivationResult.Failure(throwable)
                } else {
                    // Only errors that are not HipsException are reported, and they are then
                    // wrapped in a generic UNEXPECTED_ERROR.
                    throwable.reportException(79)
                    ActivationResult.Failure(
                        HipsException(
                            HipsDeclineErrorCode.UNEXPECTED_ERROR,
                            errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error),
                            internalContext = 79
                        )
                    )
                }
            }
    }

    companion object
}
