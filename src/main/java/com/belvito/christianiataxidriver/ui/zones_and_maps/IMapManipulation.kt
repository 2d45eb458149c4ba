/*
 * Declares adding a map marker at a latitude and longitude, returning a Marker or null.
 */
package com.belvito.christianiataxidriver.ui.zones_and_maps

import com.google.android.gms.maps.model.Marker

interface IMapManipulation {
    fun addMarker(lat:Double,lng:Double,drawable:Int):Marker?
}
