// Stand-in for the Hips SDK's HipsUiCallback (its own source is not bundled): the two answers a caller gets.
package com.obdatra.sdk.hips.ui

interface HipsUiCallback<T> {
    fun onResult(result: T)
    fun onError(reason: String, message: String?)
}
