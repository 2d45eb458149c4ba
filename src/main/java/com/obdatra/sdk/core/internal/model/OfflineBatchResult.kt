/*
 * Lists the states an offline batch run can report: idle, in progress, sync complete, or a success
 * or failure that carries its result.
 */
package com.obdatra.sdk.core.internal.model

import com.obdatra.sdk.core.internal.result.HipsUiOfflineBatch
import com.obdatra.sdk.hips.common.model.HipsOfflineBatchResult

sealed class OfflineBatchResult {
    object Idle : OfflineBatchResult()
    object OfflineBatchInProgress : OfflineBatchResult()
    object OfflineSyncComplete : OfflineBatchResult()
    data class Success(val hipsOfflineBatchResult: HipsOfflineBatchResult) : OfflineBatchResult()
    data class Failure(val resultFailure: HipsUiOfflineBatch.Result.Failed) : OfflineBatchResult()

}
