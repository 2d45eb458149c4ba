/*
 * Caches price types per fare type. Rows are looked up by the pair of fare type id and price type
 * id, either as whole rows or as just their Name.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceType

@Dao
interface PriceTypeDao {

    /*CREATE OPERATION*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun savePriceTypeList(priceTypes: List<PriceType>) : List<Long>

    /*READ OPERATION*/

    @Query("SELECT * FROM PriceType WHERE FareTypeId= :fareTypeId AND PriceTypeId= :priceTypeId")
    fun getPriceType(fareTypeId: Int, priceTypeId: Int): List<PriceType>

    /**
     * Returns the Name of the first row matching the pair, or null when no row matches.
     */
    @Query("SELECT Name FROM PriceType WHERE FareTypeId= :fareTypeId AND PriceTypeId= :priceTypeId")
    fun getPriceTypeName(fareTypeId: Int, priceTypeId: Int): String?

    /*DELETE OPERATION*/

    @Query("DELETE FROM PriceType")
    fun deleteAllPriceTypes()
}
