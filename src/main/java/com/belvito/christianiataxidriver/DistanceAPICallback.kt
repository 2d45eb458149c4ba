package com.belvito.christianiataxidriver

/**
 * Interface to propagate different callbacks on success, failure respectively from distance api call
 */
interface DistanceAPICallback {
    /**
     * This method will be invoked in case of success.
     * @param response
     */
    fun onSuccess(response: String)
    /**
     * This method will be invoked in case of failure.
     * @param failure
     */
    fun onFailure(failure: String?)
}
