/*
 * Lists eight map-screen commands: three show/hide pairs and two resets.
 */
package com.belvito.christianiataxidriver.ui.zones_and_maps

enum class ZoneAndMapsActionsEventBusModel {
    SHOW_NAVIGATION_BUTTON, HIDE_NAVIGATION_BUTTON, RESET_MAP, RESET_DROP_MAP, SHOW_MAP, HIDE_MAP, SHOW_MAP_TOGGLE, HIDE_MAP_TOGGLE
}
