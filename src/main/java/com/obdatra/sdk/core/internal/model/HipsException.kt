/*
 * Exception that carries a decline error code, with an optional message and a numeric context.
 */
package com.obdatra.sdk.core.internal.model

import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode

/**
 * Passing e to Exception makes it the standard cause.
 */
data class HipsException(
    val hipsDeclineErrorCode: HipsDeclineErrorCode,
    val errorMessage: String? = null,
    val internalContext: Int? = 0,
    val e: Throwable? = null
) : Exception(e)
