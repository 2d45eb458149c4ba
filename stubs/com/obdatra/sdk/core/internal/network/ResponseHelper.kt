// Stand-in for a small Hips SDK type (its own source is not bundled): the response helper.
package com.obdatra.sdk.core.internal.network

interface ResponseHelper {
    fun save(value: String)
}
