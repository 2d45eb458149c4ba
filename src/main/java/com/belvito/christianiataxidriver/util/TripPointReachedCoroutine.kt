/*
 * Sends a trip-point-reached request through a new ToursManager. It passes a
 * TripPointReachedResponse that carries the point's list index and item, so the result can update
 * the list and the database.
 */
package com.belvito.christianiataxidriver.util

import com.belvito.christianiataxidriver.database.entities.room_entities.TripPointsItem
import com.belvito.christianiataxidriver.managers.ToursManager
import com.belvito.christianiataxidriver.models.requestModels.TripReachApi.TripPointReached

class TripPointReachedCoroutine(private val pointReached: TripPointReached, private val i: Int, private val item: TripPointsItem) {

    operator fun invoke() {
        ToursManager().tripPointReached(pointReached, TripPointReachedResponse(i, item))
    }

}
