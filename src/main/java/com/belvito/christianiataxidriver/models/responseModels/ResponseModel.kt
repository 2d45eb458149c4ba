/*
 * Generic envelope: a success flag, an optional payload of type T, and a non-null error.
 */
package com.belvito.christianiataxidriver.models.responseModels

data class ResponseModel<T>(
    val IsSuccess: Boolean? = null,
    val Data: T? = null,
    val Error: ErrorResponse
){}
