/*
 * Saves payment methods, wasted-trip reasons, extras and vehicles through
 * FirebaseVehicleLocationUtil on each call, but saves zones only while Constant.zones is null.
 */
package com.belvito.christianiataxidriver

import com.belvito.christianiataxidriver.firebase.FirebaseVehicleLocationUtil
import com.belvito.christianiataxidriver.util.Constant

internal class StartupDataSaver {

    fun save() {
        FirebaseVehicleLocationUtil.savePaymentMethods()
        FirebaseVehicleLocationUtil.saveWastedTripReasons()
        FirebaseVehicleLocationUtil.saveExtras()
        FirebaseVehicleLocationUtil.saveVehicles()
        if (Constant.zones == null) FirebaseVehicleLocationUtil.saveZones()
    }

}
