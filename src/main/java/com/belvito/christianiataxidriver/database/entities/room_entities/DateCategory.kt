/*
 * Links a price category to a calendar date for a fare type. Gson reads DId into dId and the Date
 * key into applyDate, while CreationDate and FareTypeId match keys of the same name.
 */
package com.belvito.christianiataxidriver.database.entities.room_entities

import com.google.gson.annotations.SerializedName

data class DateCategory(
    private var id: Long? = null,
    @SerializedName("DId")
    var dId: Long? = null,

    @SerializedName("PriceCategoryId") var priceCategoryId: Int? = null,

    @SerializedName("Date")
    var applyDate: String? = null,
    var CreationDate: String? = null,
    var FareTypeId: Int? = null
) {
    // Public accessors for the id, whose component function stays private
    fun getId(): Long? = id

    fun setId(id: Long?) {
        this.id = id
    }
}
