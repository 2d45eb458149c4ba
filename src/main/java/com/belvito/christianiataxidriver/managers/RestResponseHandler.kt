package com.belvito.christianiataxidriver.managers

/**
 * Contains the callback methods of the APIs.
 */
interface RestResponseHandler<T, F> {

    /**
     * Called to inform caller about the end of request.
     * @param model - Server's response.
     */
    fun onSuccess(model: T)

    /**
     * Called to inform caller about the failure of request.
     * @param error - Error response.
     */
    fun onFailure(error: F)
}
