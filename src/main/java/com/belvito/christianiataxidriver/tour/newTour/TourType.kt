/*
 * Holds a tour's price, source and customer classification, each mutable and nullable.
 */
package com.belvito.christianiataxidriver.tour.newTour

data class TourType (
    var tourPriceType: TourEnums.TourPriceType?,
    var tourSourceType: TourEnums.TourSourceType?,
    var tourCustomerType: TourEnums.TourCustomerType?
)
