/*
 * Caches price category time ranges, and finds the ranges of one category whose time slot covers a
 * given time.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceCategoryRange

/**
 * BETWEEN includes both ends, so a time equal to time_slot_from or time_slot_to matches. A slot
 * whose from value is greater than its to value matches no time at all.
 */
@Dao
interface PriceCategoryRangeDao {

    /*CREATE OPERATION*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun savePriceCategoryRangeList(priceCategoryRange: List<PriceCategoryRange>) : List<Long>

    /*READ OPERATION*/

    @Query("SELECT * FROM PriceCategoryRange WHERE price_type_category= :priceCategoryId AND :time BETWEEN time_slot_from AND time_slot_to")
    fun getPriceRange(priceCategoryId: Int, time: String): List<PriceCategoryRange>

    /*DELETE OPERATION*/

    @Query("DELETE FROM PriceCategoryRange")
    fun deleteAllPriceCategoryRange()
}
