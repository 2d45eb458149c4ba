/*
 * Contract for submitting a capture request and observing its outcome as a stream of CaptureResult
 * events.
 */
package com.obdatra.sdk.core.internal.repo

import com.obdatra.sdk.core.internal.model.CaptureResult
import com.obdatra.sdk.hips.common.model.HipsTransactionRequest
import io.reactivex.Observable

internal interface CaptureDataSource {
    fun captureTransaction(hipsCaptureRequest: HipsTransactionRequest.Capture) : Observable<CaptureResult>
}
