package com.belvito.christianiataxidriver.models

import java.io.Serializable

/**
 * Meter state sent to the floating meter: distance (km), fare, time and minimum price, as shown.
 */
class MeterModel(
    var distance: String?,
    meterFare: String?,
    var time: String?,
    waiting: String?,
) : Serializable {
    var price: String? = meterFare
    var minPrice: String? = waiting
}
