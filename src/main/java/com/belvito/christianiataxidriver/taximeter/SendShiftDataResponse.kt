/*
 * Handles the server reply to one shift-statistics upload and clears DataSubscriber.isSendingStats
 * whatever the outcome. On success it marks the stored driver object as having sent its login
 * shift data, but only when the request's event type is Login. On failure the same request model
 * is sent again after one second.
 */
package com.belvito.christianiataxidriver.taximeter

import android.os.Handler

import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.util.PrefsUtil

import cz.msebera.android.httpclient.Header

class SendShiftDataResponse(private val requestModel: TaxiMeterStatsApiRequestModel) : IRestResponse() {
    override fun onSuccess(statusCode: Int, headers: Array<Header>, responseBody: ByteArray?) {
        DataSubscriber.isSendingStats = false
        PrefsUtil.getDriverObject()?.let {
            if (requestModel.EventType == TaxiMeterStatsDataEventTypeEnum.Login.value) {
                it.isShiftDataSentOnLogin = true
                PrefsUtil.saveDriverObject(it)
            }
        }
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>, responseBody: ByteArray?, throwable: Throwable) {
        // The flag is cleared before the delay, so no send counts as in flight during the
        // one-second wait.
        DataSubscriber.isSendingStats = false

        // retry after a short delay
        Handler().postDelayed({
            DataSubscriber.sendShiftData(requestModel)
        }, 1000L)
    }
}
