package com.belvito.christianiataxidriver.database.entities.room_entities

import com.google.firebase.database.Exclude

data class TripAddress(
    private var id: Long? = null,
    var TourId: Int=0,
    var DropAddress: String? = null,
    var VehLat: Double=0.0,
    var VehLng: Double=0.0
){
    /**
     * Firebase skips this method when mapping the object to database fields.
     */
    @Exclude
    fun toMap(): Map<String, Any> {
        val result = HashMap<String, Any>()
        result["TourId"] = TourId
        result["VehLat"] = VehLat
        result["VehLng"] = VehLng
        // Throws NullPointerException when DropAddress is null, because the map only holds
        // non-null values.
        result["DropAddress"] = DropAddress!!
        return result
    }

    fun getId(): Long? = id

    // The id can only be assigned a non-null value from outside
    fun setId(id: Long) {
        this.id = id
    }
}
