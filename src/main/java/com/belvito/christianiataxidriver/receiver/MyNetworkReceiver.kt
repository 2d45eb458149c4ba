/*
 * Reacts to connectivity broadcasts for one BaseActivity: the companion maps the active network to
 * a code string, and onReceive branches on that code. On Wi-Fi or mobile it posts an online event
 * over EventBus, dismisses the internet dialog and flashes the status view green. When a
 * HomeActivity exists it also pushes trip data and other syncs, and it then replays analytics
 * stored while offline. With no connection it posts an offline event, flashes the view red and may
 * show the dialog. Any exception inside the handler is logged, not rethrown.
 */
package com.belvito.christianiataxidriver.receiver

import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.view.View
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseActivity
import com.belvito.christianiataxidriver.enums.DialogEnum
import com.belvito.christianiataxidriver.firebase.FirebaseVehicleLocationUtil
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.legal.trip.OfflineTripCurrentUtil
import com.belvito.christianiataxidriver.legal.vehicle.VehicleLocationSync
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.service.signalR.SignalRService
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.ServiceUtil
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Keeps the activity for its whole life; every view, dialog and drawable the handler touches comes
 * from it.
 */
class MyNetworkReceiver(var activity: BaseActivity) : BroadcastReceiver() {
    var statusInternet: View? = null

    override fun onReceive(context: Context, intent: Intent) {
        val status = getConnectivityStatusString(context)

        // Looked up again on every broadcast; if the current layout has no such view it stays null
        // and animateView does nothing.
        statusInternet = activity.findViewById(R.id.status_internet)
        try {
            when {
                // Codes 1 and 2 both count as online; a null code matches neither branch, so
                // nothing happens.
                status == "1" || status == "2" -> {
                    EventBus.getDefault().post(NetworkChangeRecieverEventBusModel(true))
                    SnackbarUtil.displaySnackbar(context, HomeActivity.view, context.getString(R.string.connected))

                    DialogUtil.showInternetDialog(activity, DialogEnum.DISMISS_DIALOG)

                    animateView(activity.getDrawable(R.drawable.bg_green_button))
                    // The syncs run only while a HomeActivity instance is held, and the SignalR
                    // service is started only when SignalRService.instance is null.
                    if (HomeActivity.homeActivity != null) {
                        OfflineTripCurrentUtil.updateTripCurrent(activity)
                        OfflineTripCurrentUtil.updateAllTrips(context)
                        FirebaseVehicleLocationUtil.savePaymentMethods()
                        VehicleLocationSync.syncVehicleLocation()
                        FirebaseVehicleLocationUtil.saveWastedTripReasons()
                        if (SignalRService.instance == null) {
                            ServiceUtil.startSignalRService("NetworkReceiver", activity)
                        }
                    }
                    FirebaseAnalyticsUtil.logOnServer("NETWORK_CONNECTIVITY_CHANGED", "Network connected, Current Screen: ${AppUtils.getRunningActivity()?.className}")

                    // Replay analytics events stored while offline
                    val requestList = PrefsUtil.getRawRequestList()
                    // Each stored entry must be a JSON object with string fields event and data. A
                    // malformed entry throws into the outer catch, which skips removeRawRequest,
                    // so the whole list is kept and replayed on the next connect, including
                    // entries already sent; the action bar update below is skipped too.
                    if (requestList.size > 0) {
                        for (i in 0..requestList.size - 1) {
                            val jsonObject = JSONObject(requestList[i])
                            FirebaseAnalyticsUtil.logOnServer(jsonObject.getString("event"), jsonObject.getString("data"))
                        }

                        PrefsUtil.removeRawRequest()
                    }

                    if (HomeActivity.homeActivity?.actionBarController != null) {
                        HomeActivity.homeActivity?.actionBarController?.changeInternetStatus(true)
                    }

                }
                status == "0" -> {
                    EventBus.getDefault().post(NetworkChangeRecieverEventBusModel(false))
                    animateView(activity.getDrawable(R.drawable.bg_red_button))
                    // The dialog appears when no driver is stored or the stored driver's config
                    // has offline mode disabled; with offline mode enabled, only the event and the
                    // red status are shown.
                    if (PrefsUtil.getDriverObject() == null)
                        DialogUtil.showInternetDialog(activity, DialogEnum.SHOW_DIALOG)
                    else {
                        if (!PrefsUtil.getDriverObject()!!.config.isOfflineEnabled) {
                            DialogUtil.showInternetDialog(activity, DialogEnum.SHOW_DIALOG)
                        }
                    }
                    if (HomeActivity.homeActivity?.actionBarController != null) {
                        HomeActivity.homeActivity?.actionBarController?.changeInternetStatus(false)
                    }

                }
            }
        } catch (e: Exception) {
            ErrorLogUtil.logException(e)
        }
    }

    /**
     * Sets the background, then stretches the view horizontally from 0 to full width over 700 ms;
     * repeatCount 3 gives four runs, about 2.8 seconds in all.
     */
    fun animateView(drawable: Drawable?) {
        statusInternet?.let {
            it.background = drawable
            ObjectAnimator.ofFloat(statusInternet, "scaleX", 0f, 1f).setDuration(700).apply {
                repeatCount = 3
                start()
            }
        }

    }

    companion object {

        var TYPE_WIFI: Int = 1
        var TYPE_MOBILE: Int = 2
        var TYPE_NOT_CONNECTED: Int = 0

        /**
         * Maps the numeric state to a string code: Wi-Fi gives 1, mobile gives 2 and not connected
         * gives 0; any other integer yields null.
         */
        fun getConnectivityStatusString(context: Context): String? {
            val conn = getConnectivityStatus(context)
            var status: String ? = null
            if (conn == TYPE_WIFI) {
                status = "1"
            } else if (conn == TYPE_MOBILE) {
                status = "2"
            } else if (conn == TYPE_NOT_CONNECTED) {
                status = "0"
            }
            return status
        }

        /**
         * An active network of any other type, such as Ethernet, returns TYPE_NOT_CONNECTED and is
         * handled as offline, as is having no active network.
         */
        fun getConnectivityStatus(context: Context): Int {
            val cm = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val activeNetwork = cm.activeNetworkInfo
            if (null != activeNetwork) {
                if (activeNetwork.type == ConnectivityManager.TYPE_WIFI)
                    return TYPE_WIFI

                if (activeNetwork.type == ConnectivityManager.TYPE_MOBILE)
                    return TYPE_MOBILE
            }
            return TYPE_NOT_CONNECTED
        }
    }

}
