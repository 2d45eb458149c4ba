/*
 * Boolean payload for internet availability; equal flags make equal instances.
 */
package com.belvito.christianiataxidriver.models.general_event_bus_args_models

data class IsInternetAvailable(val isInternetAvailable: Boolean)
