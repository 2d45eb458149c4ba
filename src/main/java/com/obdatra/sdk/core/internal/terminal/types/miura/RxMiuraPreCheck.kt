/*
 * Runs a terminal pre-check as an Observable of PreCheckResult events. startPreCheck connects
 * through RxConnector, loads terminal info, sets the terminal clock and may disconnect. It then
 * may upload the stored offline batch and, for activated terminals, loads settings and replays
 * stored reversals before emitting Complete. The helper methods take the same emitter, so their
 * progress events interleave with the main sequence. mpiClient is written after each successful
 * connect and is read by the info loader and the clock call. HipsException becomes a Failure item
 * directly; other errors are wrapped by onErrorReturn.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura

import android.content.res.Resources

import com.obdatra.sdk.android.terminal.miura.MpiClient
import com.obdatra.sdk.android.terminal.miura.api.executor.MiuraManager
import com.obdatra.sdk.android.terminal.miura.enums.InterfaceType
import com.obdatra.sdk.core.R
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.database.dao.OfflineBatchDao
import com.obdatra.sdk.core.internal.database.dao.ReversalTransactionsDao
import com.obdatra.sdk.core.internal.ext.reportException
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.model.HipsOfflineBatchRequestBody
import com.obdatra.sdk.core.internal.model.PreCheckBundle
import com.obdatra.sdk.core.internal.model.TerminalSettings
import com.obdatra.sdk.core.internal.repo.HipsDataSource
import com.obdatra.sdk.core.internal.result.ActivationStatus
import com.obdatra.sdk.core.internal.result.HipsApiResponse
import com.obdatra.sdk.core.internal.result.PreCheckResult
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.core.internal.terminal.device.Store
import com.obdatra.sdk.core.internal.terminal.device.TerminalTokenStore
import com.obdatra.sdk.core.internal.terminal.types.miura.capabilities.TerminalInfoLoader
import com.obdatra.sdk.core.internal.terminal.types.miura.capabilities.TerminalSettingsLoader
import com.obdatra.sdk.core.internal.terminal.types.miura.utils.RxConnector
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import java.util.Date

internal class RxMiuraPreCheck(
    private val miuraTerminalDevice: MiuraTerminalDevice,
    private val miuraManager: MiuraManager,
    private val terminalInfoLoader: TerminalInfoLoader,
    private val terminalSettingsLoader: TerminalSettingsLoader,
    private val interfaceType: InterfaceType,
    private val terminalTokenStore: Store<TerminalTokenStore.Load>,
    private val deviceAddressPath: String,
    private val schedulerProvider: SchedulerProvider,
    private val offlineBatchDao: OfflineBatchDao,
    private val reversalTransactionsDao: ReversalTransactionsDao,
    private val hipsDataSource: HipsDataSource,
    private val resources: Resources,
    private val logger: Logger,
) {

    private val tag: String = RxMiuraPreCheck::class.java.simpleName
    /**
     * Typed with PreCheckResult so connect and disconnect can push their connection events into
     * the pre-check's own emitter.
     */
    private val rxConnector = RxConnector<PreCheckResult>(miuraTerminalDevice.device, miuraManager, resources, logger)
    /**
     * Stays null until a connect succeeds; the ?. on systemClock skips the clock update while it
     * is null.
     */
    private var mpiClient: MpiClient? = null

    /**
     * Uploads the stored offline batch and deletes the entries the server accepted or rejected.
     * Returns whether offline batch entries remain afterwards.
     */
    fun syncOfflineBatch(emitter: ObservableEmitter<PreCheckResult>): Boolean {
        // A failed database read becomes a TECHNICAL_ERROR HipsException, which startPreCheck
        // emits as a Failure item rather than reporting it as unexpected.
        val offlineBatchLocal = try {
            offlineBatchDao.getBatch()
        } catch (ex: Exception) {
            throw HipsException(
                HipsDeclineErrorCode.TECHNICAL_ERROR,
                resources.getString(R.string.hips_core_decline_error_database_state_error),
                78,
                ex
            )
        }
        var offlineSyncAvailableAfterUpload = false
        // With an empty batch no request is sent, no sync event is emitted, and the method returns
        // false.
        if (offlineBatchLocal.isNotEmpty()) {
            try {
                emitter.onNext(PreCheckResult.OfflineSyncInProgress)
                val forUpload = offlineBatchLocal.map { it.map() }
                val body = HipsOfflineBatchRequestBody(forUpload)
                val response = hipsDataSource.postBatchUpload(body, deviceAddressPath)
                if (response is HipsApiResponse.Success) {
                    // Both accepted and rejected hashes are removed locally, and entries the
                    // server did not mention stay stored. Example: local A, B, C, accepted [A],
                    // rejected [C] deletes A and C, leaves B, and the method returns true.
                    val offlineHashReferences = response.result.accepted + response.result.rejected
                    // first local entry matching each returned hash
                    val filtered = offlineHashReferences.mapNotNull { reference ->
                        offlineBatchLocal.firstOrNull { it.hash == reference.hash }
                    }
                    offlineBatchDao.deleteAll(filtered)
                    emitter.onNext(PreCheckResult.OfflineSyncComplete)
                } else if (response is HipsApiResponse.Failure) {
                    emitter.onNext(PreCheckResult.OfflineSyncFailure)
                }
            } catch (ex: Exception) {
                // Any exception during mapping, upload or delete becomes a failure event instead
                // of ending the pre-check.
                emitter.onNext(PreCheckResult.OfflineSyncFailure)
            }
            // This second read is outside both try blocks, so a database exception here reaches
            // onErrorReturn and is wrapped as UNEXPECTED_ERROR.
            offlineSyncAvailableAfterUpload = offlineBatchDao.getBatch().isNotEmpty()
        }
        return offlineSyncAvailableAfterUpload
    }

    /**
     * Sends each stored reversal to the server and returns whether any remain stored afterwards;
     * read failures are wrapped like those in syncOfflineBatch.
     */
    private fun isReversalBatchAvailableAfterUpload(emitter: ObservableEmitter<PreCheckResult>): Boolean {
        val reversalTransactions = try {
            reversalTransactionsDao.getTransactions()
        } catch (ex: Exception) {
            throw HipsException(
                HipsDeclineErrorCode.TECHNICAL_ERROR,
                resources.getString(R.string.hips_core_decline_error_database_state_error),
                78,
                ex
            )
        }
        var hasOfflineReversal = false
        logger.log(tag, "HipsReversalTransactions offline reversal available! ${reversalTransactions.size} ")
        if (reversalTransactions.isNotEmpty()) {
            // Each reversal has its own try, so one thrown exception emits OfflineSyncFailure and
            // the loop goes on with the next entry.
            reversalTransactions.forEach {
                try {
                    emitter.onNext(PreCheckResult.OfflineReversalInProgress)
                    val body = it.map()
                    val response = hipsDataSource.reversalEmvPayment(body, deviceAddressPath)
                    if (response is HipsApiResponse.Success) {
                        logger.log(tag, "HipsReversalTransactions offline reversal success! ${response.result} ")
                        // The entity is rebuilt from the request body and given the stored row's
                        // id so the DAO delete matches that row.
                        val item = body.map()
                        item.id = it.id
                        reversalTransactionsDao.delete(item)
                    } else if (response is HipsApiResponse.Failure) {
                        logger.log(tag, "HipsReversalTransactions offline reversal failed but is on watch!")
                        val item = body.map()
                        item.id = it.id
                        reversalTransactionsDao.delete(item)
                        emitter.onNext(PreCheckResult.OfflineSyncComplete)
                    }
                } catch (ex: Exception) {
                    emitter.onNext(PreCheckResult.OfflineSyncFailure)
                }
            }
            hasOfflineReversal = reversalTransactionsDao.getTransactions().isNotEmpty()
        }
        return hasOfflineReversal
    }

    /**
     * The bundle flags decide whether the connection is kept, whether the offline batch is synced,
     * whether a parameter update is forced, and which cashier token the settings loader gets.
     */
    fun startPreCheck(preCheckBundle: PreCheckBundle): Observable<PreCheckResult> {
        val observable = Observable.create { emitter: ObservableEmitter<PreCheckResult> ->
            try {
                // Connection status changes are forwarded as OnConnectionResult events while
                // connect waits up to the 10000 timeout.
                val connected = rxConnector.connect(10000, emitter) {
                    emitter.onNext(PreCheckResult.OnConnectionResult(it))
                }
                if (!connected) {
                    // When the connection fails, no further step runs and neither Complete nor
                    // Failure is emitted from here.
                    return@create
                }
                mpiClient = miuraManager.mpiClient
                // Activation depends only on the stored token for this device address, not on the
                // terminal's answer.
                val tokenData = terminalTokenStore.load(deviceAddressPath)
                val activationStatus = ActivationStatus(terminalActivationKey = tokenData.terminalToken)
                emitter.onNext(PreCheckResult.Initializing)
                val initInfo = try {
                    val info = terminalInfoLoader.load(mpiClient, interfaceType)
                    emitter.onNext(PreCheckResult.Synchronizing)
                    mpiClient?.systemClock(interfaceType, Date())
                    info
                } catch (ex: Exception) {
                    rxConnector.disconnect(5000, emitter) {
                        emitter.onNext(PreCheckResult.OnConnectionResult(it))
                    }
                    throw ex
                }
                // The later steps use only the server, the DAOs and initInfo, so the link can be
                // dropped here unless keepConnection is set.
                if (!preCheckBundle.keepConnection) {
                    rxConnector.disconnect(5000, emitter) {
                        emitter.onNext(PreCheckResult.OnConnectionResult(it))
                    }
                }
                // When sync is skipped, isOfflineBatchAvailable is reported as false even if
                // entries are stored.
                val offlineSyncAvailableAfterUpload = if (preCheckBundle.shouldSyncOfflineBatch) {
                    syncOfflineBatch(emitter)
                } else {
                    false
                }
                // An unactivated terminal gets neither a settings load nor a reversal replay.
                val initSettings = if (activationStatus.isTerminalActivated) {
                    terminalSettingsLoader.load(preCheckBundle.forceParamUpdateCheck, initInfo, preCheckBundle.cashierToken)
                } else {
                    TerminalSettings.EMPTY.copy(
                        merchantAddressLine1 = "-6",
                    )
                }
                if (activationStatus.isTerminalActivated) {
                    isReversalBatchAvailableAfterUpload(emitter)
                }
                // isOfflineBatchAvailable from the sync result replaces any value the settings
                // loader returned.
                val result = initSettings.copy(
                    isOfflineBatchAvailable = offlineSyncAvailableAfterUpload
                )
                emitter.onNext(
                    PreCheckResult.Complete(
                        initInfo.batteryData,
                        initInfo.softwareInfo,
                        activationStatus,
                        initInfo.p2peStatus,
                        initInfo.pedConfig,
                        result
                    )
                )
            } catch (ex: InterruptedException) {
                // An interruption after the subscriber has disposed is dropped silently; otherwise
                // it reaches onErrorReturn and, since it is not a HipsException, is reported and
                // wrapped.
                if (!emitter.isDisposed) {
                    logger.log(tag, "getTerminalSettings interrupted.. ")
                    emitter.onError(ex)
                }
            } catch (ex: HipsException) {
                // HipsException is emitted as an item, not an error, so onErrorReturn does not see
                // it and reportException is not called.
                emitter.onNext(PreCheckResult.Failure(ex))
            }
        }

        // subscribeOn moves the blocking connect, database and network work onto the io scheduler.
        return observable
            .subscribeOn(schedulerProvider.io())
            .onErrorReturn {
                when (it) {
                    is HipsException -> PreCheckResult.Failure(it)
                    else -> {
                        // Only errors that are not HipsException are reported before being wrapped
                        // as UNEXPECTED_ERROR.
                        reportException(it, 7)
                        PreCheckResult.Failure(
                            HipsException(
                                HipsDeclineErrorCode.UNEXPECTED_ERROR,
                                resources.getString(R.string.hips_core_decline_error_unexpected_error),
                                7,
                                it
                            )
                        )
                    }
                }
            }
    }
}
