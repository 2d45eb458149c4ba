package com.belvito.christianiataxidriver.database.entities.room_entities

import com.google.firebase.database.Exclude
import com.google.gson.annotations.SerializedName

data class TripAddress(
    private var id: Long? = null,
    var TourId: Int=0,
    @SerializedName("DropAddress") var dropAddress: String? = null,
    @SerializedName("VehLat") var vehLat: Double=0.0,
    @SerializedName("VehLng") var vehLng: Double=0.0
){
    /**
     * Firebase skips this method when mapping the object to database fields.
     */
    @Exclude
    fun toMap(): Map<String, Any> {
        val result = HashMap<String, Any>()
        result["TourId"] = TourId
        result["VehLat"] = vehLat
        result["VehLng"] = vehLng
        // Throws NullPointerException when dropAddress is null, because the map only holds
        // non-null values.
        result["DropAddress"] = dropAddress!!
        return result
    }

    fun getId(): Long? = id

    // The id can only be assigned a non-null value from outside
    fun setId(id: Long) {
        this.id = id
    }
}
