/*
 * Lists where a trip came from, each constant carrying an integer code. The @SerializedName
 * strings let Gson map JSON values 1 through 9 to these constants. sourceValue holds the same
 * number as an Int.
 */
package com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog

import com.google.gson.annotations.SerializedName

enum class TripSourceEnum(val sourceValue: Int) {
    @SerializedName("1")
    TRIP_SOURCE_BOOKING_AGENT(1),
    @SerializedName("2")
    TRIP_SOURCE_WEB_URL(2),
    @SerializedName("3")
    TRIP_SOURCE_TERMINAL(3),
    @SerializedName("4")
    TRIP_SOURCE_ANDROID_BOOKING_APP(4),
    @SerializedName("5")
    TRIP_SOURCE_IOS_BOOKING_APP(5),
    @SerializedName("6")
    TRIP_SOURCE_NISSY(6),
    @SerializedName("7")
    HereMobility(7),
    @SerializedName("8")
    GoMobile(8),
    @SerializedName("9")
    ChatBot(9);
}
