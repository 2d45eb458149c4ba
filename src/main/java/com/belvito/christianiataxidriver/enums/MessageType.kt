package com.belvito.christianiataxidriver.enums

/**
 * Which conversation a chat message belongs to; the server takes the number.
 */
enum class MessageType(val value: Int) {
    VehicleAndSupport(1),
}
