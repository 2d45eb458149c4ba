/*
 * Requests settings, carrying a cashier token that is allowed to be null.
 */
package com.obdatra.sdk.hips.common.model

import java.io.Serializable

data class HipsSettingsRequest(val cashierToken: String?): Serializable
