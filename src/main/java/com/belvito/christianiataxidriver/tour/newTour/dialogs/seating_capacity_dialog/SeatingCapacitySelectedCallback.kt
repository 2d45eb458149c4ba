/*
 * Receives the seating capacity that SeatingCapacityDialog resolves, whether chosen automatically
 * or by the driver, and the value may be null.
 */
package com.belvito.christianiataxidriver.tour.newTour.dialogs.seating_capacity_dialog

import com.belvito.christianiataxidriver.database.entities.room_entities.SeatingCapacity

interface SeatingCapacitySelectedCallback {
    fun onSeatingCapacitySelected(seatingCapacity: SeatingCapacity?)
}
