/*
 * Mutable data holder pairing a price, default 0.0, with an isPaymentDone flag.
 */
package com.belvito.christianiataxidriver.tour.tour_event_bus_models

data class RoundedPriceEventBusModel(var price: Double = 0.0, var isPaymentDone: Boolean = false)
