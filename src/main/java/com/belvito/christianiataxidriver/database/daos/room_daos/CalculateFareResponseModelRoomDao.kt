package com.belvito.christianiataxidriver.database.daos.room_daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvito.christianiataxidriver.database.entities.room_entities.CalculateFareResponseModel

@Dao
interface CalculateFareResponseModelRoomDao {

    /*CREATE OPERATION*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFareCalculation(calculateFareResponseModel: CalculateFareResponseModel)

    /*READ OPERATION*/

    @Query("SELECT * FROM CalculateFareResponseModel")
    fun getFareCalculations() : List<CalculateFareResponseModel>

    /**
     * All calculations of the tour, oldest id first, so the last element is the latest one.
     */
    @Query("SELECT * FROM calculate_fare WHERE tour_id= :tripId ORDER BY id")
    fun getFareCalculationForTripId(tripId: Long) : List<CalculateFareResponseModel>

    /*DELETE OPERATION*/

    @Query("DELETE FROM CalculateFareResponseModel WHERE tour_id= :tourId")
    fun deleteFareCalculationsByTourId(tourId: Long)
}
