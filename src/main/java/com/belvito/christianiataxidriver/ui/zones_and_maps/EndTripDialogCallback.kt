/*
 * Ends the fragment's trip when the info dialog's positive button is pressed; the negative and
 * neutral buttons do nothing.
 */
package com.belvito.christianiataxidriver.ui.zones_and_maps

import com.belvito.christianiataxidriver.ui.widgets.InfoDialogCallback

class EndTripDialogCallback(private val fragment: ZonesAndMapsFragment) : InfoDialogCallback {
    override fun onPositiveButtonClicked() {
        fragment.endTripExplicitly()
    }

    override fun onNegativeClicked() {

    }

    override fun onNeutralClicked() {

    }

}
