/*
 * Defines a Room table of seating capacity values, each with a status and tenant.
 */
package com.belvito.christianiataxidriver.database.entities.room_entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Columns take the property names Value, Status and TenantId unchanged.
 */
@Entity
class VehicleSeatingCapicity(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    @ColumnInfo
    var Value: Int? = null,
    @ColumnInfo
    var Status: Boolean? = null,
    @ColumnInfo
    var TenantId: Int? = null
)
