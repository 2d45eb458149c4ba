// Stand-in for the Hips SDK's TerminalInfoLoader interface (its own source is not bundled): reads the terminal's parameters over an MPI client.
package com.obdatra.sdk.core.internal.terminal.types.miura.capabilities

import com.obdatra.sdk.android.terminal.miura.MpiClient
import com.obdatra.sdk.android.terminal.miura.enums.InterfaceType
import com.obdatra.sdk.core.internal.model.TerminalParams

internal interface TerminalInfoLoader {
    fun load(mpiClient: MpiClient?, interfaceType: InterfaceType): TerminalParams
}
