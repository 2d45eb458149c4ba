/*
 * Data holder pairing a mutable TripPointsItem list with a TourType; both nullable, so receivers
 * must handle null.
 */
package com.belvito.christianiataxidriver.tour.tour_event_bus_models

import com.belvito.christianiataxidriver.database.entities.room_entities.TripPointsItem
import com.belvito.christianiataxidriver.tour.newTour.TourType

data class TourStartedEventBusModel(val tripPointsItem: MutableList<TripPointsItem>?, val tourType: TourType?)
