/*
 * Holds one tapped-screen record, namely state text, screen, event, timestamp and session id,
 * under Gson key names.
 */
package com.belvito.christianiataxidriver.models

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable strings defaulting to null, so any subset may be given; TimeStamp stays
 * text.
 */
data class TapStreamModel(
    @SerializedName("StateVars")
    val stateVars: String? = null,

    @SerializedName("Screen")
    val screen: String? = null,

    @SerializedName("Event")
    val event: String? = null,

    @SerializedName("TimeStamp")
    val timeStamp: String? = null,

    @SerializedName("SessionId")
    val sessionId: String? = null,
)
