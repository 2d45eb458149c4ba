package com.belvito.christianiataxidriver.callbacks

import android.os.Handler
import android.os.Looper
import com.belvito.christianiataxidriver.taximeter.IMiscCallbacks
import com.belvito.christianiataxidriver.util.taximeterutils.AlberenUtil

/**
 * Bluetooth taximeter problems reported by TaxiMeterBuilder, shown as the matching Bluetooth
 * dialog on the main thread.
 */
class TaxiMeterCallbacks : IMiscCallbacks {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun meterIsNotPaired() {
        mainHandler.post { AlberenUtil.bluetoothIsNotPairedWithMeter() }
    }

    override fun bluetoothIsDisabled() {
        mainHandler.post { AlberenUtil.openBluetoothConnectionDialog() }
    }

    override fun bluetoothDisconnected() {
        mainHandler.post { AlberenUtil.bluetoothDisconnected() }
    }
}
