/*
 * Watches location mode changes and shows an alert whenever the mode is anything but high
 * accuracy. The alert's positive button opens the system settings screen, launched from the
 * currently running activity. A missing location-mode setting is only printed and shows no alert.
 */
package com.belvito.christianiataxidriver.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.core.app.ActivityCompat
import com.belvito.christianiataxidriver.ui.widgets.InfoDialogCallback
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils

class LocationModeChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (LocationManager.MODE_CHANGED_ACTION == intent.action) {
            try {
                // Every other mode counts as not high accuracy, including off, battery saving and
                // device-only, so each of them brings up the alert.
                val isNotHighAccuracy = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE) !=
                        Settings.Secure.LOCATION_MODE_HIGH_ACCURACY
                if (isNotHighAccuracy) {
                    DialogUtil.showDialog(context, "Your GPS is not providing location, kindly open google maps and check your location, and reopen CT Driver app again", "Alert", false, object : InfoDialogCallback {
                        override fun onPositiveButtonClicked() {
                            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            // Send the user to the system settings
                            val settingsIntent = Intent(Settings.ACTION_SETTINGS)
                            // From the screen the alert shows on: a receiver's own context is no Activity.
                            ActivityCompat.startActivityForResult(AppUtils.getRunningActivity()!!, settingsIntent, 0, null)
                        }

                        override fun onNegativeClicked() {}
                        override fun onNeutralClicked() {}
                    })
                }
            } catch (e: Settings.SettingNotFoundException) {
                // Thrown by getInt when the location mode setting cannot be found; in that case no
                // alert appears.
                e.printStackTrace()
            }
        }
    }
}
