package com.belvito.christianiataxidriver.models

import java.io.Serializable

/**
 * Meter state sent to the floating meter: distance (km), fare, time and minimum price, as shown.
 */
class MeterModel(
    var distance: String?,
    price: String?,
    var time: String?,
    minPrice: String?,
) : Serializable {
    var price: String? = price
    var minPrice: String? = minPrice
}
