/*
 * Suspending bridge that passes a changed unattended-tours snapshot straight to the fragment's
 * handler.
 */
package com.belvito.christianiataxidriver.ui.zones_and_maps

import com.google.firebase.database.DataSnapshot

internal suspend fun handleUnattendedToursChange(fragment: ZonesAndMapsFragment, dataSnapshot: DataSnapshot) {
    fragment.onDataChangedUnattendedTours(dataSnapshot)

}
