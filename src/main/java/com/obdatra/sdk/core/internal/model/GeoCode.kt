/*
 * Holds a coordinate pair whose latitude and longitude may each be null.
 */
package com.obdatra.sdk.core.internal.model

internal data class GeoCode(
    val latitude: Double?,
    val longitude: Double?
)
