/*
 * Numbers three Bluetooth dialog cases 1 to 3, and getByValue returns the matching constant or
 * null for any other number.
 */
package com.belvito.christianiataxidriver.enums

enum class BluetoothDialogTypeEnum (val value: Int) {
    BLUETOOTH_DISCONNECTED(1),
    BLUETOOTH_IS_TURNED_OFF(2),
    BLUETOOTH_IS_NOT_PAIRED_WITH_METER(3);

    companion object {
        fun getByValue(value: Int) = values().firstOrNull { it.value == value }
    }
}
