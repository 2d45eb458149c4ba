/*
 * Sealed set of states a key-injection run can report; singleton objects mark progress steps,
 * while data classes carry a connection result or an error.
 */
package com.obdatra.sdk.core.internal.result

import com.obdatra.sdk.core.internal.model.HipsException

sealed class InjectKeyResult {
    object Idle : InjectKeyResult()
    data class OnConnectionResult(val connectionResult: ConnectionResult) : InjectKeyResult()
    object Initializing : InjectKeyResult()
    object InProgress : InjectKeyResult()
    object InitializingP2PE : InjectKeyResult()
    object ReadingP2PEFiles : InjectKeyResult()
    object DownloadingFiles : InjectKeyResult()
    object InjectingKeys : InjectKeyResult()
    object InjectionSuccess : InjectKeyResult()
    object UpToDate : InjectKeyResult()
    /**
     * Download failures keep any Throwable, whereas Failure accepts only a HipsException.
     */
    data class DownloadingFilesFailed(val error: Throwable) : InjectKeyResult()
    data class Failure(val error: HipsException) : InjectKeyResult()
}
