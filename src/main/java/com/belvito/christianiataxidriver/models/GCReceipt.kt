/*
 * Mutable receipt record; both status flags start false, and discount starts at 0.0 rather than
 * null.
 */
package com.belvito.christianiataxidriver.models

data class GCReceipt(
    var id: Int? = null,
    var imagePath: String? = null,
    var isUploaded: Boolean = false,
    var isPaymentDone: Boolean = false,
    var business:BusinessNoResult? = null,
    var discount:Double = 0.0

)
