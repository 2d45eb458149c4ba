package com.belvito.christianiataxidriver.models

/**
 * Tour distance (km) and meter time ("mm:ss") at the moment the customer was picked up.
 */
class DistanceTime {
    var distance: Double = 0.0
    var time: String? = null
}
