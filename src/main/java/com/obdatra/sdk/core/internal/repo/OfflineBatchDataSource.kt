/*
 * Declares the offline batch upload as an Observable stream of OfflineBatchResult values.
 */
package com.obdatra.sdk.core.internal.repo

import com.obdatra.sdk.core.internal.model.OfflineBatchResult
import io.reactivex.Observable

internal interface OfflineBatchDataSource {
    fun upload(): Observable<OfflineBatchResult>
}
