/*
 * Models a capture as closed states: idle, in progress, or finished with either a transaction
 * result or a failure.
 */
package com.obdatra.sdk.core.internal.model

import com.obdatra.sdk.core.internal.result.HipsUiTransaction

sealed class CaptureResult{
    object Idle: CaptureResult()
    object CaptureInProgress: CaptureResult()
    data class CaptureTransaction(val captureResult: HipsUiTransaction.Result.Transaction): CaptureResult()
    data class Failure(val captureFailure: HipsUiTransaction.Result.Failed): CaptureResult()
}
