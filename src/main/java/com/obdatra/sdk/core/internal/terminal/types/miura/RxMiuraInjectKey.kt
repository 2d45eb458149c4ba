/*
 * Runs remote key injection on a Miura terminal and reports progress as an RxJava Observable of
 * InjectKeyResult events. start connects through RxConnector, reads the P2PE status, and returns
 * early if the terminal already has keys and force is false. Otherwise it initialises P2PE, reads
 * four files from the device, sends them to HipsDataSource, writes the returned files back,
 * imports them and checks the status again. The MpiClient taken from miuraManager after connecting
 * is passed to every helper, so the helpers only work inside start's flow. A HipsException is
 * emitted as a Failure before the disconnect, and other exceptions end up in onErrorReturn.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura

import android.content.res.Resources
import com.obdatra.sdk.android.terminal.miura.MpiClient
import com.obdatra.sdk.android.terminal.miura.api.executor.MiuraManager
import com.obdatra.sdk.android.terminal.miura.api.objects.P2PEStatus
import com.obdatra.sdk.android.terminal.miura.api.utils.DisplayTextUtils
import com.obdatra.sdk.android.terminal.miura.enums.InterfaceType
import com.obdatra.sdk.android.terminal.miura.enums.RKIError
import com.obdatra.sdk.core.R
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.bluetooth.Device
import com.obdatra.sdk.core.internal.database.dao.TerminalSettingsDao
import com.obdatra.sdk.core.internal.ext.reportException
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.model.HipsInjectKeysRequestBody
import com.obdatra.sdk.core.internal.model.HipsInjectKeysResponse
import com.obdatra.sdk.core.internal.model.HipsNetworkError
import com.obdatra.sdk.core.internal.model.TerminalSettings
import com.obdatra.sdk.core.internal.repo.HipsDataSource
import com.obdatra.sdk.core.internal.result.ConnectionResult
import com.obdatra.sdk.core.internal.result.HipsApiResponse
import com.obdatra.sdk.core.internal.result.InjectKeyResult
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.core.internal.terminal.types.miura.utils.MiuraFilesUtil
import com.obdatra.sdk.core.internal.terminal.types.miura.utils.RxConnector
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.File

internal class RxMiuraInjectKey(
    private val device: Device,
    private val miuraManager: MiuraManager,
    private val hipsDataSource: HipsDataSource,
    private val schedulerProvider: SchedulerProvider,
    private val appResources: Resources,
    private val terminalSettingsDao: TerminalSettingsDao,
    logger: Logger,
    storagePath: String
) {

    /**
     * Every device call in this class goes through this single interface value.
     */
    private val deviceInterface = InterfaceType.MPI
    private val tag = RxMiuraInjectKey::class.java.simpleName

    /**
     * The connector is typed to InjectKeyResult so it can push connection events into the same
     * emitter that start uses.
     */
    private val connector = RxConnector<InjectKeyResult>(device, miuraManager, appResources, logger)

    init {
        // verify storage
        val fileDir = File(storagePath)
        // mkdir returns false when the directory already exists or cannot be created; the result
        // is only logged and never checked.
        logger.log(tag, "init: Directory created: ${fileDir.mkdir()} for ${fileDir.absolutePath}")
    }

    private fun createInjectRequestBody(
        p2peFiles: HashMap<String, String>,
        settings: TerminalSettings
    ): HipsInjectKeysRequestBody {

        // Keys are the device file names from p2peFileNames; a file that could not be read is sent
        // as an empty string, and test is always false.
        return HipsInjectKeysRequestBody(
            terminal_type = settings.terminalType,
            productionSignCert = p2peFiles["prod-sign.crt"] ?: "",
            terminalCert = p2peFiles["terminal.crt"] ?: "",
            temporaryCert = p2peFiles["temp-keyload.crt"] ?: "",
            suggestedIKSN = p2peFiles["suggested-iksn.txt"] ?: "",
            test = false
        )
    }

    private fun getStoredTerminalSettings(address: String): TerminalSettings {
        // If no settings row exists for the address, a copy of TerminalSettings.EMPTY with
        // terminalType "-5" is used instead, so the request body can still be built.
        return terminalSettingsDao.getSettings(address)
            ?.map()
            ?: TerminalSettings.EMPTY
                .copy(terminalType = "-5")
    }

    private fun initP2PE(mpiClient: MpiClient): Boolean {
        val initResult = mpiClient.p2peInit(deviceInterface)
        if (initResult.isError()) {
            // If the error carries no code, 0 is put into the message.
            val error  = initResult.asError()?.error?.value?:0
            throw HipsException(
                hipsDeclineErrorCode = HipsDeclineErrorCode.RKI_ERROR,
                errorMessage = appResources.getString(
                    R.string.hips_core_activation_p2pe_init_error, error
                ),
                internalContext = 100
            )
        }
        // Returns only true; failure is reported by throwing, and start ignores the return value.
        return true
    }

    private fun readP2PEInitFiles(mpiClient: MpiClient): HashMap<String, String> {
        val p2peFiles = hashMapOf<String, String>()
        // Files whose bytes come back null are skipped, so the map may hold fewer than four
        // entries.
        p2peFileNames
            .forEach { fileName ->
                val file = MiuraFilesUtil.getTerminalFileResult(
                    deviceFileName = fileName,
                    mpiClient = mpiClient,
                    interfaceType = deviceInterface
                ).fileBytes

                if (file != null) {
                    // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
                    p2peFiles[fileName] = String(file)
                }
            }
        return p2peFiles
    }

    private fun postInjectRequest(
        body: HipsInjectKeysRequestBody,
        emitter: ObservableEmitter<InjectKeyResult>,
        mpiClient: MpiClient
    ) {
        // InjectingKeys is emitted before the device is written, and InjectionSuccess only after
        // finishInjection's checks have passed.
        try {
            val result = hipsDataSource.requestKeys(body, device.address)
            when (result) {
                is HipsApiResponse.Success -> {

                    emitter.onNext(InjectKeyResult.InjectingKeys)

                    importKeys(mpiClient, result)

                    finishInjection(mpiClient)

                    emitter.onNext(InjectKeyResult.InjectionSuccess)

                }
                is HipsApiResponse.Failure -> {
                    // The decline code is derived from the network error's type and the message is
                    // taken from that error, with context 92.
                    throw HipsException(
                        HipsDeclineErrorCode.getReason((result.error as HipsNetworkError).error.type),
                        (result.error as HipsNetworkError).error.message,
                        92
                    )
                }
            }

        } catch (e: HipsException) {
            // Rethrown unchanged so that the specific codes from importKeys, finishInjection and
            // displayText reach the caller intact.
            throw e
        } catch (e: Exception) {
            // Any other exception, such as one from the request, is reported as an API connection
            // error with context 93.
            throw HipsException(
                hipsDeclineErrorCode = HipsDeclineErrorCode.API_CONNECTION_ERROR,
                errorMessage = appResources.getString(R.string.hips_core_decline_error_api_connection_error),
                internalContext = 93
            )
        }
    }

    /**
     * Checks the result after the import: the status must be readable, must no longer report
     * isInitialised, and must be PIN or SRED ready; each failed check throws with its own context
     * (94, 95, 96). Only then is the success text shown, and a display failure still throws
     * TECHNICAL_ERROR.
     */
    fun finishInjection(mpiClient: MpiClient) {
        val status: P2PEStatus = mpiClient.p2peStatus(deviceInterface)
            ?: throw HipsException(
                hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error),
                internalContext = 94
            )

        if (status.isInitialised) {
            throw HipsException(
                hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error),
                internalContext = 95
            )
        }

        if (!(status.isPINReady || status.isSREDReady)) {
            throw HipsException(
                hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error),
                internalContext = 96
            )

        }
        displayText(appResources.getString(R.string.hips_core_inject_success), mpiClient)

    }

    /**
     * Creates a cold Observable that runs the whole flow on the io scheduler for each
     * subscription; force set to true injects again even when the terminal already reports keys.
     */
    fun start(force: Boolean): Observable<InjectKeyResult> {
        return Observable.create<InjectKeyResult> { emitter ->
            try {
                // Connects with a 10000 ms timeout; Connecting is mapped to Initializing and
                // Connected to InProgress, and other connection results are not forwarded here.
                val connected = connector.connect(10000L, emitter) { result ->
                    if (result is ConnectionResult.Connecting) {
                        emitter.onNext(InjectKeyResult.Initializing)
                    } else if (result is ConnectionResult.Connected) {
                        emitter.onNext(InjectKeyResult.InProgress)
                    }
                }
                // A false result means the connection did not come up, reported with context 89.
                if (!connected) {
                    throw HipsException(
                        hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                        errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error),
                        internalContext = 89
                    )
                }
                // The client only exists after a successful connect, so this lookup must follow
                // connect.
                val mpiClient = miuraManager.mpiClient
                    ?: throw HipsException(
                        hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                        errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error),
                        internalContext = 90
                    )
                val status: P2PEStatus = mpiClient.p2peStatus(deviceInterface)
                    ?: throw HipsException(
                        hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                        errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error),
                        internalContext = 91
                    )
                // The terminal counts as already registered when either the PIN or the SRED side
                // is ready.
                val isRegistered = status.isPINReady || status.isSREDReady
                if (!force && isRegistered) {
                    // Already registered and not forced: success is emitted without contacting the
                    // host or touching the device files.
                    emitter.onNext(InjectKeyResult.InjectionSuccess)
                } else {
                    // Runs in this order: load settings, show the prompt, initialise P2PE, read
                    // the files, then build and post the request.
                    val settings = getStoredTerminalSettings(device.address)
                    displayText("Preparing for\nKey injection...", mpiClient)
                    initP2PE(mpiClient)
                    val p2peFiles = readP2PEInitFiles(mpiClient)
                    val body = createInjectRequestBody(p2peFiles, settings)
                    postInjectRequest(body, emitter, mpiClient)
                }
            } catch (e: HipsException) {

                // The exception is emitted as a normal item rather than an error, so the stream is
                // not terminated and the disconnect below still runs.
                emitter.onNext(
                    InjectKeyResult.Failure(e)
                )
            }
            // Disconnect from the device
            connector.disconnect(disconnectionTimeout = 5000L, emitter = emitter) { result ->
                emitter.onNext(InjectKeyResult.OnConnectionResult(result))
            }
        }.subscribeOn(schedulerProvider.io())
            .onErrorReturn {
                // Catches whatever escapes create, for example exceptions that are not
                // HipsException. Non-Hips errors are reported with code 88 and wrapped as
                // UNEXPECTED_ERROR, so subscribers always receive a Failure item instead of
                // onError.
                if (it is HipsException) {
                    InjectKeyResult.Failure(it)
                } else {
                    it.reportException(88)
                    InjectKeyResult.Failure(
                        HipsException(
                            hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                            errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error),
                            internalContext = 88
                        )
                    )
                }
            }
    }

    /**
     * Each update's base64 content is decoded and written to the device under the update's name.
     * p2peImport runs even when updates is null or empty.
     */
    fun importKeys(
        mpiClient: MpiClient,
        hostResponse: HipsApiResponse.Success<HipsInjectKeysResponse>
    ) {

        // Import keys....
        hostResponse.result.updates?.let { updates ->
            updates.forEach { fileUpdate ->
                val file = MiuraFilesUtil.decodeFileContent(fileUpdate.content_base64.orEmpty())
                // Content that decodes to null is skipped without error.
                file?.let {
                    val putResult = MiuraFilesUtil.putDeviceFile(
                        mpiClient,
                        file,
                        deviceInterface,
                        fileUpdate.name
                    )
                    // A failed write stops the import at that file, and its name goes into the
                    // message with context 97.
                    if (!putResult) {
                        throw HipsException(
                            hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                            errorMessage = appResources.getString(
                                R.string.hips_core_inject_files_failure,
                                fileUpdate.name
                            ),
                            internalContext = 97
                        )
                    }

                }
            }
        }
        val importResult = mpiClient.p2peImport(deviceInterface)
        // Any RKIError other than NoError fails the import, and its numeric value goes into the
        // message with context 98.
        if (importResult != RKIError.NoError) {
            throw HipsException(
                hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                errorMessage = appResources.getString(
                    R.string.hips_core_inject_rki_failure,
                    importResult.value
                ),
                internalContext = 98
            )
        }
    }

    /**
     * Centers the text with DisplayTextUtils before sending it. It returns only true, because a
     * false result from the device throws TECHNICAL_ERROR with context 99.
     */
    fun displayText(text: String, mpiClient: MpiClient): Boolean {
        val line1Raw = DisplayTextUtils.getCenteredText(text)
        val displayed =
            mpiClient.displayText(
                deviceInterface,
                line1Raw,
                true,
                false,
                false
            )
        if (!displayed) {
            throw HipsException(
                hipsDeclineErrorCode = HipsDeclineErrorCode.TECHNICAL_ERROR,
                errorMessage = appResources.getString(R.string.hips_core_decline_error_technical_error),
                internalContext = 99
            )
        }
        return true
    }

    companion object {

        /**
         * These names are used both to fetch files from the device and as the map keys that
         * createInjectRequestBody looks up, so the two must stay identical.
         */
        val p2peFileNames = listOf(
            "prod-sign.crt",
            "terminal.crt",
            "temp-keyload.crt",
            "suggested-iksn.txt"
        )
    }

}
