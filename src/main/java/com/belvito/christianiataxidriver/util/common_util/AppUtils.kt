/*
 * Holds app-wide helpers and process-level state. When it is registered as a lifecycle observer,
 * start, stop and destroy events set the appDestroyed and isAppInBackground flags, which other
 * code can poll. It also restarts the app through a delayed alarm and picks the interface language
 * from preferences. It finds the visible screen from static activity references, checks whether a
 * service is running and switches the global night mode, storing the result in preferences.
 */
package com.belvito.christianiataxidriver.util.common_util

import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.belvito.christianiataxidriver.DriverApplication
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.MainActivity
import com.belvito.christianiataxidriver.base_classes.BaseActivity
import com.belvito.christianiataxidriver.onlineTime.OnlineTimeRecorder
import com.belvito.christianiataxidriver.ui.CrashHandlingActivity
import com.belvito.christianiataxidriver.ui.authentication.LoginActivity
import com.belvito.christianiataxidriver.ui.camera.TakePictureActivity
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.yariksoffice.lingver.Lingver
import timber.log.Timber

/**
 * Handles any re-usable app related functionality
 */
object AppUtils : LifecycleObserver {

    /**
     * Set by the destroy event and cleared by the next start event, so it reads true only between
     * those two.
     */
    var appDestroyed = false

    fun isAppInBackground(): Boolean = isAppInBackground

    /**
     * The JVM getter is renamed because the default name would clash with the isAppInBackground()
     * function above.
     */
    @get:JvmName("isAppInBackgroundValue")
    var isAppInBackground = false

    /**
     * Restarts the app by scheduling the login screen and exiting the process
     */
    fun restartApplication() {
        if (DriverApplication.getInstance() != null) {
            val mStartActivity = LoginActivity.getLoginActivityIntent(DriverApplication.getInstance(), true)
            val mPendingIntentId = 123456
            // FLAG_CANCEL_CURRENT replaces any earlier pending intent with this request code, so
            // repeated restarts schedule only one launch.
            val mPendingIntent = PendingIntent.getActivity(DriverApplication.getInstance(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT)
            val mgr = DriverApplication.getInstance().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The alarm fires 800 ms later on the wall clock, after System.exit has ended the
            // process, so the login screen opens in a new process.
            mgr[AlarmManager.RTC, System.currentTimeMillis() + 800] = mPendingIntent
            System.exit(0)
        }
    }

    val defaultLanguage: String
        get() = if (PrefsUtil.getLanguage() == 1) "en_US" else "no"

    fun overrideLocalConfiguration(activity: Activity) {
        val defaultLanguage = this.defaultLanguage
        Lingver.getInstance().setLocale(activity, defaultLanguage)
    }

    fun getLaunchActivityIntent(context: Context): Intent {
        return Intent(context, MainActivity::class.java)
    }

    /**
     * This and onAppStopped both handle ON_STOP, so each stop event runs both.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    internal fun onAppBackgrounded() {
        isAppInBackground = true
        Timber.e("APP in background")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    internal fun onAppForegrounded() {
        appDestroyed = false
        isAppInBackground = false
        Timber.e("APP in foreground")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppStopped() {
        Timber.e("App Stopped")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onAppDestroyed() {
        appDestroyed = true

        // Removing the callback stops further online time recording after destruction. Any
        // exception is printed and not passed on, so the destroy log line still runs.
        try {
            val onlineTimeRunnable = OnlineTimeRecorder.onlineTimeRunnable
            if (onlineTimeRunnable != null) {
                OnlineTimeRecorder.onlineTimeHandler!!.removeCallbacks(onlineTimeRunnable)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Timber.e("App Destroyed")

    }

    @get:JvmName("runningActivityValue")
    val runningActivity: BaseActivity?
        get() = getRunningActivity()

    fun getRunningActivity(): BaseActivity? {
        // The branches are checked in a fixed order. HomeActivity wins whenever its reference is
        // set, even if a later screen's reference is also set.
        return when {
            HomeActivity.homeActivity != null -> HomeActivity.homeActivity as BaseActivity
            LoginActivity.loginActivity != null -> LoginActivity.loginActivity as BaseActivity
            TakePictureActivity.takePictureActivity != null -> TakePictureActivity.takePictureActivity as BaseActivity
            CrashHandlingActivity.crashHandlingActivity != null -> CrashHandlingActivity.crashHandlingActivity as BaseActivity
            else -> null
        }
    }

    fun getHomeActivity(): HomeActivity? {
        return HomeActivity.homeActivity
    }

    fun getLoginActivity(): LoginActivity? {
        return LoginActivity.loginActivity
    }

    fun <T : Service> isMyServiceRunning(context: Context, serviceClass: Class<T>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Matches on the fully qualified class name of each running service and returns at the
        // first match.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    fun isNightMode(): Boolean = isNightMode

    @get:JvmName("isNightModeValue")
    val isNightMode get() = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES

    fun switchDarkMode(isNight: Boolean) {
        // The mode is changed only when the request differs from the current state. A request for
        // day mode while the app follows the system default changes nothing.
        when {
            (!isNightMode && isNight) -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            (!isNight && isNightMode) -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        // The state is read again after the switch, so preferences store the mode actually in
        // effect and not the request.
        PrefsUtil.setDarkModeState(isNightMode)
    }
}
