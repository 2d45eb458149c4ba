/*
 * Removes the home screen's pending nissyRunnable from its nissyHandler, clears the shared map,
 * then posts a MapCleared event on the default EventBus so subscribers learn the map was emptied.
 */
package com.belvito.christianiataxidriver.util.driver_app_utils

import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.models.general_event_bus_args_models.MapCleared
import org.greenrobot.eventbus.EventBus

object HomeActivityUtils {
    fun clearMap() {
        //to stop nissy
        if (HomeActivity.Companion.homeActivity?.nissyRunnable != null) {
            HomeActivity.Companion.homeActivity?.nissyHandler?.removeCallbacks(HomeActivity.Companion.homeActivity?.nissyRunnable!!)
        }
        HomeActivity.Companion.map?.clear()
        EventBus.getDefault().post(MapCleared())
    }
}
