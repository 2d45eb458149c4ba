/*
 * Data class wrapping one Double, newPrice, with value-based equality.
 */
package com.belvito.christianiataxidriver.tour.newTour

data class PartialPaymentDone(val newPrice: Double)
