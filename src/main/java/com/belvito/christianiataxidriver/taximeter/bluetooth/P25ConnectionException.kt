package com.belvito.christianiataxidriver.taximeter.bluetooth

/**
 * A Bluetooth meter/printer link that cannot be opened or written to.
 */
class P25ConnectionException(message: String, cause: Throwable? = null) : Exception(message, cause)
