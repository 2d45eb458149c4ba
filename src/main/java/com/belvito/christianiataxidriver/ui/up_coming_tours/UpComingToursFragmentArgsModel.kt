/*
 * Holds the sort child and the pickup-zone filter for the upcoming-tours screen, where zone 0
 * means all.
 */
package com.belvito.christianiataxidriver.ui.up_coming_tours

data class UpComingToursFragmentArgsModel(var orderBy: String, var zoneId: Int)
