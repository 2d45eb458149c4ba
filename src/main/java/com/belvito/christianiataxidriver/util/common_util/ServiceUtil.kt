package com.belvito.christianiataxidriver.util.common_util

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.service.BackgroundLocationService
import com.belvito.christianiataxidriver.service.signalR.SignalRService

object ServiceUtil {
    /**
     * On API 26 and above, the started service must call startForeground promptly. Any exception
     * from starting is swallowed, so callers get no failure signal.
     */
    fun <T : Service?> startForegroundService(
        context: Context,
        java: Class<T>
    ) {
        try {
            val startServiceIntent = Intent(context, java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(startServiceIntent)
            } else context.startService(startServiceIntent)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Starts the service only if it is not already running. The current activity, when there is
     * one, is used as the context instead of the one passed in. isOnStart is logged only when it
     * is non-null.
     */
    fun startBackGroundLocationService(isOnStart: String?, context: Context) {
        if (!AppUtils.isMyServiceRunning(
                AppUtils.runningActivity ?: context,
                BackgroundLocationService::class.java
            )
        ) {
            isOnStart?.let {
                FirebaseAnalyticsUtil.logOnServer(
                    "LocationService",
                    it
                )
            }
            startForegroundService(
                AppUtils.runningActivity ?: context,
                BackgroundLocationService::class.java
            )
        }
    }

    /**
     * Follows the same rules as startBackGroundLocationService: start only when not running, and
     * log isOnStart only when it is non-null.
     */
    fun startSignalRService(isOnStart: String?, context: Context) {
        if (!AppUtils.isMyServiceRunning(AppUtils.runningActivity?:context, SignalRService::class.java)) {
            isOnStart?.let {FirebaseAnalyticsUtil.logOnServer("SignalRService",it) }
            startForegroundService(AppUtils.runningActivity?:context, SignalRService::class.java)
        }
    }
}
