/*
 * Lists the tour request kinds: starting, stopping and vacant tours.
 */
package com.belvito.christianiataxidriver.taximeter.enums

enum class AckRequestType {
  START_TOUR, STOP_TOUR, VACANT_TOUR
}
