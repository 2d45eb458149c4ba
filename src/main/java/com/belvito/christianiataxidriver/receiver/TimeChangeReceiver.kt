/*
 * On each minute tick, measures how long the stored tour pause has lasted. At every whole multiple
 * of Constant.PAUSE_DIFFERENCE minutes it restarts the app, unless the outside meter is shown, no
 * tour type is stored or the driver is on break.
 */
package com.belvito.christianiataxidriver.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.belvito.christianiataxidriver.service.ChatHeadService
import com.belvito.christianiataxidriver.util.Constant
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.belvito.christianiataxidriver.util.driver_app_utils.DriverUtils
import java.util.Date

class TimeChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_TIME_TICK) {
            // Missing tour info passes this test, but the next line then returns; an empty
            // pauseTime skips the check.
            if (PrefsUtil.getPrefTourInfo()?.pauseTime != "") {
                val pauseDateString = PrefsUtil.getPrefTourInfo()?.pauseTime ?: return
                val pauseDate = DateTimeUtil.parseDate(pauseDateString)
                val differenceTime = Date().time - pauseDate.time
                // Integer division floors, so 119,999 ms counts as 1 minute; the check therefore
                // matches only during the minute in which a multiple is reached.
                val differenceMinutes = (differenceTime / 1000 / 60).toInt()
                val differencePause = Constant.PAUSE_DIFFERENCE

                if (differenceMinutes < differencePause)
                    return

                if (differenceMinutes % differencePause == 0) {
                    createNotification()
                }
            }
        }
    }

    private fun createNotification() {
        if (ChatHeadService.isOutsideMeterShown) return

        val prefTourInfo = PrefsUtil.getPrefTourInfo()
        prefTourInfo?.tourType ?: return
        if (!DriverUtils.isOnBreak()) {
            AppUtils.restartApplication()
        }
    }
}
