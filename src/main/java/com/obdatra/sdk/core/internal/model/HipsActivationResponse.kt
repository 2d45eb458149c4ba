/*
 * Holds a success string together with an activation code and an activation token.
 */
package com.obdatra.sdk.core.internal.model

internal data class HipsActivationResponse constructor(
    val success: String,
    val activation_code: String,
    val activation_token: String
)
