/*
 * Carries a time string as an event-bus payload.
 */
package com.belvito.christianiataxidriver.ui.left_menu_main

data class AvailableDateTimeEventBusModel(val time: String)
