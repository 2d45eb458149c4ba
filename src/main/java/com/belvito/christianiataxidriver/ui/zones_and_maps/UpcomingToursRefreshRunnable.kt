/*
 * Self-repeating task that refreshes the fragment's zone list and the upcoming-tour clusters on
 * the map. It posts itself again every 5000 ms as long as map filters are saved in prefs, and
 * stops once they are gone. When the upcoming-tours filter is off, the upcoming cluster manager is
 * emptied and then dropped.
 */
package com.belvito.christianiataxidriver.ui.zones_and_maps

import android.os.Handler
import com.belvito.christianiataxidriver.models.Booking
import com.belvito.christianiataxidriver.util.GeometryUtil
import com.belvito.christianiataxidriver.util.PrefsUtil

class UpcomingToursRefreshRunnable(private val upcomingBookings: ArrayList<Booking>, private val fragment: ZonesAndMapsFragment, private val myHandler: Handler) : Runnable {
    override fun run() {
        val availableVehicle = PrefsUtil.getMapFilters()
        // This flag is computed on every run, before the filter checks, and is passed to
        // updateupComingClusters as its remove-all argument.
        val needToRemoveAllUpComingItems = GeometryUtil.isUpcomingValidated(upcomingBookings)
        fragment.adapter?.updateZonesList(fragment.zoneOrders)
        if (availableVehicle != null) {
            if (availableVehicle.upcomingToursFilter) {
                GeometryUtil.updateupComingClusters(fragment.context,
                        fragment.map,
                        upcomingBookings,
                        needToRemoveAllUpComingItems,
                        0)
            } else if (GeometryUtil.mUpComingClusterManager != null) {
                // cluster() is called right after clearItems so the emptied set is rendered before
                // both static references are set to null.
                GeometryUtil.mUpComingClusterManager.clearItems()
                GeometryUtil.mUpComingClusterManager.cluster()
                GeometryUtil.mClusterUpcomingItems = null
                GeometryUtil.mUpComingClusterManager = null
            }
            myHandler.postDelayed(this, 5000)
        } else {
            // Removes any pending post of this runnable, so the loop stays stopped until something
            // posts it again.
            myHandler.removeCallbacks(this);
        }
    }
}
