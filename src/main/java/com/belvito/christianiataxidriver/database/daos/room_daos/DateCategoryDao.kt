package com.belvito.christianiataxidriver.database.daos.room_daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvito.christianiataxidriver.database.entities.room_entities.DateCategory

/**
 * currentDate is compared as text with an inclusive BETWEEN, so it must use the same format as
 * date_from and date_to for the match to hold.
 */
@Dao
interface DateCategoryDao {

    /*CREATE OPERATION*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveDateCategoryList(dateCategories: List<DateCategory>) : List<Long>

    /*READ OPERATION*/

    @Query("SELECT * FROM DateCategory WHERE fare_id= :fareTypeId AND :currentDate BETWEEN date_from AND date_to")
    fun getDateCategoryByFareIdAndCDate(fareTypeId: Int, currentDate: String): List<DateCategory>

    /*DELETE OPERATION*/

    @Query("DELETE FROM DateCategory")
    fun deleteAllDateCategory()
}
