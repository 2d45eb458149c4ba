/*
 * Reads and writes fare-estimate records through the Room database singleton, keeping each
 * estimate's trip points in a separate table reached through CTripPointsDao. Inserts stamp every
 * trip point with the estimate's fareEstimateId and tourId and store the points before the
 * estimate. Reads look the points up again by fareEstimateId and attach them to the loaded models.
 * Each database call is chained with ?., so a null database instance makes reads return null and
 * writes do nothing.
 */
package com.belvito.christianiataxidriver.database.daos.custom_daos

import com.belvito.christianiataxidriver.database.MyRoomDatabase
import com.belvito.christianiataxidriver.database.entities.room_entities.CalculateFareResponseModel
import com.google.gson.Gson
import timber.log.Timber

object CCalculateFareDao {

    fun getAllCalculateFareResponseObjects(): List<CalculateFareResponseModel>? {
        val calculateFare = MyRoomDatabase.getInstance()?.calculateFareDao()?.getFareCalculations()
        // The trip points are set on the list's elements in place, so the list that is returned
        // already carries them.
        calculateFare?.let { setTripPointsToCalculateFareModelList(it) }
        Timber.e("RoomDB Get all Calculate Fare: %s",Gson().toJson(calculateFare).toString())
        return calculateFare
    }

    fun getCalculateFareResponseObjectByTourId(tripId : Long): List<CalculateFareResponseModel>? {
        val calculateFare = MyRoomDatabase.getInstance()?.calculateFareDao()?.getFareCalculationForTripId(tripId)
        // A null or empty result skips the trip-point lookup and is returned as it is.
        if (!calculateFare.isNullOrEmpty()) {
            calculateFare.let { setTripPointsToCalculateFareModelList(it) }
        }
        Timber.e("RoomDB Get Calculate Fare By TripId: %s",Gson().toJson(calculateFare).toString())
        return calculateFare
    }

    fun getLastCalculateFareResponseObjectByTourId(tripId : Long): CalculateFareResponseModel? {
        var getCalculateFareLastEstimation : CalculateFareResponseModel? = null
        val calculateFare = MyRoomDatabase.getInstance()?.calculateFareDao()?.getFareCalculationForTripId(tripId)
        if (!calculateFare.isNullOrEmpty()) {
            // Takes the last row in the order the DAO returns them; with three estimates for a
            // trip, that is index 2. Only this row gets its trip points attached, though the whole
            // list is logged.
            val lastEstimation = calculateFare[calculateFare.lastIndex]
            getCalculateFareLastEstimation = lastEstimation
            setTripPointsToCalculateFareModel(lastEstimation)
        }
        Timber.e("RoomDB Get Calculate Fare By TripId: %s",Gson().toJson(calculateFare).toString())
        return getCalculateFareLastEstimation
    }

    fun insertCalculateFareResponseObjects(cFModel: CalculateFareResponseModel?) {
        if (cFModel != null) {
            // A null tripPoints list stores no points, and null entries are skipped by the ?.
            // chains.
            for (tripItem in cFModel.tripPoints?: listOf()) {
                tripItem?.pFareEstimateId = cFModel.fareEstimateId
                tripItem?.tourId = cFModel.tourId
                tripItem?.let { CTripPointsDao.insertTripPointObject(it) }
            }
            MyRoomDatabase.getInstance()?.calculateFareDao()?.insertFareCalculation(cFModel)
            Timber.e("RoomDB Insert Calculate Fare Model: %s", Gson().toJson(cFModel).toString())
        }
    }

    private fun setTripPointsToCalculateFareModelList(calculateFareList: List<CalculateFareResponseModel>) {
        for (i in calculateFareList.indices) {
            val model = calculateFareList[i]
            val tripPoints = CTripPointsDao.getTripPointsByFareEstimateId(model.fareEstimateId)
            // The points are replaced only when the lookup finds some; otherwise the model keeps
            // the tripPoints it was loaded with.
            if (tripPoints?.isNotEmpty() == true){
                calculateFareList[i].tripPoints = tripPoints
            }
        }
    }

    private fun setTripPointsToCalculateFareModel(calculateFare: CalculateFareResponseModel) {
        val tripPoints = CTripPointsDao.getTripPointsByFareEstimateId(calculateFare.fareEstimateId)
        if (tripPoints?.isNotEmpty() == true){
            calculateFare.tripPoints = tripPoints
        }
    }

}
