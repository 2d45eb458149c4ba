package com.belvito.christianiataxidriver.database.entities.room_entities

import androidx.room.PrimaryKey

data class PriceCategory(
    @PrimaryKey(autoGenerate = true)
    private var id: Long? = null,
    var PriceCategoryId: Int? = null,
    var Name: String? = null,
    var TenantId: Int? = null,
    var FareTypeId: Int? = null
) {
    /**
     * id is private, so this getter and the setter below expose it.
     */
    fun getId(): Long? {
        return id
    }

    fun setId(id: Long?) {
        this.id = id
    }
}
