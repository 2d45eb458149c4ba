/*
 * Names the tour actions, from resume and stop to manual reach and pickup.
 */
package com.belvito.christianiataxidriver.ui.trip_start

enum class TourActionEventBusModelEnum {
    TOUR_RESUMED,
    TOUR_STOPPED,
    BOOKING_TOUR_STARTED_SUCCESS,
    TOUR_MANUAL_REACHED,
    TOUR_CUSTOMER_PICKED,
}
