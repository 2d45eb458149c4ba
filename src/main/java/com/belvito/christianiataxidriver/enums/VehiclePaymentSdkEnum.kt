/*
 * Maps each vehicle payment SDK option to a fixed integer type code.
 */
package com.belvito.christianiataxidriver.enums

enum class VehiclePaymentSdkEnum(val type: Int) {
    PAYMENT_HOUSE(1),
    HIPS(2),
}
