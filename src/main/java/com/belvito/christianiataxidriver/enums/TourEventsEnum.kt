/*
 * Four tour events with no payload, told apart only by name and ordinal.
 */
package com.belvito.christianiataxidriver.enums

enum class TourEventsEnum {
    TOUR_STARTED,
    TOUR_STOPPED,
    TOUR_RESUMED,
    CUSTOMER_PICKED
}
