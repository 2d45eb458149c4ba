// Stand-in for the Hips SDK's Store interface (its own source is not bundled): a value saved and loaded under a path.
package com.obdatra.sdk.core.internal.terminal.device

interface Store<T> {
    fun save(value: String?, path: String? = null)
    fun load(path: String? = null): T
}
