/*
 * Holds a shift's id and number together as one immutable value.
 */
package com.belvito.christianiataxidriver.ui.shift_reports

data class TourFragmentArgsModel(val shiftId: Long, val shiftNo: Int)
