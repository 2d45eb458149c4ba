/*
 * Maps the JSON reply to a purchase: a transaction id, a completion flag, a timeout in seconds, a
 * done-button flag and an optional redirect. Unlike the request, it is not Parcelable.
 */
package com.lordevia.ezcorelib.eezee.model

import com.squareup.moshi.Json

class ProductPurchaseResponseK(
    @Json(name = "TransactionId")       val transactionId: String,
    @Json(name = "Completed")           val completed: Boolean = false,
    @Json(name = "TimeoutInSeconds")    val timeoutInSeconds: Int,
    @Json(name = "ShowDoneButton")      val showDoneButton: Boolean = false,
    @Json(name = "Redirect")            val redirect: TransactionConfirmationRedirectK? = null
)
