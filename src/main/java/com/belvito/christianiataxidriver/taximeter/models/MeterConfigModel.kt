/*
 * Holds nullable configuration strings defaulting to empty; only printerVersion can be reassigned.
 */
package com.belvito.christianiataxidriver.taximeter.models

data class MeterConfigModel(
    val version: String? = "",
    val index: String? = "",
    val tariffCrc: String? = "",
    var printerVersion: String? = ""
)
