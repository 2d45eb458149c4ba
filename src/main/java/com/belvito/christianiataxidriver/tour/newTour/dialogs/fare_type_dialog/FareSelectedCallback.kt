/*
 * Listener that receives the selected fare type, which may be null, along with the isFareChange
 * flag.
 */
package com.belvito.christianiataxidriver.tour.newTour.dialogs.fare_type_dialog

import com.belvito.christianiataxidriver.database.entities.room_entities.FareType

interface FareSelectedCallback {
    fun onFareSelected(fareType: FareType?, isFareChange: Boolean)
}
