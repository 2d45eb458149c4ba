/*
 * Holds a PrefTourInfo loaded from prefs for local changes, and reports covered distance in
 * kilometres from tour info read from prefs again.
 */
package com.belvito.christianiataxidriver.util.driver_app_utils

import com.belvito.christianiataxidriver.models.prefsModels.PrefTourInfo
import com.belvito.christianiataxidriver.util.PrefsUtil

//use this util to set any value in prefTourInfo locally
object TourInfoUtils {
    /**
     * Loaded once, when the object is first used; later changes to the stored prefs do not refresh
     * it.
     */
    var tourInfo: PrefTourInfo? = PrefsUtil.getPrefTourInfo()

    private fun saveTourInfo() {
        PrefsUtil.savePrefTourInfo(tourInfo)
    }

    val distanceInKiloMeters: Double
        get() {
            val tourInfo = PrefsUtil.getPrefTourInfo()
            return if (tourInfo != null) {
                (tourInfo.currentDistanceCovered / 1000).toDouble()
            } else 0.0
        }
}
