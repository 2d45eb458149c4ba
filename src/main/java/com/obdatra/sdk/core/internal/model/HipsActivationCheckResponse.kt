/*
 * Holds a single success value, kept as a String rather than a Boolean.
 */
package com.obdatra.sdk.core.internal.model

internal data class HipsActivationCheckResponse constructor(
    val success: String,
)
