/*
 * Declares the entry point that passes activity results to the SDK, plus a factory that supplies
 * one.
 */
package com.obdatra.sdk.hips.ui

import android.content.Intent

import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.hips.ui.internal.callback.CallbackManagerImpl

interface CallbackManager {

    @Throws(HipsException::class)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        fun create(): CallbackManager {
            // Every call returns the same shared object.
            return CallbackManagerImpl
        }
    }
}
