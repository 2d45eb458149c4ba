/*
 * Reacts to system Bluetooth state broadcasts by updating the home screen's Bluetooth indicator
 * and logging the change on the server. When the Alberen meter flow is active, it also opens the
 * connection dialog when Bluetooth turns off, and re-initialises the taxi meter when it comes back
 * on. The companion reports whether the default adapter is enabled, reading the adapter each time
 * it is asked.
 */
package com.belvito.christianiataxidriver.receiver

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.util.taximeterutils.AlberenUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil

class BluetoothStateReceiver : BroadcastReceiver() {

    companion object {

        // If it's null, the check in isBluetoothEnabled will always be false
        var btAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

        fun isBluetoothEnabled(): Boolean = isBluetoothEnabled

        /**
         * The JVM name keeps this getter from clashing with the isBluetoothEnabled() function,
         * which would otherwise compile to the same signature.
         */
        @get:JvmName("isBluetoothEnabledValue")
        val isBluetoothEnabled: Boolean
            get() = btAdapter != null && btAdapter?.isEnabled == true
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The state is read from the adapter, not from the broadcast's extras; with a null
        // adapter, none of the branches below matches.
        if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
            // Transitional states return early, so only the settled OFF or ON state triggers the
            // UI, dialog and logging work.
            if (btAdapter?.state == BluetoothAdapter.STATE_TURNING_OFF) {
                return
            }
            if (btAdapter?.state == BluetoothAdapter.STATE_OFF) {
                HomeActivity.homeActivity?.actionBarController?.changeBluetoothStatus(false)
                if (TaxiMeterUtil.isAlberenMeterFlow()) AlberenUtil.openBluetoothConnectionDialog()
                FirebaseAnalyticsUtil.logOnServer("BluetoothTurnedOff", "Bluetooth is turned off", null)
                return
            }
            if (btAdapter?.state == BluetoothAdapter.STATE_TURNING_ON) {
                return
            }
            if (btAdapter?.state == BluetoothAdapter.STATE_ON) {
                AlberenUtil.dismissBluetoothConnectionDialog()
                FirebaseAnalyticsUtil.logOnServer("BluetoothTurnedOn", "Bluetooth Turned On", null)
                HomeActivity.homeActivity?.actionBarController?.changeBluetoothStatus(true)
                // Copied into a local so the null check lets it be passed to initTaxiMeter as
                // non-null.
                val homeActivity = HomeActivity.homeActivity
                if (homeActivity != null && TaxiMeterUtil.isAlberenMeterFlow()) {
                    AlberenUtil.initTaxiMeter(homeActivity)
                }
            }
        }
    }
}
