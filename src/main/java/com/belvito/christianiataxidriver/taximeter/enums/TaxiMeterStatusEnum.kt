/*
 * Maps each taxi meter status to an integer code; codes skip 3.
 */
package com.belvito.christianiataxidriver.taximeter.enums

enum class TaxiMeterStatusEnum(val status: Int) {
  TAXI_FOR_HIRE(0),
  TAXI_HIRED(1),
  TIME_OFF(2),
  OFF(4),
  PAYMENT(5)
}
