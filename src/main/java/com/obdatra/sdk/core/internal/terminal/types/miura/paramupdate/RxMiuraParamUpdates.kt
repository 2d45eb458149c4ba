/*
 * Drives a parameter and firmware update of a card terminal as a blocking Observable of
 * CheckParamResult states. start reads the terminal's software info and configuration and posts
 * them through postCheckApi. When updates come back, initializeUpdates decodes or downloads each
 * file into storagePath, installs them by type through installAllUpdates, and reports the applied
 * ids through performApiUpdateComplete, looping while the backend keeps returning updates. Each
 * install stage connects through the shared RxConnector, streams files with the terminal client,
 * hard-resets the terminal and waits in rebootingDevice for the link to drop and come back. start
 * resets the pass counter, and each pass clears appliedUpdates, which the install methods fill and
 * the completion call reads.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.paramupdate

import android.content.res.Resources
import android.util.Base64

import com.obdatra.sdk.android.terminal.miura.MpiClient
import com.obdatra.sdk.android.terminal.miura.api.executor.MiuraManager
import com.obdatra.sdk.android.terminal.miura.api.utils.DisplayTextUtils
import com.obdatra.sdk.android.terminal.miura.api.utils.StreamBinaryFile
import com.obdatra.sdk.android.terminal.miura.enums.InterfaceType
import com.obdatra.sdk.android.terminal.miura.enums.ResetDeviceType
import com.obdatra.sdk.core.R
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.bluetooth.Device
import com.obdatra.sdk.core.internal.database.dao.TerminalSettingsDao
import com.obdatra.sdk.core.internal.ext.reportException
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.model.HipsNetworkError
import com.obdatra.sdk.core.internal.model.HipsParamUpdateRequestBody
import com.obdatra.sdk.core.internal.model.ParamUpdate
import com.obdatra.sdk.core.internal.model.ParamUpdateBundle
import com.obdatra.sdk.core.internal.model.TerminalSettings
import com.obdatra.sdk.core.internal.repo.HipsDataSource
import com.obdatra.sdk.core.internal.result.CheckParamResult
import com.obdatra.sdk.core.internal.result.ConnectionResult
import com.obdatra.sdk.core.internal.result.HipsApiResponse
import com.obdatra.sdk.core.internal.result.PEDConfig
import com.obdatra.sdk.core.internal.result.SoftwareInfo
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.core.internal.terminal.types.miura.utils.RxConnector
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.core.internal.types.ParamFileType

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.ResponseBody

/**
 * The methods below block the calling thread with network calls, terminal commands and
 * Thread.sleep; only start moves that work onto the io scheduler.
 */
