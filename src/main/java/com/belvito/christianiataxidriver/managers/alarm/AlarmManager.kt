/*
 * Issues two posts through BaseManager: an alarm with no body, whose result goes to the caller's
 * handler, and a latency log.
 */
package com.belvito.christianiataxidriver.managers.alarm

import com.belvito.christianiataxidriver.managers.BaseManager
import com.belvito.christianiataxidriver.managers.IRestResponse

class AlarmManager: BaseManager() {

    private val ALARM = "Alarm"
    private val LatencyLog = "LatencyLog"

    fun emergencyAlarm(responseHandler: IRestResponse) {
       post(ALARM, null, responseHandler)
    }

    /**
     * No handler is passed, so the result of this post is not reported to anyone.
     */
    fun latencyLog(requestModel: LatencyLogRequestModel) {
        post(LatencyLog, requestModel, null)
    }

}
