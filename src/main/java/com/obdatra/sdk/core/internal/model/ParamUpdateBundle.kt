/*
 * Bundles the firmware and MPI versions, the PED configuration and an optional cashier token. Java
 * serialization of it also needs PEDConfig to be serializable.
 */
package com.obdatra.sdk.core.internal.model

import com.obdatra.sdk.core.internal.result.PEDConfig

import java.io.Serializable

data class ParamUpdateBundle (
    val firmwareVersion: String,
    val mpiVersion: String,
    val pedConfig: PEDConfig,
    val cashierToken: String?
): Serializable {
    companion object {
        /**
         * Shared placeholder with blank versions, PEDConfig.EMPTY and no cashier token.
         */
        val EMPTY = ParamUpdateBundle(
            firmwareVersion = "",
            mpiVersion = "",
            pedConfig = PEDConfig.EMPTY,
            cashierToken = null
        )
    }
}
