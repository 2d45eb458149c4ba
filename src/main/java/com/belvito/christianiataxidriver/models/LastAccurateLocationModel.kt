/*
 * Mutable pairing of an Android Location with a Long time, starting at null and 0.
 */
package com.belvito.christianiataxidriver.models

import android.location.Location

data class LastAccurateLocationModel(
    var lastCalculatedLocation: Location? = null,
    var lastCalculatedTime: Long = 0
)
