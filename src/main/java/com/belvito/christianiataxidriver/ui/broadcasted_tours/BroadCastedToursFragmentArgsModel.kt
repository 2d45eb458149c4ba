/*
 * Carries the sort key passed into BroadCastedToursFragment as JSON arguments.
 */
package com.belvito.christianiataxidriver.ui.broadcasted_tours

data class BroadCastedToursFragmentArgsModel(
    val orderBy: String
)
