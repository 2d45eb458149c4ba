/*
 * Defines how TerminalSettings are produced from TerminalParams, an optional cashier token and a
 * forced update-check flag.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.capabilities

import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.model.TerminalParams
import com.obdatra.sdk.core.internal.model.TerminalSettings

internal interface TerminalSettingsLoader {
    @Throws(HipsException::class)
    fun load(
        forceParamUpdateCheck: Boolean,
        terminalParams: TerminalParams,
        cashierToken: String?
    ): TerminalSettings
}
