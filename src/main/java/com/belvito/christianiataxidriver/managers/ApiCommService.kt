package com.belvito.christianiataxidriver.managers

import com.belvito.christianiataxidriver.managers.request_models.LoginRequestModel
import com.belvito.christianiataxidriver.models.Driver
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Handles remote APIs.
 */
interface ApiCommService {

    /**
     * Login API.
     * @return Call<Driver>
     */
    @POST("Login")
    fun login(@Body requestModel: LoginRequestModel): Call<Driver>

}
