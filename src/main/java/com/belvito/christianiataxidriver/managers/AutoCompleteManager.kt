/*
 * Sends a GET for businesses matching the search text through BaseManager, and the results go to
 * the given handler.
 */
package com.belvito.christianiataxidriver.managers

import android.content.Context
import timber.log.Timber

/**
 * Handles business services APIs.
 */

class AutoCompleteManager : BaseManager() {
    private val BUSINESS_NO_SERVICE = "Payment/GetBusiness?search="

    fun getBusinessServices(
        context: Context,
        url: String,
        responseHandler: IRestResponse
    ) {
        // e.g. "acme" gives "Payment/GetBusiness?search=acme".
        val param = BUSINESS_NO_SERVICE + url
        Timber.e("param$param")
        get(param, null, responseHandler)
    }

}
