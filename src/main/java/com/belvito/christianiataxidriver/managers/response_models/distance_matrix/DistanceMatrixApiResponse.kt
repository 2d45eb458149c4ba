/*
 * Gson model of a directions answer in which every field is nullable with a null default. Missing
 * JSON keys therefore leave nulls, and readers must null-check each level of routes, legs and
 * distance.
 */
package com.belvito.christianiataxidriver.managers.response_models.distance_matrix

import com.google.gson.annotations.SerializedName

/**
 * The part of a Google Directions answer the distance check reads: routes[].legs[].distance.value
 * (meters).
 */
data class DistanceMatrixApiResponse(
    @SerializedName("routes")
    val routes: List<Route>? = null,
    @SerializedName("status")
    val status: String? = null,
) {
    data class Route(
        @SerializedName("legs")
        val legs: List<Leg>? = null,
    )

    data class Leg(
        @SerializedName("distance")
        val distance: TextValue? = null,
        @SerializedName("duration")
        val duration: TextValue? = null,
    )

    /**
     * text is the readable form and value the number that code compares.
     */
    data class TextValue(
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("value")
        val value: Long? = null,
    )
}
