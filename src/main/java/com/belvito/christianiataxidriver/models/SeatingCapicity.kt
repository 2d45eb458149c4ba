package com.belvito.christianiataxidriver.models

import com.google.gson.annotations.SerializedName

/**
 * The driver's vehicle seating capacity as the login answer gives it.
 */
class SeatingCapicity {
    @SerializedName("Value")
    var value: Int? = null
}
