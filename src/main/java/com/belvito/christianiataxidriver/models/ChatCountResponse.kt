/*
 * Gson mapping of the ChatCount and LatestChatDate keys; the date is kept as an unparsed string.
 */
package com.belvito.christianiataxidriver.models

import com.google.gson.annotations.SerializedName

data class ChatCountResponse(
    @SerializedName("ChatCount")
    val chatCount: Int? = null,
    @SerializedName("LatestChatDate")
    val latestChatDate: String? = null
)
