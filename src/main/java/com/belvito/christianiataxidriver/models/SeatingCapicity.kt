package com.belvito.christianiataxidriver.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The driver's vehicle seating capacity as the login answer gives it.
 */
class SeatingCapicity : Serializable {
    @SerializedName("Value")
    var value: Int? = null
}
