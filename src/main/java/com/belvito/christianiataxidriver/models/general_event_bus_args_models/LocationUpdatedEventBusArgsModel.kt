/*
 * Wraps one Android Location, which may be null, as a payload.
 */
package com.belvito.christianiataxidriver.models.general_event_bus_args_models

import android.location.Location

data class LocationUpdatedEventBusArgsModel(
    val location: Location?
)
