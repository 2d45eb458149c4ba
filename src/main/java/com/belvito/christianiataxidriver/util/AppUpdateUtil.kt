/*
 * Starts Google Play in-app updates in immediate mode from whichever activity AppUtils reports as
 * running, and falls back to the app's own force-update check through ConfigUtil. Both entry
 * points stop while isDialogShowing is set or while a tour id above zero is stored. Each builds a
 * fresh AppUpdateManager and acts only in the success listener of the update-info task.
 * initializeAppUpdater may start a new update, while resumeUpdate only reopens one already in
 * progress.
 */
package com.belvito.christianiataxidriver.util

import android.os.Handler

import com.belvito.christianiataxidriver.ui.authentication.LoginActivity
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

object AppUpdateUtil {

    /**
     * Passed to startUpdateFlowForResult so the update result comes back to the running activity's
     * onActivityResult under this code.
     */
    var UPDATE_APP_REQUEST_CODE = 646

    var appUpdateManager: AppUpdateManager? = null

    fun isDialogShowing(): Boolean = isDialogShowing

    @get:JvmName("isDialogShowingValue")
    var isDialogShowing = false

    /**
     * Creates a new manager on every call. It returns null when no activity is running or that
     * activity is finishing, which makes both callers do nothing.
     */
    fun getUpdateManager(): AppUpdateManager? {
        if(AppUtils.runningActivity != null && !AppUtils.runningActivity!!.isFinishing)
            return AppUpdateManagerFactory.create(AppUtils.runningActivity!!)
        return null
    }

    fun initializeAppUpdater(isForceUpdate: Boolean) {
        if (isDialogShowing)
            return
        if (PrefsUtil.getTourId() > 0)
            return
        var appUpdateManager = getUpdateManager()

        appUpdateManager?.let {

            var appUpdateInfoTask = appUpdateManager?.appUpdateInfo

            appUpdateInfoTask?.let {

                // Because && binds tighter than ||, an update already in progress is restarted
                // whether or not IMMEDIATE is allowed, while a newly available one needs IMMEDIATE
                // to be allowed.
                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->

                    //            UpdateAvailability:To check the update availability —
                    // e.g. whether it’s UpdateAvailability.UPDATE_AVAILABLE or, resume it
                    // if UpdateAvailability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                        || appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                    ) {

                        isDialogShowing = true

                        appUpdateManager?.startUpdateFlowForResult(
                            // Pass the info that is returned by 'getAppUpdateInfo()'.
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            // The current activity making the update request.
                            AppUtils.runningActivity!!,
                            // Include a request code to later monitor this update request.
                            UPDATE_APP_REQUEST_CODE

                        )

                    } else {
                        // When Play offers no immediate update, ConfigUtil decides, and a null or
                        // false answer leaves everything as it is.
                        val updateAvailable = ConfigUtil().isForceUpdate(AppUtils.runningActivity!!)
                        if (updateAvailable != null && updateAvailable) {
                            isDialogShowing = true
                            // From the home activity the Play flow is tried. From the login
                            // screen, ConfigUtil's own force-update handling runs with the
                            // forceUpdates value from the stored app config.
                            if (AppUtils.getHomeActivity() != null) {
                                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                                    appUpdateManager?.startUpdateFlowForResult(
                                        appUpdateInfo,
                                        AppUpdateType.IMMEDIATE,
                                        AppUtils.runningActivity!!,
                                        UPDATE_APP_REQUEST_CODE
                                    )
                                } else {
                                    isDialogShowing = false
                                }
                            } else if (LoginActivity.loginActivity != null) {
                                ConfigUtil().forceUpdate(
                                    AppUtils.runningActivity!!,
                                    PrefsUtil.getAppConfig()?.forceUpdates
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // Resumes an in-app update flow that is already in progress.

    fun resumeUpdate(){


        if (isDialogShowing)
            return
        if (PrefsUtil.getTourId() > 0)
            return

        var appUpdateManager = getUpdateManager()

        appUpdateManager?.let {

            var appUpdateInfoTask = appUpdateManager?.appUpdateInfo

            appUpdateInfoTask?.let {

                // Only the in-progress state is acted on, so an update that has not started yet is
                // left to initializeAppUpdater.
                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->

                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
                    {
                        appUpdateManager?.startUpdateFlowForResult(
                            // Pass the info that is returned by 'getAppUpdateInfo()'.
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            // The current activity making the update request.
                            AppUtils.runningActivity!!,
                            // Include a request code to later monitor this update request.
                            UPDATE_APP_REQUEST_CODE

                        )

                    }
                }
            }
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first touches this object, so
     * that thread must have one.
     */
    var updateHandler = Handler()

    /**
     * Runs ConfigUtil's force-update with the activity that is running when the runnable executes,
     * not when it was posted.
     */
    var updateRunnable = Runnable {

        ConfigUtil().forceUpdate(AppUtils.runningActivity,PrefsUtil.getAppConfig()?.forceUpdates )
    }
}
