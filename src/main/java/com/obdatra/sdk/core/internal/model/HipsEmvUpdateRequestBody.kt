/*
 * Request payload pairing a payment id with an amount that may be null.
 */
package com.obdatra.sdk.core.internal.model

internal data class HipsEmvUpdateRequestBody(
    //@formatter:off
    val payment_id: String,
    val amount: Int?
    //@formatter:on
)
