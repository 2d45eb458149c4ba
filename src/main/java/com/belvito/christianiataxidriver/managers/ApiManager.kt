package com.belvito.christianiataxidriver.managers

import com.belvito.christianiataxidriver.util.BuildUtils
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import android.util.Log
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Handles the communication with remote APIs.
 */
object ApiManager {

    /**
     * Timeouts in seconds.
     */
    const val CONNECTION_TIMEOUT: Long = 900
    /**
     * Both timeouts are 900 seconds, i.e. 15 minutes.
     */
    const val READ_TIMEOUT: Long = 900

    /**
     * Retrofit instance.
     */
    private var retrofit: Retrofit? = null

    /**
     * Returns Retrofit instance.

     * @return Retrofit.

     */
    val client: Retrofit
        get() {

            val httpLoggingInterceptor = HttpLoggingInterceptor()
            HttpLoggingInterceptor()
            // BODY level logs full request and response bodies and headers.
            // It is only used when debug logging is enabled for the "OkHttp" tag.
            httpLoggingInterceptor.level = if (Log.isLoggable("OkHttp", Log.DEBUG))
                HttpLoggingInterceptor.Level.BODY
            else
                HttpLoggingInterceptor.Level.NONE
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor).build()

            // Each read of client builds a new OkHttpClient and Retrofit and overwrites the field.
            retrofit = Retrofit.Builder()
                .baseUrl(BuildUtils.getApiUrl())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
                .client(okHttpClient)
                .build()

            return retrofit!!
        }
}
