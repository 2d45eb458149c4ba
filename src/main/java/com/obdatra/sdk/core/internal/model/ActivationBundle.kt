/*
 * Pairs a settings request with a device address in one serializable value.
 */
package com.obdatra.sdk.core.internal.model

import com.obdatra.sdk.hips.common.model.HipsSettingsRequest

import java.io.Serializable

data class ActivationBundle(
    val hipsSettingsRequest: HipsSettingsRequest,
    val deviceAddress: String,
) : Serializable {
    companion object {
        /**
         * Shared placeholder with null settings and an empty address.
         */
        val EMPTY = ActivationBundle(
            hipsSettingsRequest = HipsSettingsRequest(null),
            deviceAddress = ""
        )
    }
}
