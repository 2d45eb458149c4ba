/*
 * Gson model for one tax group in a receipt response, mapping the PascalCase JSON keys to the
 * total, tax percentage, tax and net amounts.
 */
package com.belvito.christianiataxidriver.ui.dialogs.send_receipt_dialog.response

import com.google.gson.annotations.SerializedName

data class ListTaxGroups(
    @SerializedName("TotalAmount")
    val totalAmount: Double,
    @SerializedName("TaxInPercentage")
    val taxInPercentage: Double,
    @SerializedName("TaxAmount")
    val taxAmount: Double,
    @SerializedName("NetAmount")
    val netAmount: Double
)
