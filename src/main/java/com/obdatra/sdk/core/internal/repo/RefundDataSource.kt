/*
 * Declares a refund operation that takes a refund request and streams RefundResult values as an
 * Observable.
 */
package com.obdatra.sdk.core.internal.repo

import com.obdatra.sdk.core.internal.model.RefundResult
import com.obdatra.sdk.hips.common.model.HipsTransactionRequest
import io.reactivex.Observable

internal interface RefundDataSource {
    fun refundTransaction(hipsRefundRequest: HipsTransactionRequest.Refund): Observable<RefundResult>
}
