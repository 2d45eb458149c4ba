/*
 * Data holder with one flag, showIcon, defaulting to false.
 */
package com.belvito.christianiataxidriver.tour.tour_event_bus_models

data class AccuracyEventBusModel (val showIcon: Boolean = false)
