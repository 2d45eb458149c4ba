/*
 * Uploads the offline transactions stored in the local database and reports the outcome as an
 * Observable of OfflineBatchResult. upload loads the device address, turns it into a path and, on
 * the IO scheduler, hands an emitter to processBatch. processBatch reads the stored batch, posts
 * it through HipsDataSource, deletes the rows the server answered for and emits the result. Errors
 * thrown anywhere on that path reach upload's onErrorReturn, which turns them into a single
 * Failure item, so subscribers get a result and completion instead of onError.
 */
package com.obdatra.sdk.core.internal.repo

import android.content.res.Resources
import com.obdatra.sdk.core.R
import com.obdatra.sdk.core.internal.database.dao.OfflineBatchDao
import com.obdatra.sdk.core.internal.ext.reportException
import com.obdatra.sdk.core.internal.ext.toPath
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.model.HipsNetworkError
import com.obdatra.sdk.core.internal.model.HipsOfflineBatchRequestBody
import com.obdatra.sdk.core.internal.model.OfflineBatchResult
import com.obdatra.sdk.core.internal.result.HipsApiResponse
import com.obdatra.sdk.core.internal.result.HipsUiOfflineBatch
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.core.internal.terminal.device.DeviceStore
import com.obdatra.sdk.core.internal.terminal.device.Store
import com.obdatra.sdk.core.internal.terminal.device.TerminalTokenStore
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.hips.common.model.HipsOfflineBatchResult
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

internal class OfflineBatchRepository(
    private val hipsDataSource: HipsDataSource,
    private val appResources: Resources,
    private val offlineBatchDao: OfflineBatchDao,
    private val deviceStore: Store<DeviceStore.Load>,
    private val terminalTokenStore: Store<TerminalTokenStore.Load>,
    private val schedulerProvider: SchedulerProvider
) : OfflineBatchDataSource {
    /**
     * Observable.create is cold: each subscription reads the device address and batch again, so
     * subscribing twice uploads twice.
     */
    override fun upload(): Observable<OfflineBatchResult> =
        Observable.create<OfflineBatchResult> { observableEmitter ->
            val path = deviceStore.load().storedDeviceAddress.toPath()
            // processBatch calls onComplete once its result is emitted; a thrown error ends the
            // stream through the onErrorReturn path.
            processBatch(path, observableEmitter)
        }
            .subscribeOn(schedulerProvider.io())
            .onErrorReturn { throwable ->
                if (throwable is HipsException) {
                    // HipsExceptions from processBatch already carry a code and message (114 for
                    // the database read, 116 for the upload), so they are wrapped unchanged.
                    OfflineBatchResult.Failure(HipsUiOfflineBatch.Result.Failed(throwable))
                } else {
                    // Any other throwable, for example from loading the device address or building
                    // the path, is reported with context 113 and wrapped as UNEXPECTED_ERROR, with
                    // its message appended to the localized text.
                    throwable.reportException(113)
                    OfflineBatchResult.Failure(
                        HipsUiOfflineBatch.Result.Failed(
                            HipsException(
                                HipsDeclineErrorCode.UNEXPECTED_ERROR,
                                errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error) + " ${throwable.message}",
                                internalContext = 113,
                                throwable
                            )
                        )
                    )
                }
            }

    /**
     * Completes the emitter itself after emitting. Failures are thrown instead of emitted, so that
     * upload's onErrorReturn can convert them.
     */
    fun processBatch(
        deviceAddressPath: String,
        emitter: ObservableEmitter<OfflineBatchResult>
    ) {
        // A failed database read is rethrown as TECHNICAL_ERROR with context 114 and its cause
        // attached, before anything is emitted.
        val currentBatch = try {
            offlineBatchDao.getBatch()
        } catch (e: Exception) {
            throw HipsException(
                HipsDeclineErrorCode.TECHNICAL_ERROR,
                errorMessage = appResources.getString(R.string.hips_core_decline_error_database_state_error),
                114,
                e
            )
        }
        if (currentBatch.isNotEmpty()) {
            try {
                // InProgress goes out before the network call, so if the upload fails the
                // subscriber sees InProgress followed by a Failure item.
                emitter.onNext(OfflineBatchResult.OfflineBatchInProgress)
                // Each stored row is converted by its map() into a request entry, and currentBatch
                // is kept so that the server's answer can be matched back by hash.
                val hipsOfflineBatchRequestBody = HipsOfflineBatchRequestBody(
                    batch = currentBatch.map { offlineBatchLocal ->
                        offlineBatchLocal.map()
                    }
                )
                val postBatchUpload =
                    hipsDataSource.postBatchUpload(hipsOfflineBatchRequestBody, deviceAddressPath)
                if (postBatchUpload is HipsApiResponse.Success) {
                    // Server entries are matched to stored rows by hash, and mapNotNull drops any
                    // hash with no stored row. For example, stored A, B and C with accepted [A]
                    // and rejected [B] yields rows A and B.
                    val uploadedTransactions = (postBatchUpload.result.accepted
                            + postBatchUpload.result.rejected)
                        .mapNotNull { offlineBatch ->
                            currentBatch.find { local -> local.hash == offlineBatch.hash }
                        }
                    // Both accepted and rejected rows are removed, so only rows the server did not
                    // mention (C in the example) stay for the next upload.
                    offlineBatchDao.deleteAll(uploadedTransactions)
                    // The counts are copied as the server sent them and are not computed from the
                    // sizes of the lists.
                    val offlineBatchResult = HipsOfflineBatchResult(
                        accepted = postBatchUpload.result.accepted.map { offlineBatchResult ->
                            offlineBatchResult.hash
                        },
                        rejected = postBatchUpload.result.rejected.map { offlineBatchResult ->
                            offlineBatchResult.hash
                        },
                        rejected_count = postBatchUpload.result.rejected_count,
                        accepted_count = postBatchUpload.result.accepted_count
                    )
                    emitter.onNext(
                        OfflineBatchResult.Success(offlineBatchResult)
                    )
                } else if (postBatchUpload is HipsApiResponse.Failure) {
                    // The error is cast to HipsNetworkError. The decline code comes from its type,
                    // and the server's message is used as the text, with context 115.
                    val errorType =
                        HipsDeclineErrorCode.getReason(
                            (postBatchUpload.error as HipsNetworkError).error.type
                        )
                    val errorMessage = (postBatchUpload.error as HipsNetworkError).error.message
                    emitter.onNext(OfflineBatchResult.Failure(HipsUiOfflineBatch.Result.Failed(
                        HipsException(
                            errorType,
                            errorMessage = errorMessage,
                            115
                        )
                    )))
                }
            } catch (e: Exception) {
                // Any exception inside the try is rethrown as API_CONNECTION_ERROR with context
                // 116. This includes a transport failure from the blocking post, a failed cast or
                // a failed delete.
                throw HipsException(
                    HipsDeclineErrorCode.API_CONNECTION_ERROR,
                    errorMessage = appResources.getString(R.string.hips_core_decline_error_api_connection_error),
                    116
                )
            }
            // Reached only when nothing was thrown; completion follows the Success or Failure
            // item.
            emitter.onComplete()
        } else {
            // With no stored rows, no request is made, and an empty Success with zero counts is
            // emitted so that subscribers still get one result.
            val offlineBatchResult =
                HipsOfflineBatchResult(
                    accepted = listOf(),
                    rejected = listOf(),
                    accepted_count = 0,
                    rejected_count = 0
                )
            emitter.onNext(
                OfflineBatchResult.Success(offlineBatchResult)
            )
            emitter.onComplete()
        }
    }
}
