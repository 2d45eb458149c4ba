/*
 * Holds an error's code and message, both nullable and text-valued.
 */
package com.belvito.christianiataxidriver.models.responseModels

data class ErrorResponse(
    val Code: String? = null,
    val Message: String? = null
)
