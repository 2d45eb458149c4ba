/*
 * Wraps a single hash string as a batch value.
 */
package com.obdatra.sdk.core.internal.model

internal data class Batch(
    val hash: String
)
