/*
 * Pairs tour and fare estimate ids with an optional overridden price; Gson maps each to a
 * capitalized key, and all default to null.
 */
package com.belvito.christianiataxidriver.models.requestModels

import com.google.gson.annotations.SerializedName

data class TripAfterDiversionRequestModel(
	@SerializedName("TourId")
	val tourId: Int? = null,
	@SerializedName("FareEstimateId")
	val fareEstimateId: Int? = null,
	@SerializedName("OverriddenPrice")
	val overriddenPrice: Double? = null,
)
