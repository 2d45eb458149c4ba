/*
 * Caches car prices in Room. A saved list overwrites rows that share a primary key. getCarPrice
 * filters on car_id, price_type_id and seating_capacity_id, binding its fareTypeId argument to
 * seating_capacity_id. The delete empties the whole table.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvito.christianiataxidriver.database.entities.room_entities.CarsPrice

@Dao
interface CarsPriceDao {

    /*CREATE OPERATION*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveCarsPriceList(carsPrice: List<CarsPrice>) : List<Long>

    /*READ OPERATION*/

    @Query("SELECT * FROM CarsPrice WHERE car_id= :carId AND price_type_id = :priceTypeId AND seating_capacity_id =:fareTypeId")
    fun getCarPrice(carId: Int, fareTypeId: Int, priceTypeId: Int): List<CarsPrice>

    /*DELETE OPERATION*/

    @Query("DELETE FROM CarsPrice")
    fun deleteAllPCarsPrice()
}
