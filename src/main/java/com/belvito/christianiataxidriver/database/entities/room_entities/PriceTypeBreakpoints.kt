package com.belvito.christianiataxidriver.database.entities.room_entities

import com.google.gson.annotations.SerializedName

/**
 * BreakPointId reads the same "PId" key that PriceType uses. IsBreakpointApplied is the only
 * non-null field here, and it starts false.
 */
data class PriceTypeBreakpoints(
    private var id: Long? = null,
    @SerializedName(value = "PId") var BreakPointId: Int? = null,
    @SerializedName("PriceTypeId") var priceTypeId: Int? = null,
    var AfterKm: Double? = null,
    var AfterTime: String? = null,
    var KmPrice: Double? = null,
    var TimePrice: Double? = null,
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
