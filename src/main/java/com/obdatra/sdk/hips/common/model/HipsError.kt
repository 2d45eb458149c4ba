/*
 * Pairs an error code with a message that may be null.
 */
package com.obdatra.sdk.hips.common.model

data class HipsError(val errorCode: String, val errorMessage: String?)
