/*
 * Carries two PEM certificate strings plus a cashier token that defaults to null.
 */
package com.obdatra.sdk.core.internal.model

internal data class HipsActivateTerminalRequestBody constructor(
    val pem_sign_certificate: String,
    val pem_certificate: String,
    val cashier_token: String? = null,
)
