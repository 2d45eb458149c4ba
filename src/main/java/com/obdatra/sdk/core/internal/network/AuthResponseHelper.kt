/*
 * Implements ResponseHelper by saving each received string into the terminal token store, keyed by
 * the configured path after toPath conversion.
 */
package com.obdatra.sdk.core.internal.network

import com.obdatra.sdk.core.internal.ext.toPath
import com.obdatra.sdk.core.internal.terminal.device.Store
import com.obdatra.sdk.core.internal.terminal.device.TerminalTokenStore

internal class AuthResponseHelper(
    val store: Store<TerminalTokenStore.Load>,
    val path: String
) : ResponseHelper {

    override fun save(value: String) {
        store.save(value, path.toPath())
    }
}
