package com.belvito.christianiataxidriver.models

import com.google.gson.annotations.SerializedName

/**
 * One entry of the configuration's force-update list: the lowest valid version per device and the
 * dialog shown to drivers below it.
 */
data class ForceUpdate(
    @SerializedName("Device")
    var device: String? = null,
    @SerializedName("MinValidVersion")
    var minValidVersion: String = "",
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("Description")
    var description: String? = null,
    @SerializedName("ButtonText")
    var buttonText: String? = null,
    @SerializedName("Url")
    var url: String? = null,
)
