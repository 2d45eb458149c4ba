/*
 * Carries one integer zone id; as a data class, equal ids give equal instances.
 */
package com.belvito.christianiataxidriver.ui.zones_and_maps

data class ZoneChangedEventMapsFragmentBusModel(val zoneId: Int)
