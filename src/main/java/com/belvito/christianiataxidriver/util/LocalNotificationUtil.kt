/*
 * Shows short or long toasts against the application context, doing nothing when no application
 * instance is available.
 */
package com.belvito.christianiataxidriver.util

import android.widget.Toast
import com.belvito.christianiataxidriver.DriverApplication

object LocalNotificationUtil {

    fun showShortToast(txt: String){
        if (DriverApplication.getInstance() != null) {
            // Toast.makeText throws on a thread without a Looper, so these calls belong on the
            // main thread or another Looper thread.
            Toast.makeText(
                DriverApplication.getInstance(),
                txt,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    fun showLongToast(txt: String){
        if (DriverApplication.getInstance() != null) {
            Toast.makeText(
                DriverApplication.getInstance(),
                txt,
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
