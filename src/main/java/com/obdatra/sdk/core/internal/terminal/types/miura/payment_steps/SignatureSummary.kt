/*
 * Serializable holder for the signatureBase64 string alone.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.payment_steps

import java.io.Serializable

data class SignatureSummary(val signatureBase64: String) : Serializable
