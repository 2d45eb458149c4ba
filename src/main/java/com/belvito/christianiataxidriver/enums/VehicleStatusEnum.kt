/*
 * Lists vehicle statuses, each carrying an integer value, while the Gson annotations make JSON use
 * the quoted digits "0" to "5" instead of constant names.
 */
package com.belvito.christianiataxidriver.enums

import com.google.gson.annotations.SerializedName

enum class VehicleStatusEnum(val value: Int) {
    @SerializedName("0")
    Offline(0),

    @SerializedName("1")
    Available(1),

    @SerializedName("2")
    Busy(2),

    @SerializedName("3")
    Break(3),

    @SerializedName("4")
    Inactive(4),

    @SerializedName("5")
    Soonavailable(5);
}
