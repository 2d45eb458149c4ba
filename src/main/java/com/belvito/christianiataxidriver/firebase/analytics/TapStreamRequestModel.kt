/*
 * Request body that bundles a list of TapStreamModel events with device, app and driver context.
 * Every context field is read once when the instance is built, so later changes to stored prefs do
 * not update an existing request.
 */
package com.belvito.christianiataxidriver.firebase.analytics

import android.os.Build
import com.belvito.christianiataxidriver.models.TapStreamModel
import com.belvito.christianiataxidriver.util.BuildUtils
import com.belvito.christianiataxidriver.util.ConfigUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils

class TapStreamRequestModel() {
    var EventLog: ArrayList<TapStreamModel>? = null
    val OSVersion: String = Build.VERSION.RELEASE
    val DeviceID: String? = ConfigUtil.getDeviceUniqueId(AppUtils.getRunningActivity())
    val Source: String = "AndroidTabletDriver"
    val AppVersion: String = "51"
    val TabletDriverType: String = BuildUtils.getTabletDriverAppType().name
    /**
     * Null when no driver object is stored.
     */
    val DriverId: String? = PrefsUtil.getDriverObject()?.driverId?.toString()
    val VehicleId: String? = PrefsUtil.getDriverObject()?.vehicleId?.toString()
    val TourId: String = PrefsUtil.getTourId().toString()
}
