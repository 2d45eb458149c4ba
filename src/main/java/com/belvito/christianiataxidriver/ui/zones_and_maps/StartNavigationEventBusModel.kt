/*
 * Bundles a fare-calculation response, pick and drop coordinates and a URI string into one holder.
 * Every property defaults to null, so callers may set any subset and readers must null-check each.
 */
package com.belvito.christianiataxidriver.ui.zones_and_maps

import com.belvito.christianiataxidriver.database.entities.room_entities.CalculateFareResponseModel
import com.google.android.gms.maps.model.LatLng

/**
 * A plain class rather than a data class, so instances compare by reference.
 */
class StartNavigationEventBusModel(
    val calculateFareResponseModel: CalculateFareResponseModel? = null,
    val pickLatLng: LatLng? = null,
    val dropLatLng: LatLng? = null,
    val uri: String? = null
)
