/*
 * Carries the auth token from an activation as a serializable, immutable value.
 */
package com.obdatra.sdk.hips.common.model

import java.io.Serializable

data class HipsActivationResult(val authToken: String) : Serializable
