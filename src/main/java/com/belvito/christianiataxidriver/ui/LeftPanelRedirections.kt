/*
 * Declares two left panel callbacks: open a started tour with its trip points and type, or return
 * to the main menu.
 */
package com.belvito.christianiataxidriver.ui

import com.belvito.christianiataxidriver.database.entities.room_entities.TripPointsItem
import com.belvito.christianiataxidriver.tour.newTour.TourType

interface LeftPanelRedirections {

    fun redirectToTourStarted(tripPointsItem: List<TripPointsItem>?, tourTypeEnum: TourType?)

    fun redirectToLayoutMainMenu()
}
