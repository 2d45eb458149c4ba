package com.belvito.christianiataxidriver.models

import com.google.gson.annotations.SerializedName

/**
 * A wasted-trip or re-open reason; isSelected marks the one chosen in the list.
 */
class Reason(
    @SerializedName("Id")
    var id: Int,
    @SerializedName("Name")
    var name: String,
    @SerializedName("Sequence")
    var sequence: Int,
    @SerializedName("IconFilePath")
    var iconFilePath: String,
) {
    var isSelected: Boolean = false
}
