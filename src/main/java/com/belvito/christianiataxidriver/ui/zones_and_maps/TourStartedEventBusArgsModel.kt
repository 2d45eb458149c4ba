/*
 * Holds one started flag, which is false when constructed without arguments.
 */
package com.belvito.christianiataxidriver.ui.zones_and_maps

data class TourStartedEventBusArgsModel(val isStarted: Boolean = false)
