package com.belvito.christianiataxidriver.database.entities.room_entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A price category (table PriceCategory) with the hour ranges that name it by PriceCategoryId.
 */
data class PriceCategoryWithRanges(
    @Embedded
    var priceCategory: PriceCategory? = null,
    @Relation(parentColumn = "PriceCategoryId", entityColumn = "PriceCategoryId")
    var ranges: List<PriceCategoryRange> = listOf()
)
