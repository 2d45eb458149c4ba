/*
 * Room entity for the PriceCategoryRanges table. Each row gives an hour window for a price
 * category, with StartHour and EndHour kept as strings, and the price type that applies in that
 * window.
 */
package com.belvito.christianiataxidriver.database.entities.room_entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Deleting a PriceCategoryWithRanges row also deletes the ranges with the same PriceCategoryId,
 * through CASCADE. The index is not unique, so one category can own several ranges.
 */
@Entity(
    inheritSuperIndices = true,
    tableName = "PriceCategoryRanges",
    foreignKeys = [
        ForeignKey(
            entity = PriceCategoryWithRanges::class,
            parentColumns = ["PriceCategoryId"],
            childColumns = ["PriceCategoryId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["PriceCategoryId"], unique = false)]
)
class PriceCategoryRange(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    @SerializedName("PId")
    var pId: Long? = null,
    @ColumnInfo(name = "StartHour")
    var StartHour: String? = null,
    var EndHour: String? = null,
    var PriceCategoryId: Int? = null,
    @SerializedName("PriceTypeId") var priceTypeId: Int? = null,
)
