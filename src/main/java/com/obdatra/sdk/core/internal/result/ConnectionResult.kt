/*
 * Defines a closed set of connection states for exhaustive when checks; only the last three cases
 * carry a HipsException, and ConnectionRetry also carries a retry count.
 */
package com.obdatra.sdk.core.internal.result

import com.obdatra.sdk.core.internal.model.HipsException

sealed class ConnectionResult {
    object Idle : ConnectionResult()
    object Connecting : ConnectionResult()
    object Connected : ConnectionResult()
    object Disconnecting : ConnectionResult()
    object Disconnected : ConnectionResult()
    data class ConnectionFailed(val error: HipsException) : ConnectionResult()
    data class ConnectionRetry(val error: HipsException, val retries: Int) : ConnectionResult()
    data class Failure(val error: HipsException) : ConnectionResult()
}
