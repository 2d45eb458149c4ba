/*
 * Payload holding one flag that tells whether the tour has stopped.
 */
package com.belvito.christianiataxidriver.models.general_event_bus_args_models

data class TourStoppedChatHeaderService (val isTourStopped :Boolean)
