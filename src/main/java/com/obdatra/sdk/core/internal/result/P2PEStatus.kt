/*
 * Holds three readiness flags reporting PIN, SRED and initialization state.
 */
package com.obdatra.sdk.core.internal.result

data class P2PEStatus(
    val isPINReady: Boolean,
    val isSREDReady: Boolean,
    val isInitialized: Boolean
)
