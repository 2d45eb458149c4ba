/*
 * Request payload with a terminal type, three certificate strings, a suggested IKSN and a test
 * flag.
 */
package com.obdatra.sdk.core.internal.model

internal data class HipsInjectKeysRequestBody(
    //@formatter:off
    val terminal_type: String,
    val productionSignCert: String,
    val terminalCert: String,
    val temporaryCert: String,
    val suggestedIKSN: String,
    val test: Boolean
    //@formatter:on
)
