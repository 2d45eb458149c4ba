/*
 * Describes a place in the shape of the server's JSON. Gson matches each key named in
 * @SerializedName to the property beside it, so changing an annotation string breaks parsing of
 * that field, while renaming the Kotlin property does not. Every property defaults to null, so a
 * key missing from the payload leaves null behind.
 */
package com.belvito.christianiataxidriver.models

import com.google.gson.annotations.SerializedName

/**
 * Only placeId, address and formattedAddress are var and can be reassigned after parsing. Equality
 * compares all seventeen properties.
 */
data class AddressWithPlaceId(
    @SerializedName("ExternalPlaceId")
    var placeId: String? = null,
    @SerializedName("DisplayName")
    var address: String? = null,
    @SerializedName("FormattedAddress")
    var formattedAddress: String? = null,
    @SerializedName("RawResponsePlaceSuggestion")
    val rawResponsePlaceSuggestion: String? = null,
    @SerializedName("Vicinity")
    val vicinity: String? = null,
    @SerializedName("Latitude")
    val latitude: Double? = null,
    @SerializedName("RawResponseGeoCode")
    val rawResponseGeoCode: String? = null,
    @SerializedName("City")
    val city: String? = null,
    @SerializedName("RawResponsePlaceId")
    val rawResponsePlaceId: String? = null,
    @SerializedName("Longitude")
    val longitude: Double? = null,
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
    @SerializedName("Id")
    val id: Int? = null,
    @SerializedName("StreetNo")
    val streetNo: String? = null,
)
