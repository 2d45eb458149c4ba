/*
 * Gson model of an offer change: customers read from the "Customer" key, plus a Guid.
 */
package com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog

import com.google.gson.annotations.SerializedName

data class OfferChangesModel
(
    @SerializedName("Customer")
    val listOfCustomers:List<CustomerDetailsItem>? = null,
    var Guid: String? = null
)
