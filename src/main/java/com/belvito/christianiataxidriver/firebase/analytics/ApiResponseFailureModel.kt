/*
 * Groups request, response, timing, user and vehicle details describing one failed API response,
 * with every field required.
 */
package com.belvito.christianiataxidriver.firebase.analytics

data class ApiResponseFailureModel(
    val url: String,
    val statusCode: Int,
    val requestBody: String,
    val responseBody: String,
    val header: String,
    val time: String,
    val userId: Int,
    val vehicleId: Int,
    val userName: String
)