internal class RxMiuraParamUpdates(
    private val device: Device,
    private val miuraManager: MiuraManager,
    private val hipsDataSource: HipsDataSource,
    private val terminalSettingsDao: TerminalSettingsDao,
    private val schedulerProvider: SchedulerProvider,
    private val appResources: Resources,
    private val logger: Logger,
    private val storagePath: String,
) {
    /**
     * Every terminal client call in this class passes this interface type.
     */
    private val interfaceType = InterfaceType.MPI
    private val logTag = RxMiuraParamUpdates::class.java.simpleName
    /**
     * A single connector is reused for every connect and disconnect in a run, so
     * assertTerminalConnection and rebootingDevice see the same link state.
     */
    private val connector = RxConnector<CheckParamResult>(device, miuraManager, appResources, logger)
    /**
     * Holds the updates the terminal accepted during the current pass; the install methods fill
     * it, initializeUpdates clears it, and performApiUpdateComplete sends its ids as
     * applied_updates.
     */
    private val appliedUpdates = mutableListOf<ParamUpdate>()
    /**
     * Counts the re-runs triggered when the completion call returns more updates; start resets it
     * and initializeUpdates compares it with maxUpdatePasses.
     */
    private var nbrOfUpdatePasses = 0
    private val maxUpdatePasses = 10

    init {
        // mkdir creates only the last directory level and returns false when it already exists, so
        // false is only logged and not treated as an error.
        File(storagePath).apply {
            val isUpdateDirCreated = mkdir()
            logger.log(logTag, "init: Directory created: $isUpdateDirCreated for $absolutePath")
        }
    }

    /**
     * Maps the backend response to a CheckParamResult in priority order: blocked wins over
     * updates, and any response that is neither blocked nor carrying a non-empty update list
     * counts as success and stores the returned terminal settings.
     */
    private fun postCheckApi(requestBody: HipsParamUpdateRequestBody): CheckParamResult {
        return when (val response = hipsDataSource.postParamUpdates(requestBody, device.address)) {
            is HipsApiResponse.Success -> {
                with(response.result) {
                    when {
                        blocked == true -> {
                            CheckParamResult.TerminalBlocked(
                                Throwable("Terminal is blocked. Contact https://payments.example/support")
                            )
                        }
                        // A null update list and an empty one both fall through to the success
                        // branch.
                        updates != null && updates.isNotEmpty() -> {
                            // Updates are sorted by fileType and then numbered from 1 for progress
                            // events; with three updates, each gets total 3 and indices 1, 2 and 3
                            // in sorted order rather than response order.
                            CheckParamResult.UpdatesAvailable(
                                this.updates.map {
                                    // A missing version, content or resource URI becomes an empty
                                    // string, and downloadFileContent later uses that emptiness to
                                    // choose between decoding, downloading or giving up.
                                    ParamUpdate(
                                        id = it.id,
                                        fileName = it.name,
                                        fileType = ParamFileType.getType(it.file_type),
                                        fileVersion = it.version ?: "",
                                        fileContentBase64 = it.content_base64 ?: "",
                                        resourceUrl = it.resource_uri ?: "",
                                    )
                                }
                                    .sortedBy { it.fileType }
                                    .mapIndexed { index, paramUpdate ->
                                        paramUpdate.copy(
                                            index = index + 1,
                                            total = updates.size
                                        )
                                    }
                            )
                        }
                        else -> {
                            // Reusing the stored row's id makes upsert overwrite this terminal's
                            // existing settings instead of adding a second row; with no stored
                            // row, the id comes from TerminalSettings.EMPTY.
                            val previous = terminalSettingsDao.getSettings(device.address)?.map()
                            val terminalConfig = previous ?: TerminalSettings.EMPTY
                            val latest = this.map()
                            latest.id = terminalConfig.id
                            latest.terminalMacAddress = device.address
                            terminalSettingsDao.upsert(latest)
                            CheckParamResult.Success
                        }
                    }
                }
            }
            is HipsApiResponse.Failure -> {
                // The cast expects every failure to carry a HipsNetworkError; any other error type
                // throws here and reaches start's onErrorReturn instead of becoming this Failure.
                val error = (response.error as HipsNetworkError).error
                CheckParamResult.Failure(
                    HipsException(
                        hipsDeclineErrorCode = HipsDeclineErrorCode.getReason(error.type),
                        errorMessage = error.message,
                        internalContext = 16
                    )
                )
            }
        }
    }

    /**
     * Rebuilds the request from fresh terminal state after installation, so the reported versions
     * are the ones the terminal now runs, then posts it through the same check path that start
     * uses.
     */
    private fun performApiUpdateComplete(
        cashierToken: String?,
        emitter: ObservableEmitter<CheckParamResult>,
    ): CheckParamResult {
        emitter.onNext(CheckParamResult.UpdateFinalizing)
        // This reconnects if needed, soft-resets and disconnects again, so the link is closed
        // again by the time postCheckApi runs.
        val result = getParamUpdateBundle(
            cashierToken = cashierToken,
            emitter = emitter
        )

        val hipsRequestBodyParam = HipsParamUpdateRequestBody.from(
            paramUpdateBundle = result
        )

        // copy replaces whatever applied_updates from() produced with the ids collected during
        // this pass.
        val request = hipsRequestBodyParam.copy(
            applied_updates = appliedUpdates.map { it.id }
        )
        logger.log(logTag, "---- performApiUpdateComplete ----")
        logger.log(logTag, "---- Applied updates: ${appliedUpdates.map { it.id }} ----")
        return postCheckApi(request)
    }

    /**
     * Nothing runs until subscription; then the whole flow executes inside create on the io
     * scheduler, and any exception thrown anywhere in it ends the stream through onErrorReturn as
     * a single Failure.
     */
    fun start(bundle: ParamUpdateBundle): Observable<CheckParamResult> {
        return Observable.create { emitter ->
            emitter.onNext(CheckParamResult.Initializing)

            val result = getParamUpdateBundle(
                cashierToken = bundle.cashierToken,
                emitter = emitter,
            )

            // Reset before the first pass so that a previous run's count does not shrink this
            // run's re-run budget.
            nbrOfUpdatePasses = 0
            val hipsRequestBodyParam = HipsParamUpdateRequestBody.from(
                paramUpdateBundle = result
            )

            // Only UpdatesAvailable starts installation; Success, TerminalBlocked and Failure from
            // the first check go straight to the subscriber.
            when (val postCheckApiResult = postCheckApi(hipsRequestBodyParam)) {
                is CheckParamResult.UpdatesAvailable -> {
                    initializeUpdates(
                        paramUpdates = postCheckApiResult.updates,
                        cashierToken = result.cashierToken,
                        emitter = emitter,
                    )
                }
                else -> {
                    emitter.onNext(postCheckApiResult)
                }
            }
        }
            .subscribeOn(schedulerProvider.io())
            .onErrorReturn { throwable ->
                if (throwable is HipsException) {
                    // A HipsException already carries a decline code and context, so it passes
                    // through unchanged; any other throwable is reported and wrapped as an
                    // unexpected error with its message appended.
                    CheckParamResult.Failure(throwable)
                } else {
                    reportException(throwable, internalContext = 15)
                    CheckParamResult.Failure(
                        error = HipsException(
                            hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                            errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error) + " ${throwable.message}",
                            internalContext = 15,
                        )
                    )
                }
            }
    }

    /**
     * Runs one pass: fetch every file first, install only if every fetch succeeded, then report to
     * the backend and recurse while it returns more updates. A failed fetch ends the pass early
     * with a Failure and skips both installation and the completion call.
     */
    private fun initializeUpdates(
        paramUpdates: List<ParamUpdate>,
        cashierToken: String?,
        emitter: ObservableEmitter<CheckParamResult>,
    ) {
        emitter.onNext(CheckParamResult.InProgress)
        // Cleared per pass so that the completion request lists only the ids installed in this
        // pass, not those from earlier recursive passes.
        appliedUpdates.clear()
        logger.log(logTag, "---- initializeUpdates ----")
        logger.log(logTag, "---- Applied updates: ${appliedUpdates.size} ----")
        val successDownloads = mutableListOf<FileResult>()
        paramUpdates.forEach { update ->
            try {
                emitter.onNext(CheckParamResult.DownloadingFiles)
                // A URL fetch that fails inside downloadFileContent may already have emitted its
                // own Failure; the subscriber then also receives the Failure emitted below.
                val fileResult = downloadFileContent(update, emitter)
                if (fileResult.isFileCreated) {
                    successDownloads.add(fileResult)
                } else {
                    emitter.onNext(
                        CheckParamResult.Failure(
                            error = HipsException(
                                hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                                errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error),
                                internalContext = 18
                            )
                        )
                    )
                    return
                }
            } catch (e: HipsException) {
                // A HipsException from a download, such as the wrapped network error, is reported
                // as it is and stops the pass.
                emitter.onNext(CheckParamResult.Failure(e))
                return
            } catch (e: IOException) {
                emitter.onNext(
                    CheckParamResult.Failure(
                        error = HipsException(
                            hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                            errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error),
                            internalContext = 18
                        )
                    )
                )
                return
            }
        }
        // Only written files reach installation; because any failed fetch returned earlier, this
        // is every update of the pass.
        val updatableFiles = successDownloads.map { it.paramUpdate }

        // installAllUpdates either returns true or throws. A HipsException becomes a Failure event
        // and skips the completion call, while other exceptions leave this method and reach
        // start's onErrorReturn.
        val areInstalled = try {
            installAllUpdates(updatableFiles, emitter)
            true
        } catch (e: HipsException) {
            emitter.onNext(CheckParamResult.Failure(e))
            false
        }

        if (areInstalled) {
            when (val result = performApiUpdateComplete(cashierToken, emitter)) {
                is CheckParamResult.UpdatesAvailable -> {
                    // The first pass runs with the counter at 0 and each re-run increments it
                    // first, so up to ten re-runs follow the initial pass (eleven passes in all)
                    // before Failure 112 is emitted.
                    if (nbrOfUpdatePasses < maxUpdatePasses) {
                        nbrOfUpdatePasses++
                        initializeUpdates(result.updates, cashierToken, emitter)
                    } else {
                        emitter.onNext(
                            CheckParamResult.Failure(
                                error = HipsException(
                                    hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                                    errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error),
                                    internalContext = 112
                                )
                            )
                        )
                    }
                }
                else -> {
                    emitter.onNext(result)
                }
            }
        }

        // Runs whenever a pass gets this far, including after a recursive pass has returned and
        // after an install failure, so the terminal link is released.
        connector.disconnect(
            disconnectionTimeout = 5000L,
            emitter = emitter,
            result = { /* no op */ }
        )
    }

    /**
     * Reads the terminal's current software versions and configuration for a check request. It
     * throws code 59 when no connection can be made, 60 when the manager has no client and 61 when
     * either read returns null, and none of these is caught here.
     */
    private fun getParamUpdateBundle(
        cashierToken: String?,
        emitter: ObservableEmitter<CheckParamResult>,
    ): ParamUpdateBundle {
        if (assertTerminalConnection(emitter)) {
            val mpiClient = miuraManager.mpiClient ?: throw HipsException(
                hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error),
                internalContext = 60
            )
            // The soft-reset response carries the software info used below, so this reset also
            // serves as the version read.
            val softwareInfoPrep = mpiClient.resetDevice(interfaceType, ResetDeviceType.Soft_Reset)
            val pedConfiguration = mpiClient.configuration
            // Disconnects before the backend call so the terminal link is not held open meanwhile;
            // the install stages reconnect through assertTerminalConnection.
            connector.disconnect(
                disconnectionTimeout = 5000L,
                emitter = emitter,
                result = { /* no op */ }
            )
            // Both reads must be present; the two version-validity flags are set to true as
            // constants.
            return if (pedConfiguration != null && softwareInfoPrep != null) {
                val softwareInfo: SoftwareInfo = with(softwareInfoPrep) {
                    SoftwareInfo(
                        serialNumber = serialNumber,
                        osType = osType,
                        osVersion = osVersion,
                        mpiType = mpiType,
                        mpiVersion = mpiVersion,
                        isOsVersionValid = true,
                        isMpiVersionValid = true,
                    )
                }
                ParamUpdateBundle(
                    firmwareVersion = softwareInfo.osVersion,
                    mpiVersion = softwareInfo.mpiVersion,
                    pedConfig = PEDConfig(pedConfiguration),
                    cashierToken = cashierToken
                )
            } else {
                throw HipsException(
                    hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                    errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error),
                    internalContext = 61
                )
            }
        }
        throw HipsException(
            hipsDeclineErrorCode = HipsDeclineErrorCode.TERMINAL_COMMUNICATION_ERROR,
            errorMessage = appResources.getString(R.string.hips_core_decline_error_terminal_connection_error),
            internalContext = 59
        )
    }

    /**
     * Installs one file in its own terminal session: message, file clear, stream, hard reset and
     * reboot wait. The update is recorded as applied right after its stream succeeds, before the
     * reset and the reboot wait.
     */
    private fun installUpdate(
        paramUpdate: ParamUpdate,
        loadingMessage: String,
        emitter: ObservableEmitter<CheckParamResult>
    ) {
        emitter.onNext(CheckParamResult.InstallingFiles)
        if (assertTerminalConnection(emitter)) {
            val mpiClient = miuraManager.mpiClient ?: throw HipsException(
                hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error),
                internalContext = 60
            )
            displayMessage(loadingMessage, mpiClient)
            // The clear result is ignored, so the stream is attempted even when clearing got no
            // response.
            clearFiles(mpiClient)
            val didInstall = installFileOnTerminal(
                paramUpdate = paramUpdate,
                mpiClient = mpiClient,
                emitter = emitter
            )
            if (didInstall) {
                appliedUpdates.add(paramUpdate)
            }
            // The hard reset's result is not checked; rebootingDevice judges the outcome by
            // watching the link drop and return, and a HipsException from that wait propagates out
            // through installAllUpdates.
            hardReset(mpiClient, emitter)
            rebootingDevice(
                rebootTimeMs = 30_000L,
                emitter = emitter
            )
            return
        }
        throw HipsException(
            hipsDeclineErrorCode = HipsDeclineErrorCode.TERMINAL_COMMUNICATION_ERROR,
            errorMessage = appResources.getString(R.string.hips_core_decline_error_terminal_connection_error),
            internalContext = 59
        )
    }

    /**
     * Short-circuits: a connect with a 10 s timeout is attempted only when the connector reports
     * no link, and its return value becomes the result.
     */
    private fun assertTerminalConnection(
        emitter: ObservableEmitter<CheckParamResult>
    ) = connector.isConnected() || connector.connect(
        connectionTimeout = 10_000L,
        emitter = emitter,
        result = { /* no op */ }
    )


    /**
     * Works like installUpdate but streams two files in one session, so a file and its support
     * file are applied by the same hard reset. Each file is recorded on its own, so one can count
     * as applied while the other does not, and the second stream runs even if the first fails.
     */
    private fun installUpdatePair(
        firmwareUpdate: ParamUpdate,
        firmwareSupportUpdate: ParamUpdate,
        loadingMessage: String,
        emitter: ObservableEmitter<CheckParamResult>
    ) {
        emitter.onNext(CheckParamResult.InstallingFiles)
        if (assertTerminalConnection(emitter)) {
            val mpiClient = miuraManager.mpiClient ?: throw HipsException(
                hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error),
                internalContext = 60
            )
            displayMessage(loadingMessage, mpiClient)
            clearFiles(mpiClient)
            val didInstallFirmware = installFileOnTerminal(
                paramUpdate = firmwareUpdate,
                mpiClient = mpiClient,
                emitter = emitter
            )
            val didInstallFirmwareSupport = installFileOnTerminal(
                paramUpdate = firmwareSupportUpdate,
                mpiClient = mpiClient,
                emitter = emitter
            )

            if (didInstallFirmware) {
                appliedUpdates.add(firmwareUpdate)
            }
            if (didInstallFirmwareSupport) {
                appliedUpdates.add(firmwareSupportUpdate)
            }

            hardReset(mpiClient, emitter)
            rebootingDevice(
                rebootTimeMs = 30_000L,
                emitter = emitter
            )
            return
        }
        throw HipsException(
            hipsDeclineErrorCode = HipsDeclineErrorCode.TERMINAL_COMMUNICATION_ERROR,
            errorMessage = appResources.getString(R.string.hips_core_decline_error_terminal_connection_error),
            internalContext = 59
        )
    }

    /**
     * Streams the file that downloadFileContent wrote under storagePath with the same fileName. It
     * returns false without contacting the terminal when that file is missing, and otherwise
     * returns the streaming result.
     */
    private fun installFileOnTerminal(
        paramUpdate: ParamUpdate,
        mpiClient: MpiClient,
        emitter: ObservableEmitter<CheckParamResult>,
    ): Boolean {
        logger.log(logTag, "installFileOnTerminal: $paramUpdate ")
        val downloadedFile = File(storagePath, paramUpdate.fileName)

        if (!downloadedFile.exists()) return false

        val fileInputStream = FileInputStream(downloadedFile)

        // available() on a fresh FileInputStream gives the bytes left to read, which serves as the
        // denominator for progress; for a 2048-byte file, a callback reporting 512 emits 25.
        val totalFileBytes = fileInputStream.available()

        val isSuccess = StreamBinaryFile.streamBinaryFile(
            mpiClient,
            interfaceType,
            paramUpdate.fileName,
            fileInputStream,
            StreamBinaryFile.ProgressCallback { progress ->
                val percentage = progress * 100 / totalFileBytes
                emitter.onNext(
                    CheckParamResult.InstallProgress(
                        progress = percentage,
                        currentUpdate = paramUpdate.index,
                        totalUpdates = paramUpdate.total
                    )
                )
            }
        )
        // The local copy is deleted whether or not the stream succeeded, so a later retry needs a
        // fresh download.
        val isDeleted = downloadedFile.delete()
        logger.log(logTag, "downloadedFile deleted $isDeleted")
        return isSuccess
    }

    /**
     * Issues a Clear_Files reset and returns true only when the terminal answered.
     */
    private fun clearFiles(mpiClient: MpiClient): Boolean {
        val clearFilesResponse = mpiClient.resetDevice(interfaceType, ResetDeviceType.Clear_Files)
        return clearFilesResponse != null
    }

    /**
     * Centers the text for the terminal display; returns false when mpiClient is null or
     * displayText returns null, which rebootingDevice uses as its reconnection probe.
     */
    private fun displayMessage(message: String, mpiClient: MpiClient?): Boolean {
        val centeredText = DisplayTextUtils.getCenteredText(message)
        val textResponse = mpiClient?.displayText(
            interfaceType,
            centeredText,
            true,
            false,
            false
        )
        return textResponse != null
    }

    /**
     * Emits ApplyingUpdates before the reset; the Boolean only reports whether the terminal
     * answered.
     */
    private fun hardReset(
        mpiClient: MpiClient,
        emitter: ObservableEmitter<CheckParamResult>
    ): Boolean {
        emitter.onNext(CheckParamResult.ApplyingUpdates)
        val resetMiuraDevice =
            mpiClient.resetDevice(interfaceType, ResetDeviceType.Hard_Reset)
        logger.log(logTag, "file upload: hard reset $resetMiuraDevice")
        return resetMiuraDevice != null
    }

    /**
     * Waits for the terminal to restart after a hard reset: disconnect, fixed sleep, wait for the
     * link to drop, then reconnect until the terminal accepts a display command twice. Returns
     * true on success; on reconnect timeout it emits Failure 62 and returns false.
     */
    private fun rebootingDevice(
        rebootTimeMs: Long,
        emitter: ObservableEmitter<CheckParamResult>
    ): Boolean {
        emitter.onNext(CheckParamResult.RebootingDevice)
        val disconnectSuccess = connector.disconnect(
            disconnectionTimeout = 5000L,
            emitter = emitter,
            result = { /* no op */ }
        )

        val timeoutMs = 600_000L
        // Fixed pause of rebootTimeMs before polling starts: 30 s for single and paired installs,
        // 10 s for the batch of other files.
        Thread.sleep(rebootTimeMs)
        logger.log(logTag, "rebootingDevice... disconnect $disconnectSuccess and wait ${timeoutMs}ms")

        // This polls the manager's own connector, not the RxConnector field. It checks once a
        // second for up to 600 s until the link drops after the hard reset. If the link never
        // drops, the method throws a HipsException so the pass stops and nothing is reported as
        // applied.
        var isDeviceConnected = miuraManager.connector?.isConnected() == true
        var currentTime = 0L
        while (isDeviceConnected && currentTime < timeoutMs) {
            Thread.sleep(1000L)
            isDeviceConnected = miuraManager.connector?.isConnected() == true
            logger.log(logTag, "Waiting to disconnect after hard reset ...... isDeviceConnected $isDeviceConnected $currentTime < $timeoutMs")
            currentTime += 1000L
        }

        if (isDeviceConnected) {
            logger.log(logTag, "Terminal did not reboot before timeout hit, abort since update was not applied")
            throw HipsException(
                hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error),
                internalContext = 62
            )
        }

        // currentTime grows by 1000 per round regardless of connect time and the 3 s pause, so it
        // counts rounds; the loop stops after 600 rounds or at the first confirmed display.
        var connectionSuccess = false
        currentTime = 0L

        var isWaitingToConnect = false

        while (!connectionSuccess && currentTime < timeoutMs) {
            if (!isWaitingToConnect) {
                // The callback flags a Connected result, and once the flag is set, later rounds
                // skip connect and only retry the display check.
                connector.connect(
                    connectionTimeout = 10_000L,
                    emitter = emitter,
                    result = {
                        isWaitingToConnect = it == ConnectionResult.Connected
                    }
                )
            }
            if (isWaitingToConnect) {
                // A connection counts only when two display writes 3 s apart both succeed; if the
                // first fails, the round ends and the next round retries without reconnecting.
                var writeMessageSuccess = displayMessage("REBOOT COMPLETE", miuraManager.mpiClient)
                logger.log(logTag, "Attempting to write message to terminal, step 1 ...... $writeMessageSuccess")
                Thread.sleep(3000L)
                if (writeMessageSuccess) {
                    writeMessageSuccess = displayMessage("REBOOT COMPLETE", miuraManager.mpiClient)
                    logger.log(logTag, "Attempting to write message to terminal, step 2 ...... $writeMessageSuccess")
                    connectionSuccess = writeMessageSuccess
                }
            }
            logger.log(logTag, "Attempting to re-connect to terminal ...... $currentTime < $timeoutMs")
            Thread.sleep(1000L)
            currentTime += 1000L
        }
        logger.log(logTag, "isConnectionSuccessfulAfterReboot $connectionSuccess")
        if (connectionSuccess) {
            return true
        }
        // Failure code 62 is emitted here when reconnecting times out. A terminal that never
        // disconnected throws code 62 above instead.
        emitter.onNext(
            CheckParamResult.Failure(
                error = HipsException(
                    hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                    errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error),
                    internalContext = 62
                )
            )
        )
        return false
    }

    /**
     * Produces the local file for an update, preferring inline base64 content over the resource
     * URL; with neither, it returns a not-created result without emitting anything.
     */
    private fun downloadFileContent(
        paramUpdate: ParamUpdate,
        emitter: ObservableEmitter<CheckParamResult>,
    ): FileResult {
        with(paramUpdate) {
            return when {
                fileContentBase64.isNotEmpty() -> {
                    emitter.onNext(CheckParamResult.DecodingFiles)
                    // Base64.decode throws IllegalArgumentException on malformed input, which
                    // neither this method nor initializeUpdates catches, so it reaches start's
                    // onErrorReturn.
                    val decodedBytes = Base64.decode(fileContentBase64, Base64.DEFAULT)
                    val outputFile = File(storagePath, fileName)

                    var fileCreated = true
                    try {
                        // The decoded array doubles as the read buffer: the first read copies
                        // every byte onto itself and returns the full length, and the next returns
                        // -1, so a 1000-byte payload goes out in one 1000-byte write.
                        ByteArrayInputStream(decodedBytes).use { input ->
                            FileOutputStream(outputFile).use { output ->
                                var bytes = input.read(decodedBytes)
                                while (bytes != -1) {
                                    output.write(decodedBytes, 0, bytes)
                                    bytes = input.read(decodedBytes)
                                }
                                output.flush()
                            }
                        }
                    } catch (e: IOException) {
                        fileCreated = false
                    }
                    FileResult(fileCreated, paramUpdate)
                }
                // URL downloads emit their own Failure events (17 when saving fails, 103 for an
                // unsuccessful HTTP status) and still return a FileResult; only thrown exceptions
                // become code 102.
                resourceUrl.isNotEmpty() -> {
                    logger.log(logTag, "downloadFileContent: $resourceUrl ")
                    emitter.onNext(CheckParamResult.DownloadingFiles)
                    var fileCreated = true
                    try {
                        val response = hipsDataSource.downloadParamUpdates(resourceUrl)
                        if (response.isSuccessful) {
                            val success = saveResponseBody(paramUpdate, response.body())
                            if (!success) {
                                emitter.onNext(
                                    CheckParamResult.Failure(
                                        error = HipsException(
                                            hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                                            errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error),
                                            internalContext = 17
                                        )
                                    )
                                )
                                fileCreated = false
                            }
                        } else {
                            emitter.onNext(
                                CheckParamResult.Failure(
                                    error = HipsException(
                                        hipsDeclineErrorCode = HipsDeclineErrorCode.API_CONNECTION_ERROR,
                                        errorMessage = appResources.getString(R.string.hips_core_decline_error_api_connection_error),
                                        internalContext = 103
                                    )
                                )
                            )
                            fileCreated = false
                        }
                    } catch (e: Exception) {
                        // Any exception from the request or the save, not only IOException, is
                        // replaced by this HipsException without the original cause.
                        throw HipsException(
                            hipsDeclineErrorCode = HipsDeclineErrorCode.API_CONNECTION_ERROR,
                            errorMessage = appResources.getString(R.string.hips_core_decline_error_api_connection_error),
                            internalContext = 102
                        )
                    }
                    FileResult(fileCreated, paramUpdate)
                }
                else -> {
                    FileResult(false, paramUpdate)
                }
            }
        }
    }

    /**
     * Writes the body to fileName under storagePath; returns false for a null body or for an
     * IOException while reading or writing, and true once the copy finishes.
     */
    private fun saveResponseBody(
        paramUpdate: ParamUpdate,
        body: ResponseBody?
    ): Boolean {
        if (body == null) return false
        val outputFile = File(storagePath, paramUpdate.fileName)
        return try {
            val input = body.byteStream()
            // Content length is -1 when unknown, so fall back to a default buffer size
            val buffer = ByteArray(body.contentLength().toInt().takeIf { it > 0 } ?: DEFAULT_BUFFER_SIZE)
            // use closes the body stream and the output file even when a copy step throws.
            input.use {
                FileOutputStream(outputFile).use { output ->
                    var bytes = input.read(buffer)
                    while (bytes != -1) {
                        output.write(buffer, 0, bytes)
                        bytes = input.read(buffer)
                    }
                    output.flush()
                }
            }
            return true
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Installs in fixed stages: firmware files by type, then one template, then all other files in
     * one session. Each firmware and template stage reboots the terminal separately, and a thrown
     * HipsException skips every later stage.
     */
    @Throws(HipsException::class)
    private fun installAllUpdates(
        updates: List<ParamUpdate>,
        emitter: ObservableEmitter<CheckParamResult>,
    ): Boolean {
        // Types that go through the firmware stage; everything else is either TEMPLATE or part of
        // the batch in step 3.
        val firmwareTypes = setOf(
            ParamFileType.FIRMWARE,
            ParamFileType.FIRMWARE_OS,
            ParamFileType.FIRMWARE_OS_SUPPORT,
            ParamFileType.FIRMWARE_KERNEL,
            ParamFileType.FIRMWARE_KERNEL_SUPPORT,
            ParamFileType.FIRMWARE_MPI,
        )

        // Only the first update of each firmware type is installed; further updates of the same
        // type are skipped in this pass.
        val (firmwareUpdates, nonFirmwareUpdates) = updates.partition { it.fileType in firmwareTypes }
        val (templateUpdates, otherUpdates) = nonFirmwareUpdates.partition { it.fileType == ParamFileType.TEMPLATE }

        // Step 1: Install firmware in precise order if files exist
        firmwareUpdates.firstOrNull { it.fileType == ParamFileType.FIRMWARE }?.let {
            installUpdate(it, " Updating firmware\n Please Wait...", emitter)
        }
        val firmwareOs = firmwareUpdates.firstOrNull { it.fileType == ParamFileType.FIRMWARE_OS }
        val firmwareOsSupport =
            firmwareUpdates.firstOrNull { it.fileType == ParamFileType.FIRMWARE_OS_SUPPORT }
        // The OS file and its support file install only as a pair; if either is missing, neither
        // is installed in this pass.
        if (firmwareOs != null && firmwareOsSupport != null) {
            installUpdatePair(
                firmwareUpdate = firmwareOs,
                firmwareSupportUpdate = firmwareOsSupport,
                loadingMessage = " Updating firmware OS\n Please Wait...",
                emitter = emitter
            )
        }
        val firmwareKernel = firmwareUpdates.firstOrNull { it.fileType == ParamFileType.FIRMWARE_KERNEL }
        val firmwareKernelSupport = firmwareUpdates.firstOrNull { it.fileType == ParamFileType.FIRMWARE_KERNEL_SUPPORT }
        // Same pairing rule as the OS files: the kernel installs only together with its support
        // file.
        if (firmwareKernel != null && firmwareKernelSupport != null) {
            installUpdatePair(
                firmwareUpdate = firmwareKernel,
                firmwareSupportUpdate = firmwareKernelSupport,
                loadingMessage = " Updating kernel\n Please Wait...",
                emitter = emitter
            )
        }
        firmwareUpdates.firstOrNull { it.fileType == ParamFileType.FIRMWARE_MPI }?.let {
            installUpdate(it, " Updating MPI\n Please Wait...", emitter)
        }

        // Step 2: Install the first TEMPLATE, if any
        templateUpdates.firstOrNull()?.let {
            installUpdate(it, " Updating template\n Please Wait...", emitter)
        }

        // Step 3: Handle all other files
        if (otherUpdates.isNotEmpty()) {
            emitter.onNext(CheckParamResult.InstallingFiles)
            if (assertTerminalConnection(emitter)) {
                val mpiClient = miuraManager.mpiClient ?: throw HipsException(
                    hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                    errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error),
                    internalContext = 60
                )
                // Fixed 10 s pause after connecting, before the first command to the terminal.
                Thread.sleep(10_000)
                displayMessage(" Updating files\n Please Wait...", mpiClient)
                clearFiles(mpiClient)
                // All remaining files share one clear, one hard reset and one reboot wait, and
                // each is recorded only if its own stream succeeded.
                otherUpdates.forEach { update ->
                    val didInstall = installFileOnTerminal(
                        paramUpdate = update,
                        mpiClient = mpiClient,
                        emitter = emitter
                    )
                    if (didInstall) {
                        appliedUpdates.add(update)
                    }
                }
                hardReset(mpiClient, emitter)
                rebootingDevice(
                    rebootTimeMs = 10_000L,
                    emitter = emitter
                )
            } else {
                throw HipsException(
                    hipsDeclineErrorCode = HipsDeclineErrorCode.TERMINAL_COMMUNICATION_ERROR,
                    errorMessage = appResources.getString(R.string.hips_core_decline_error_terminal_connection_error),
                    internalContext = 59
                )
            }
        }

        return true
    }

    /**
     * Pairs a fetch outcome with its update; initializeUpdates keeps only the entries whose file
     * was written.
     */
    data class FileResult(
        val isFileCreated: Boolean,
        val paramUpdate: ParamUpdate
    )
}
