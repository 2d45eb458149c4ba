/*
 * Immutable data holder carrying a time as a String, not a number.
 */
package com.belvito.christianiataxidriver.tour.tour_event_bus_models

data class TimeUpdatedEventBusModel (val time: String)
