/*
 * Carries four flags that stay false unless set, plus a nullable cashierToken that has no default,
 * so every caller must pass it.
 */
package com.obdatra.sdk.core.internal.model

data class PreCheckBundle(
    val shouldSyncOfflineBatch: Boolean = false,
    val isOfflinePayment: Boolean = false,
    val keepConnection: Boolean = false,
    val forceParamUpdateCheck: Boolean = false,
    val cashierToken: String?
)
