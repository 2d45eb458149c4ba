/*
 * Holds a single integer booking offer id in a property named exactly BookingOfferId.
 */
package com.belvito.christianiataxidriver.service.signalR

data class OfferAppearedModel(
        val BookingOfferId: Int
)
