/*
 * Carries the zone id for the zones-and-maps fragment, defaulting to -1 when none is passed.
 */
package com.belvito.christianiataxidriver.ui.zones_and_maps

data class ZonesAndMapsFragmnetArgsModel(val zoneId:Int=-1)
