package com.belvito.christianiataxidriver.util.fare_util

import com.belvito.christianiataxidriver.models.AddressUpdateModel

/**
 * Receives the address the driver picked from the suggestions.
 */
fun interface AddressSelectionCallback {
    fun addressSelected(addressUpdateModel: AddressUpdateModel)
}
