/*
 * Caches price type breakpoints. A saved list overwrites rows that share a primary key. The only
 * read filters by price type and car seating id. The delete empties the whole table, which
 * FareTransactionDao also does during a full fare refresh.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceTypeBreakpoints

@Dao
interface PriceTypeBreakpointDao {

    /*CREATE OPERATION*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun savePriceTypeBreakpointList(priceTypeBreakpoint: List<PriceTypeBreakpoints>) : List<Long>

    /*READ OPERATION*/

    @Query("SELECT * FROM PriceTypeBreakpoints WHERE PriceTypeId= :priceTypeId AND CarSeatingId= :carSeatingId")
    fun getPriceTypeBreakpoints(priceTypeId: Int, carSeatingId: Int): List<PriceTypeBreakpoints>

    /*DELETE OPERATION*/

    @Query("DELETE FROM PriceTypeBreakpoints")
    fun deleteAllPriceTypeBreakpoint()
}
