/*
 * A break choice parsed by Gson from the JSON keys Status, Value and Id; any field may be null.
 */
package com.belvito.christianiataxidriver.models

import com.google.gson.annotations.SerializedName

data class BreakOption(
    @SerializedName("Status")
    val status: Boolean? = null,
    @SerializedName("Value")
    val value: String? = null,
    @SerializedName("Id")
    val id: Int? = null
)
