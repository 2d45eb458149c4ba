/*
 * Immutable data holder wrapping one Double distance, compared by value.
 */
package com.belvito.christianiataxidriver.tour.tour_event_bus_models

data class DistanceUpdateEventBusModel(val distance: Double)
