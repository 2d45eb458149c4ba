/*
 * Request body for marking messages as read; SerializedName gives each field a capitalised JSON
 * key. Every field is nullable and defaults to null, and messageId takes a list so one request can
 * cover several messages.
 */
package com.belvito.christianiataxidriver.service.signalR

import com.google.gson.annotations.SerializedName

data class MessageMarkAsReadRequest(
        @SerializedName("DriverId") val driverId: Int? = null,
        @SerializedName("TenantId") val tenantId: Int? = null,
        @SerializedName("ConnectionId") val connectionId: String? = null,
        @SerializedName("MessageId") val messageId: List<Int>? = null,
        @SerializedName("VehicleId") val vehicleId: Int? = null
)
