/*
 * Gives each stats event the integer code used as EventType.
 */
package com.belvito.christianiataxidriver.taximeter

enum class TaxiMeterStatsDataEventTypeEnum(val value: Int) {
    Login(1),
    Logout(2),
    TourStart(3),
    TourEnd(4),
    BreakStart(5),
    BreakEnd(6)
}
