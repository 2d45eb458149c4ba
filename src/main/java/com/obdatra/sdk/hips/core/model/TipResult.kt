/*
 * Carries a tip amount in cents, zero by default, and an optional error.
 */
package com.obdatra.sdk.hips.core.model

import com.obdatra.sdk.core.internal.model.HipsException

data class TipResult(val tipInCents: Int = 0, val error: HipsException? = null)
