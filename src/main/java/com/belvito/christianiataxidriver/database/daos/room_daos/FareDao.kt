/*
 * Read-only queries over FareType. They return all rows, the rows with one id, or the rows with
 * fare_spot = 1. getFareTypeNameById returns a single name, or null when no row has that id.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos

import androidx.room.Dao
import androidx.room.Query
import com.belvito.christianiataxidriver.database.entities.room_entities.FareType

@Dao
interface FareDao {
    /*READ OPERATION*/

    @Query("SELECT * FROM FareType")
    fun allFaresList(): List<FareType>

    @Query("SELECT * FROM FareType WHERE id = :fareTypeId")
    fun getFareTypeList(fareTypeId: Int): List<FareType>

    @Query("SELECT * FROM FareType Where fare_spot = 1")
    fun spotFareList() : List<FareType>

    @Query("SELECT name FROM FareType WHERE id = :fareTypeId")
    fun getFareTypeNameById(fareTypeId: Int): String?

}
