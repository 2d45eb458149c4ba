/*
 * Holds one car's price row read by Gson. cId comes from the CId key, and the other fields have no
 * annotations, so they match JSON keys spelled exactly like their capitalised names.
 */
package com.belvito.christianiataxidriver.database.entities.room_entities

import com.google.gson.annotations.SerializedName

data class CarsPrice(
    private var id: Long? = null,
    @SerializedName("CId")
    var cId: Long? = null,
    var CarId: Int? = null,
    var TenantId: Int? = null,
    var SP: Double? = null,
    var KM: Double? = null,
    var MP: Double? = null,
    var TP: Double? = null,
    var WP: Double? = null,
    var FareTypeId: Int? = null,
    var PriceTypeId: Int? = null,

) {
    // Public accessors for the id, whose component function stays private
    fun getId(): Long? = id

    fun setId(id: Long?) {
        this.id = id
    }
}
