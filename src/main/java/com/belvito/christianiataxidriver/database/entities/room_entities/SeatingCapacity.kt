/*
 * Holds one seating capacity record parsed from JSON. The key "VId" fills vId, not id, which is
 * private and reached only through getId and setId.
 */
package com.belvito.christianiataxidriver.database.entities.room_entities

import com.google.gson.annotations.SerializedName

data class SeatingCapacity(
    private var id: Long? = null,
    @SerializedName(value = "VId") var vId: Long? = null,
    @SerializedName("Value") var value: Int? = null,
    var Status: Boolean? = null,
    var TenantId :Int?=null
) {

    fun getId(): Long? {
        return id
    }

    fun setId(id: Long?) {
        this.id = id
    }
}
