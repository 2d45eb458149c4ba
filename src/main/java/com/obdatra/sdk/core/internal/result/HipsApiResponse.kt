/*
 * Models an API call outcome as a typed success or an error.
 */
package com.obdatra.sdk.core.internal.result

internal sealed class HipsApiResponse<out T : Any>{
    data class Success<T : Any>(val result:T):HipsApiResponse<T>()
    /**
     * Nothing plus covariant T lets one Failure fit any HipsApiResponse<T>.
     */
    data class Failure(val error:Throwable):HipsApiResponse<Nothing>()
}
