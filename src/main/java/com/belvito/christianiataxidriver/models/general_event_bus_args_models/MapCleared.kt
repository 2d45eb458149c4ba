/*
 * Empty marker class carrying no data; only its type tells it apart.
 */
package com.belvito.christianiataxidriver.models.general_event_bus_args_models

class MapCleared
