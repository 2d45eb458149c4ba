package com.belvito.christianiataxidriver.ui.left_menu_main

/**
 * All vars are nullable
 */
data class ZoneValuesChangedEventBusModel(val zoneMenu:String? = null,
                                          val zoneMenuCount:String? = null,
                                          val onlyUpdateQueNumber:Boolean? = false)
