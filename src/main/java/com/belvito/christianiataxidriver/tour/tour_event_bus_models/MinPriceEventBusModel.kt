/*
 * Immutable data holder wrapping one Double minPrice, compared by value.
 */
package com.belvito.christianiataxidriver.tour.tour_event_bus_models

data class MinPriceEventBusModel(val minPrice: Double)
