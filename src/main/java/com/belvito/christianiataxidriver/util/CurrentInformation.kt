/*
 * Holds the currently set zone in a static field and announces every assignment on the default
 * EventBus.
 */
package com.belvito.christianiataxidriver.util

import com.belvito.christianiataxidriver.models.ZoneOrder
import com.belvito.christianiataxidriver.ui.left_menu_main.ZoneValuesChangedEventBusModel
import org.greenrobot.eventbus.EventBus

class CurrentInformation {
    companion object {
        private var currentPrivateZone: ZoneOrder? = null
        fun setCurrentZone(currentZone: ZoneOrder?) {
            currentPrivateZone = currentZone
            // The label joins ZoneId and Name with a space, so id 5 and name Center give "5
            // Center". A null zone gives "null null", because Kotlin string concatenation prints
            // null. It is posted even when the zone is unchanged.
            EventBus.getDefault().post(ZoneValuesChangedEventBusModel(
                "" + currentPrivateZone?.zone?.ZoneId
                        + " " + currentPrivateZone?.zone?.Name))
        }

        val currentZone: ZoneOrder?
            get() {
                return currentPrivateZone
            }
    }
}
