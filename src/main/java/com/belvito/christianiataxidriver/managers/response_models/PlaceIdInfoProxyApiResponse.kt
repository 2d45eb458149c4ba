/*
 * Holds place details read by Gson from a JSON object, with each @SerializedName annotation
 * mapping one PascalCase JSON key to a Kotlin property.
 */
package com.belvito.christianiataxidriver.managers.response_models

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, which Gson
 * uses. A key missing from the JSON therefore keeps its default: 0.0 for Latitude and Longitude,
 * and null for every other field. An explicit JSON null still yields null.
 */
data class PlaceIdInfoProxyApiResponse(
    @SerializedName("RawResponsePlaceSuggestion")
    val rawResponsePlaceSuggestion: String? = null,
    @SerializedName("Vicinity")
    val vicinity: String? = null,
    @SerializedName("FormattedAddress")
    val formattedAddress: String? = null,
    @SerializedName("Latitude")
    val latitude: Double? = 0.0,
    @SerializedName("RawResponseGeoCode")
    val rawResponseGeoCode: String? = null,
    @SerializedName("City")
    val city: String? = null,
    @SerializedName("RawResponsePlaceId")
    val rawResponsePlaceId: String? = null,
    @SerializedName("Longitude")
    val longitude: Double? = 0.0,
    @SerializedName("ExternalPlaceId")
    val externalPlaceId: String? = null,
    @SerializedName("StreetAddress")
    val streetAddress: String? = null,
    @SerializedName("TenantId")
    val tenantId: Int? = null,
    @SerializedName("SpecialLocationId")
    val specialLocationId: Int? = null,
    @SerializedName("PostalNo")
    val postalNo: String? = null,
    @SerializedName("State")
    val state: String? = null,
    @SerializedName("DisplayName")
    val displayName: String? = null,
    @SerializedName("Id")
    val id: Int? = null,
    @SerializedName("StreetNo")
    val streetNo: String? = null
)
