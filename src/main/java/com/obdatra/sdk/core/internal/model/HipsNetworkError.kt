package com.obdatra.sdk.core.internal.model

//@formatter:off
internal data class HipsNetworkError(
    val error: ErrorEntity,
    var code: Int = -1
) : Throwable("%d: %s, %s".format(code, error.type, error.message))
//@formatter:on
