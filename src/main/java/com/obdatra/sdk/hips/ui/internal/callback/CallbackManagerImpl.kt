/*
 * Keeps one callback in a process-wide object and forwards onActivityResult calls to it. The
 * callback must be registered before a result arrives, and unregisterCallback clears it again.
 * Because the state is a single shared field, registering a new callback replaces any earlier one.
 */
package com.obdatra.sdk.hips.ui.internal.callback

import android.content.Intent
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.hips.ui.CallbackManager

internal object CallbackManagerImpl : CallbackManager {

    private var registeredCallback: Callback? = null

    @Throws(HipsException::class)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // The elvis branch throws only when no callback is registered; a callback that returns
        // false is passed straight back as false.
        return registeredCallback?.onActivityResult(requestCode, resultCode, data)
            ?: throw HipsException(
                HipsDeclineErrorCode.TECHNICAL_ERROR,
                "CallbackManagerImpl callback not registered"
            )
    }

    fun registerCallback(callback: Callback) {
        // Any earlier callback is overwritten, so only the most recent one gets results.
        registeredCallback = callback
    }

    fun unregisterCallback() {
        registeredCallback = null
    }

    interface Callback {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    }
}
