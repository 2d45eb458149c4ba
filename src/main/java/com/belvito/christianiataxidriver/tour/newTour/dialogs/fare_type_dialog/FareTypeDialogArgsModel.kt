/*
 * Holds the fare type dialog's two flags, and each defaults to false when omitted.
 */
package com.belvito.christianiataxidriver.tour.newTour.dialogs.fare_type_dialog

class FareTypeDialogArgsModel(
    val isFareChange: Boolean = false,
    val isSpot: Boolean = false,
)
