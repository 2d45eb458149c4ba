/*
 * Describes a logged request/response record that Gson fills from JSON, with each @SerializedName
 * mapping a PascalCase key to a camelCase property. Every property is nullable and defaults to
 * null, so Kotlin also generates a no-argument constructor, and any key absent from the JSON
 * simply stays null.
 */
package com.belvito.christianiataxidriver.managers.response_models

import com.google.gson.annotations.SerializedName

/**
 * The Any? properties accept any JSON type: Gson turns objects into maps and numbers into Double.
 * The String? bodies and headers must arrive as JSON strings, because a nested object in those
 * keys makes parsing fail.
 */
data class VerifyResponse(
    @SerializedName("SubModule")
    val subModule: Any? = null,
    @SerializedName("ResponseHeader")
    val responseHeader: String? = null,
    @SerializedName("RequestMethod")
    val requestMethod: String? = null,
    @SerializedName("Timestamp")
    val timestamp: String? = null,
    @SerializedName("RequestUniqueId")
    val requestUniqueId: Long? = null,
    @SerializedName("Url")
    val url: String? = null,
    @SerializedName("ResponseBody")
    val responseBody: String? = null,
    @SerializedName("EntityId")
    val entityId: Int? = null,
    @SerializedName("ControllerName")
    val controllerName: String? = null,
    @SerializedName("ActionName")
    val actionName: String? = null,
    @SerializedName("TenantId")
    val tenantId: Int? = null,
    @SerializedName("RowNumber")
    val rowNumber: Any? = null,
    @SerializedName("TotalPage")
    val totalPage: Any? = null,
    @SerializedName("ResponseStatusCode")
    val responseStatusCode: String? = null,
    @SerializedName("RequestHeader")
    val requestHeader: String? = null,
    @SerializedName("ResponseTime")
    val responseTime: Int? = null,
    @SerializedName("Id")
    val id: Int? = null,
    @SerializedName("Module")
    val module: Int? = null,
    @SerializedName("RequestBody")
    val requestBody: String? = null,
)
