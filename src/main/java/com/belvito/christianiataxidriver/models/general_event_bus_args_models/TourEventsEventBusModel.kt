/*
 * Wraps one TourEventsEnum value so a tour event travels as one object.
 */
package com.belvito.christianiataxidriver.models.general_event_bus_args_models

import com.belvito.christianiataxidriver.enums.TourEventsEnum

data class TourEventsEventBusModel(val tourEventsEnum: TourEventsEnum)
