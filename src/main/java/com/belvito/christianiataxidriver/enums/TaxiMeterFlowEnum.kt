/*
 * Numbers the two meter flows as 1 and 2 in value.
 */
package com.belvito.christianiataxidriver.enums

enum class TaxiMeterFlowEnum(val value: Int) {
    ALBEREN_METER_FLOW (1),
    SIMPLE_IN_DEVICE_GPS_METER_FLOW (2),
}
