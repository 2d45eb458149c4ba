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
     * Only calculations not yet marked as sent to the server (is_updated_on_server = 0) are
     * returned, newest id first, so element 0 is the latest pending one.
     */
    @Query("SELECT * FROM CalculateFareResponseModel WHERE tour_id= :tripId AND is_updated_on_server =0 ORDER BY id DESC")
    fun getFareCalculationForTripId(tripId: Long) : List<CalculateFareResponseModel>

    /*DELETE OPERATION*/

    @Query("DELETE FROM CalculateFareResponseModel WHERE tour_id= :tourId")
    fun deleteFareCalculationsByTourId(tourId: Long)
}
