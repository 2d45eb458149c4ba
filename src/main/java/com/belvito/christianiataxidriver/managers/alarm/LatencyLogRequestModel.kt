/*
 * Latency log body: a request id together with the times that request was sent and answered.
 */
package com.belvito.christianiataxidriver.managers.alarm

data class LatencyLogRequestModel(
    val RequestUniqueId: Long,
    val TimeOfRequest: Long,
    val TimeOfResponse: Long
)
