package com.belvito.christianiataxidriver.onlineTime

import android.os.Handler
import com.belvito.christianiataxidriver.DriverApplication
import com.belvito.christianiataxidriver.tour.newTour.TourBuilder
import com.belvito.christianiataxidriver.util.ConnectivityUtil
import com.belvito.christianiataxidriver.util.LocationUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.driver_app_utils.DriverUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Counts online seconds once per second, storing the running total in prefs and posting it as
 * OnlineTime.
 */
object OnlineTimeRecorder {

    var onlineTimeRunnable: Runnable? = null
    var onlineTimeHandler: Handler? = Handler()
    private var onlineCounterGeneration = 0

    fun startOnlineCounter() {
        // Remove a previously scheduled callback before creating a new one
        if (onlineTimeRunnable != null) {
            onlineTimeHandler?.removeCallbacks(onlineTimeRunnable!!)
        }
        val generation = ++onlineCounterGeneration

        // The next tick is scheduled only after the IO work finishes, so ticks never overlap and
        // each interval is slightly over one second.
        onlineTimeRunnable = Runnable {
            CoroutineScope(Dispatchers.IO).launch {
                // Handle on a background thread to not to block UI thread
                if (shouldAddOnlineTime()) {
                    // A missing stored value starts from 0, so the first counted tick stores 1.
                    var seconds = PrefsUtil.getOnlineTimeSeconds() ?: 0L
                    PrefsUtil.setOnlineTimeSeconds(++seconds)
                    EventBus.getDefault().post(OnlineTime(seconds))
                }
                withContext(Dispatchers.Main) {
                    onlineTimeRunnable?.takeIf { generation == onlineCounterGeneration }?.let {
                        // Execute the next run after each second
                        onlineTimeHandler?.postDelayed(it, 1000)
                    }
                }
            }
        }
        // Kick off for the first time
        onlineTimeHandler?.post(onlineTimeRunnable!!)
    }

    /**
     * Counts only when not on break and GPS is enabled; without network, an active tour is also
     * required.
     */
    private fun shouldAddOnlineTime(): Boolean {
        var shouldIncrementTimer = !DriverUtils.isOnBreak()
        // Without network, only count while there is an active tour
        if (!ConnectivityUtil.isNetworkAvailable() && TourBuilder.getTour() == null) {
            shouldIncrementTimer = false
        }
        if (!LocationUtil.isGPSEnabled(DriverApplication.getInstance())) shouldIncrementTimer = false
        return shouldIncrementTimer
    }
}
