/*
 * Groups three enums that classify a tour's source, pricing and customer type.
 */
package com.belvito.christianiataxidriver.tour.newTour

class TourEnums {
    enum class TourSourceType {
        STREET_PICK, BOOKING, NISSY
    }

    enum class TourPriceType {
        FIXED_PRICE, DYNAMIC_PRICE
    }

    enum class TourCustomerType {
        SINGLE_CUSTOMER, MULTIPLE_CUSTOMER, NISSY
    }
}
