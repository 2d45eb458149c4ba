/*
 * Immutable earnings record whose nine properties are nullable vals defaulting to null; data-class
 * equality compares all of them.
 */
package com.belvito.christianiataxidriver.models

data class EarningDataItem(
	val TripTotal: Double? = null,
	val AvailableTime: String? = null,
	val AcceptanceRate: Double? = null,
	val VAT: Double? = null,
	val MonthTitle: String? = null,
	val TaxInPercentage: Double? = null,
	val Id: Int? = null,
	val DayTitle: String? = null,
	val BreakTime: String? = null
)
