/*
 * Describes one receipt; Gson maps the keys ReceiptId and ReceiptNo onto camel-case properties.
 */
package com.belvito.christianiataxidriver.models.responseModels

import com.google.gson.annotations.SerializedName

data class ListOfReceiptsResponseModel(
    @SerializedName("ReceiptId")
    val receiptId: Int? = null,
    @SerializedName("ReceiptNo")
    val receiptNo: String? = null
)
