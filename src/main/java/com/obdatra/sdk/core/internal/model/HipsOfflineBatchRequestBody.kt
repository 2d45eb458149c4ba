/*
 * Request payload that wraps a list of OfflineBatch entries in one batch field.
 */
package com.obdatra.sdk.core.internal.model

internal data class HipsOfflineBatchRequestBody(
    //@formatter:off
    val batch: List<OfflineBatch>
    //@formatter:on
)
