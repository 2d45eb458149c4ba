/*
 * Wraps a cancellation message and passes itself to TourUtils.bookingCancelled. It uses the
 * running activity's UI thread when AppUtils has one, and the caller's thread otherwise; the elvis
 * branch runs only when runningActivity is null.
 */
package com.belvito.christianiataxidriver.service.signalR

import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.util.common_util.AppUtils

class TripCancellationNotifyModel(val message: String) {

    fun tripCancelled() {
        AppUtils.runningActivity?.runOnUiThread {
            TourUtils.bookingCancelled(this)
        } ?: run {
            TourUtils.bookingCancelled(this)
        }
    }
}
