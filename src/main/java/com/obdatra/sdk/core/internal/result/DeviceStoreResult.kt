/*
 * Only DefaultDevice carries data, the stored TerminalDevice, while the other four cases are
 * singleton objects with nothing to unpack.
 */
package com.obdatra.sdk.core.internal.result

import com.obdatra.sdk.core.internal.model.TerminalDevice

/**
 * Results reported by the device store.
 */
sealed class DeviceStoreResult {
    data class DefaultDevice(val defaultTerminal: TerminalDevice) : DeviceStoreResult()
    object DefaultDeviceNotFound : DeviceStoreResult()
    object DefaultDeviceSaved : DeviceStoreResult()
    object DefaultDeviceRemoved : DeviceStoreResult()
    object BluetoothDisabled : DeviceStoreResult()
}
