/*
 * Keeps the default device's address in shared preferences and writes a framed banner to the
 * logger on every save and load. Both save and load pass the address's path to the terminal token
 * store's load, so the token kept for that device reaches the authentication interceptor whenever
 * the device is stored or read.
 */
package com.obdatra.sdk.core.internal.terminal.device

import android.content.SharedPreferences
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.ext.toPath
import com.obdatra.sdk.core.internal.store.PreferenceHelper.KEY_STORED_DEVICE_ADDRESS
import com.obdatra.sdk.core.internal.store.PreferenceHelper.get
import com.obdatra.sdk.core.internal.store.PreferenceHelper.set

class DeviceStore(
        private val preferences: SharedPreferences,
        private val terminalTokenStore: Store<TerminalTokenStore.Load>,
        private val logger: Logger
) : Store<DeviceStore.Load> {
    private val logTag = "DEVICE STORE"

    data class Load(
            val storedDeviceExist: Boolean,
            val storedDeviceAddress: String
    )

    override fun save(value: String?, path: String?) {
        logger.log(logTag, "***************************************************************")
        logger.log(logTag, "******************** DEFAULT DEVICE SAVED  ********************")
        logger.log(logTag, "********************      ${if (value.isNullOrEmpty()) "            " else value.toPath()}     ********************")
        logger.log(logTag, "***************************************************************")
        /**
         * The token for the new device's path is loaded before the address is persisted. A null
         * value passes a null path on.
         */
        terminalTokenStore.load(value?.toPath())
        preferences.set(KEY_STORED_DEVICE_ADDRESS, value)
    }

    override fun load(path: String?): Load {
        val storedDeviceAddress = preferences.get(KEY_STORED_DEVICE_ADDRESS, "")
        logger.log(logTag, "***************************************************************")
        logger.log(logTag, "******************** DEFAULT DEVICE LOADED ********************")
        logger.log(logTag, "********************      ${if (storedDeviceAddress.isNullOrEmpty()) "            " else storedDeviceAddress.toPath()}     ********************")
        logger.log(logTag, "***************************************************************")
        terminalTokenStore.load(storedDeviceAddress?.toPath())
        // Existence is true only for a non-empty address. For example, a stored "" yields false
        // with address "", and any other stored address yields true with that address unchanged.
        return Load(
                storedDeviceExist = storedDeviceAddress.isNullOrEmpty().not(),
                storedDeviceAddress = storedDeviceAddress.orEmpty()
        )
    }
}
