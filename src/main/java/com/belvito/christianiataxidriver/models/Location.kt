package com.belvito.christianiataxidriver.models

/**
 * The app's own last known position (not android.location.Location), kept as JSON.
 */
class Location {
    var latitude: Double? = null
    var longitude: Double? = null
    var accuracy: Double? = null
    var formattedAddress: String = ""
}
