/*
 * Pairs an optional alarm id with an optional file path.
 */
package com.belvito.christianiataxidriver.models

data class AlarmModel(
    val alarmId: Int? = null,
    val filePath: String? = null
)
