/*
 * Holds one fare type. The Room primary-key annotation sits on the private Id, which is reached
 * only through getId and setId, while Gson fills fareTypeId from the JSON key "FId".
 */
package com.belvito.christianiataxidriver.database.entities.room_entities

import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

data class FareType(
    @PrimaryKey(autoGenerate = true)
    private var Id: Long? = null,
    @SerializedName("FId")
    var fareTypeId: Int? = null,
    var Name: String? = null,
    var Description: String? = null,
    var TenantId: Long? = null,
    var IsSpotFare: Boolean? = null,
    var IsFixedPrice: Boolean = false
) {
    // Uses the given id both as local id and as fare type id
    constructor(id: Int?, name: String) :
            this(id?.toLong(), id, name)

    /**
     * Widens the id to Long for Id and keeps it as fareTypeId, so id 3 gives Id 3L and fareTypeId
     * 3. IsFixedPrice stays false.
     */
    constructor(id: Int, name: String, description: String, tenantId: Long?, isSpotFare: Boolean?) :
            this(id.toLong(), id, name, description, tenantId, isSpotFare)

    fun getId(): Long? {
        return Id
    }

    fun setId(id: Long?) {
        Id = id
    }

}
