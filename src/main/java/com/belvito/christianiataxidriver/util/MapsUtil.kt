/*
 * Applies a raw-resource JSON style to a Google map, choosing one resource when AppUtils reports
 * night mode and another otherwise. A null context or map makes the call a no-op, and a missing
 * style resource is caught and logged instead of thrown.
 */
package com.belvito.christianiataxidriver.util

import android.content.Context
import android.content.res.Resources
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import timber.log.Timber

object MapsUtil {
    fun styleMaps(context: Context?, map: GoogleMap?) {
        try {
            if (context == null || map == null) return
            val success =
                if (AppUtils.isNightMode()) {
                    map.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                            context,
                            R.raw.map_style
                        )
                    )
                } else {
                    map.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                            context,
                            R.raw.style_json
                        )
                    )
                }
            // setMapStyle returns false when the style cannot be parsed, so that failure is only
            // logged and the map keeps its previous style.
            if (!success) {
                Timber.e("Google Maps Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Timber.e(e)
        }
    }
}
