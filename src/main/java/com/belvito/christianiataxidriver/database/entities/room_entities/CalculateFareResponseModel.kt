/*
 * Carries a fare quote parsed by Gson from JSON keys such as TripPoints, Fare and Extras: route
 * points, duration, distance, fare, minimum price, the fixed-fare flag and seating capacity.
 * tourId has no annotation, so Gson matches it by its own field name.
 */
package com.belvito.christianiataxidriver.database.entities.room_entities

import com.google.gson.annotations.SerializedName

data class CalculateFareResponseModel(
    private var id: Long? = null,

    @SerializedName("TripPoints")
    var tripPoints: MutableList<TripPointsItem>? = null,

    @SerializedName("IsFixedFare")
    var isIsFixedFare: Boolean = false,

    @SerializedName("Duration")
    var duration: Double? = null,

    @SerializedName("MinPrice")
    var minPrice: Double? = null,

    @SerializedName("Distance")
    var distance: Double? = null,

    @SerializedName("Fare")
    var fare: Double? = null,

    @SerializedName("FareEstimateId")
    var fareEstimateId: Long = 0L,

    @SerializedName("SeatingCapacityId")
    var seatingCapacityId: Long = 0L,

    var tourId: Long = 0L,

    @SerializedName("Extras")
    var extrasList: ArrayList<Extra>? = null
) {
    // Public accessors for the id, whose component function stays private
    fun getId(): Long? = id

    /**
     * Kotlin makes no accessors for the private id, so this setter and getId do not clash with
     * generated ones.
     */
    fun setId(id: Long?) {
        this.id = id
    }
}
