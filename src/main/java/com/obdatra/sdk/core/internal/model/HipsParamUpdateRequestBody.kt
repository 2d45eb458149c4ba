/*
 * Builds the outgoing parameter-update request from a ParamUpdateBundle. It copies the firmware
 * version, the mpiVersion, every PED config version and the cashier token. The terminal_update and
 * warning_reset_all flags are always false, and applied_updates is always empty.
 */
package com.obdatra.sdk.core.internal.model

internal data class HipsParamUpdateRequestBody(
    val versions: ParamVersionsEntity,
    val terminal_update: Boolean,
    val warning_reset_all: Boolean,
    val cashier_token: String? = null,
    val applied_updates: List<String>
) {
    companion object {
        fun from(paramUpdateBundle: ParamUpdateBundle) = HipsParamUpdateRequestBody(
            versions = ParamVersionsEntity(
                paramUpdateBundle.firmwareVersion,
                paramUpdateBundle.mpiVersion,
                paramUpdateBundle.pedConfig.configVersions.entries.map {
                    // Each configVersions entry becomes one Parameters name and version pair, in
                    // the map's iteration order, so an empty map sends an empty list.
                    Parameters(
                        name = it.key,
                        version = it.value
                    )
                }
            ),
            cashier_token = paramUpdateBundle.cashierToken,
            terminal_update = false,
            warning_reset_all = false,
            applied_updates = emptyList()
        )
    }
}
