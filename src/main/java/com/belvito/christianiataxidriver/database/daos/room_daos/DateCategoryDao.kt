package com.belvito.christianiataxidriver.database.daos.room_daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvito.christianiataxidriver.database.entities.room_entities.DateCategory

/**
 * A date category holds one day, its applyDate. currentDate is compared with it as text, so it
 * must use the same format for the match to hold.
 */
@Dao
interface DateCategoryDao {

    /*CREATE OPERATION*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveDateCategoryList(dateCategories: List<DateCategory>) : List<Long>

    /*READ OPERATION*/

    @Query("SELECT * FROM DateCategory WHERE FareTypeId= :fareTypeId AND applyDate= :currentDate")
    fun getDateCategoryByFareIdAndCDate(fareTypeId: Int, currentDate: String): List<DateCategory>

    /*DELETE OPERATION*/

    @Query("DELETE FROM DateCategory")
    fun deleteAllDateCategory()
}
