/*
 * Holds an error as a pair of non-null strings: type and message.
 */
package com.obdatra.sdk.core.internal.model

internal data class ErrorEntity (

    val type: String,

    val message: String
)
