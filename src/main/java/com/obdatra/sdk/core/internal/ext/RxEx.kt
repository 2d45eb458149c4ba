/*
 * RxJava and Retrofit helpers: one registers a Disposable with a CompositeDisposable, and the
 * other turns a Retrofit Response into a HipsApiResponse Success or Failure, parsing server error
 * bodies as HipsNetworkError.
 */
package com.obdatra.sdk.core.internal.ext

import com.google.gson.Gson
import com.obdatra.sdk.core.internal.model.HipsNetworkError
import com.obdatra.sdk.core.internal.network.ResponseHelper
import com.obdatra.sdk.core.internal.result.HipsApiResponse

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import retrofit2.HttpException
import retrofit2.Response

internal fun Disposable.addTo(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}

internal fun <T : Any> Response<T>.mapResponse(
    authResponseHelper: ResponseHelper
): HipsApiResponse<T> {
    // A successful status with a null body, such as an empty 204 reply, becomes a Failure and not
    // a Success.
    return if (this.isSuccessful) {
        body()
            ?.let { HipsApiResponse.Success(it) }
            ?: HipsApiResponse.Failure(
                NullPointerException(
                    "Response from was null but response body type was declared as non-null"
                )
            )
    } else {
        val exception = HttpException(this)
        val errorResponse = exception.response()?.errorBody() ?: null

        try {
            val gson = Gson()
            val hipsError = gson.fromJson(errorResponse?.charStream(), HipsNetworkError::class.java)
            // The HTTP status replaces any code in the JSON. With an empty or missing error body
            // there is nothing to parse, and the exception lands in the catch below.
            hipsError.code = exception.code()

            if(hipsError.code == 401)
                authResponseHelper.save("")

            HipsApiResponse.Failure(hipsError)
        } catch (e: Exception) {
            // Any parse failure falls back to a plain Throwable carrying the status code, reason
            // phrase and raw error text.
            HipsApiResponse.Failure(
                Throwable(
                    "${e.message}. " +
                            "Was ${code()} / ${message()} / ${this.errorBody()?.string()}"
                )
            )
        }
    }

}
