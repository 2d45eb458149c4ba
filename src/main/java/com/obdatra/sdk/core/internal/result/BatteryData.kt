/*
 * Pairs a battery level with its charging status as one immutable value.
 */
package com.obdatra.sdk.core.internal.result

import com.obdatra.sdk.core.internal.types.ChargingStatus

data class BatteryData(val batteryLevel: Int, val chargingStatus: ChargingStatus)
