package com.belvito.christianiataxidriver.models

/**
 * The app's own last known position (not android.location.Location), kept as JSON.
 */
class Location {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var accuracy: Double? = null
    var formattedAddress: String = ""
}
