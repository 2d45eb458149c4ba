/*
 * Callbacks for pairing and Bluetooth problems with the meter connection.
 */
package com.belvito.christianiataxidriver.taximeter

interface IMiscCallbacks {
    fun meterIsNotPaired()
    fun bluetoothIsDisabled()
    fun bluetoothDisconnected()
}
