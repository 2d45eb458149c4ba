/*
 * Mutable location-services flag payload, off when built without arguments.
 */
package com.belvito.christianiataxidriver.models.general_event_bus_args_models

data class LocationServicesStatusChangedEventBusModel(
    var turnedOn: Boolean = false
)
