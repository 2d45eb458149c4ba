/*
 * Holds a break id and whether the break is forced, which defaults to false.
 */
package com.belvito.christianiataxidriver.models

data class BreakDetails(
    var breakId: Long?,
    val isForceBreak: Boolean = false
)
