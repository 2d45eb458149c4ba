/*
 * Models each state an activation process can report as one sealed type, so a consumer can handle
 * them in an exhaustive when; the singleton objects carry no data, while the data classes carry
 * the payload of their step.
 */
package com.obdatra.sdk.core.internal.result

import com.obdatra.sdk.core.internal.model.HipsException

sealed class ActivationResult {
    object Idle : ActivationResult()
    object Initializing : ActivationResult()
    object InProgress : ActivationResult()
    data class FileResult(val bytes: ByteArray?, val fileName: String, val index: Int, val total: Int) : ActivationResult()
    object SendingActivationRequest : ActivationResult()
    data class OnConnectionResult(val connectionResult: ConnectionResult) : ActivationResult()
    data class CodeReceived(val activationToken: String, val activationCode: String, val timeoutInSeconds: Long) : ActivationResult()
    /**
     * Time left is given in milliseconds, unlike the timeout in seconds carried by CodeReceived.
     */
    data class TimerUpdated(val timeLeftMs: Long) : ActivationResult()
    object TimerExpired : ActivationResult()
    data class Complete(val activationToken: String) : ActivationResult()
    object Aborting : ActivationResult()
    data class Failure(val error: HipsException) : ActivationResult()
}
