package com.belvito.christianiataxidriver.database.entities.room_entities

import com.google.gson.annotations.SerializedName

/**
 * breakPointId reads the same "PId" key that PriceType uses. IsBreakpointApplied is the only
 * non-null field here, and it starts false.
 */
data class PriceTypeBreakpoints(
    private var id: Long? = null,
    @SerializedName(value = "PId") var breakPointId: Int? = null,
    @SerializedName("PriceTypeId") var priceTypeId: Int? = null,
    @SerializedName("AfterKm") var afterKm: Double? = null,
    @SerializedName("AfterTime") var afterTime: String? = null,
    @SerializedName("KmPrice") var kmPrice: Double? = null,
    @SerializedName("TimePrice") var timePrice: Double? = null,
    var CarSeatingId: Int? = null,
    var IsBreakpointApplied:Boolean=false
    ) {

    fun getId(): Long? {
        return id
    }

    fun setId(id: Long?) {
        this.id = id
    }
}
