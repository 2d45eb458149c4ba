package com.belvito.umiridesdriver.ui.dialog.dateRangePicker

import java.util.Date

/**
 * Receives the first and last day the driver picked in the date range picker.
 */
interface DatesSelectedCallback {
    fun onDatesRangeSelected(startDate: Date, endDate: Date)
}
