/*
 * Schedules CommonUtil's time runnable after 1000 ms and returns null if either the runnable or
 * the handler is unset.
 */
package com.belvito.christianiataxidriver.util

internal fun startTimeHandler(): Boolean? {
    CommonUtil.timeRunnable?.let {
        CommonUtil.timeHandler?.let { handler ->
            return handler.postDelayed(it, 1000)
        }
    }
    return null
}
