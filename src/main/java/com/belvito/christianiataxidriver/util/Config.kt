/*
 * Holds two fixed boolean feature flags, both set to false.
 */
package com.belvito.christianiataxidriver.util

object Config {
    val isUmiPakistan = false
    val IS_ON_BOARDING_AVAILABLE = false
}
