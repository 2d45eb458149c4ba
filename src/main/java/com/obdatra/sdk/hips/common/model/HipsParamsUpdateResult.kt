/*
 * Reports only whether a parameter update succeeded, as a serializable flag.
 */
package com.obdatra.sdk.hips.common.model

import java.io.Serializable

data class HipsParamsUpdateResult(val isSuccessful: Boolean) : Serializable
