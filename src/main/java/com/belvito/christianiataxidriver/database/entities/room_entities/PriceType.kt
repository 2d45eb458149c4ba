package com.belvito.christianiataxidriver.database.entities.room_entities

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "PId" fills priceTypeId, not id. The id field is separate and private, so it is
 * reached only through getId and setId.
 */
data class PriceType(
    private var id: Long? = null,
    @SerializedName(value = "PId") var priceTypeId: Int? = null,
    var Name: String? = null,
    @SerializedName("StartPrice") var startPrice: Double? = null,
    @SerializedName("KmPrice") var kmPrice: Double? = null,
    @SerializedName("TimePrice") var timePrice: Double? = null,
    @SerializedName("MinimumPrice") var minimumPrice: Double? = null,
    var TenantId: Int? = null,
    var FareTypeId: Int? = null) {

    fun getId(): Long? {
        return id
    }

    fun setId(id: Long?) {
        this.id = id
    }
}
