/*
 * Publishes the tour's minimum price and its elapsed mm:ss time on the default EventBus, reading
 * both from the stored tour info.
 */
package com.belvito.christianiataxidriver.util

import com.belvito.christianiataxidriver.tour.tour_event_bus_models.MinPriceEventBusModel
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.TimeUpdatedEventBusModel

import java.util.Locale

import org.greenrobot.eventbus.EventBus

internal fun updateTimeTourEvents() {
    val eventBus = EventBus.getDefault()
    // The !! throws if no minimum price is stored, before any event is posted.
    val minPriceEventBusModel =
        MinPriceEventBusModel(PrefsUtil.getPrefTourInfo()?.MIN_PRICE!!.toDouble())
    eventBus.post(minPriceEventBusModel)

    val minutes = String.format(
        Locale.getDefault(),
        "%02d",
        PrefsUtil.getPrefTourInfo()?.minutes
    )
    val seconds = String.format(
        Locale.getDefault(),
        "%02d",
        PrefsUtil.getPrefTourInfo()?.seconds
    )
    eventBus.post(TimeUpdatedEventBusModel("$minutes:$seconds"))
}
