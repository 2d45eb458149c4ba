// Stand-in for small Hips SDK types (its own source is not bundled): the response helper and the disposable base of the terminal observers.
package com.obdatra.sdk.core.internal.network

interface ResponseHelper {
    fun save(value: String)
}
