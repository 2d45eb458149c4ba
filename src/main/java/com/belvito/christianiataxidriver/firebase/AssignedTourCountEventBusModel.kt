/*
 * Holds an assigned tour count and tour list; both are nullable and default to null.
 */
package com.belvito.christianiataxidriver.firebase

import com.belvito.christianiataxidriver.models.AssignedToursModel

data class AssignedTourCountEventBusModel(
    var assignedTourCount: Int? = null,
    var assignedTourList: ArrayList<AssignedToursModel>? = null,
)
