/*
 * Carries online (true) or offline (false) state from MyNetworkReceiver over EventBus.
 */
package com.belvito.christianiataxidriver.receiver

data class NetworkChangeRecieverEventBusModel(
    val status: Boolean? = null
)
