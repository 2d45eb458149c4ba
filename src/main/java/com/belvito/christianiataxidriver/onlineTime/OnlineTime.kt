/*
 * Holds the running online-time total in seconds, posted on the event bus after each counted tick.
 */
package com.belvito.christianiataxidriver.onlineTime

data class OnlineTime(val seconds: Long)
