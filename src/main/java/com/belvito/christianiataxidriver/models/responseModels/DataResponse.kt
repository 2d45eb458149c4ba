/*
 * Holds a reply that carries only an optional message and numeric code.
 */
package com.belvito.christianiataxidriver.models.responseModels

data class DataResponse(
    val ResponseMessage: String? = null, val ResponseCode: Int? = null
)
