/*
 * Keeps the app in step with the GPS state whenever location providers change. When GPS is off it
 * updates the action bar indicator, logs an analytics event, posts a false status on EventBus and
 * shows the GPS dialog. When GPS is on it logs, posts true, shows a toast, calls
 * showLocationDialog, updates the indicator, dismisses the GPS dialog and restarts the background
 * location service. HomeActivity hosts the dialog, with LoginActivity as the fallback. Any
 * exception is caught and logged.
 */
package com.belvito.christianiataxidriver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.Toast;

import com.belvito.christianiataxidriver.HomeActivity;
import com.belvito.christianiataxidriver.base_classes.BaseActivity;
import com.belvito.christianiataxidriver.enums.DialogEnum;
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil;
import com.belvito.christianiataxidriver.log.ErrorLogUtil;
import com.belvito.christianiataxidriver.models.general_event_bus_args_models.LocationServicesStatusChangedEventBusModel;
import com.belvito.christianiataxidriver.ui.authentication.LoginActivity;
import com.belvito.christianiataxidriver.util.DialogUtil;
import com.belvito.christianiataxidriver.util.LocationUtil;
import com.belvito.christianiataxidriver.util.common_util.AppUtils;
import com.belvito.christianiataxidriver.util.common_util.ServiceUtil;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class MyLocationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            // The home screen is preferred. If neither activity exists, baseActivity stays null
            // and the dialog steps are skipped.
            BaseActivity baseActivity = HomeActivity.Companion.getHomeActivity();

            if (baseActivity == null) {
                baseActivity = LoginActivity.Companion.getLoginActivity();
            }


            // matches() treats the string as a regex, where each dot matches any character. A null
            // action throws here, and the catch below logs it; any other action is ignored.
            if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {


                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

                // Only the GPS provider is checked, so a change to another provider still runs the
                // branch that matches the current GPS state.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                    // HomeActivity is fetched again instead of using baseActivity, because
                    // baseActivity may be LoginActivity, and only HomeActivity's action bar
                    // controller is used here.
                    if(HomeActivity.Companion.getHomeActivity()!= null && HomeActivity.Companion.getHomeActivity().getActionBarController()!=null)
                        HomeActivity.Companion.getHomeActivity().getActionBarController().changeLocationStatus(false);

                    // If getRunningActivity() returns null, the screen is logged as "none".
                    FirebaseAnalyticsUtil.INSTANCE.logOnServer("GPS_CONNECTIVITY_CHANGED",
                            "GPS has been turned off, Current Screen: " + currentScreenName());

                    // Notifies EventBus subscribers that location services are now off.
                    EventBus.getDefault().post(new LocationServicesStatusChangedEventBusModel(false));


                    if (baseActivity != null)
                        DialogUtil.INSTANCE.showGPSDialog(baseActivity, DialogEnum.SHOW_DIALOG);

                } else {

                    FirebaseAnalyticsUtil.INSTANCE.logOnServer("GPS_CONNECTIVITY_CHANGED",
                            "GPS has been turned on, Current Screen: " + currentScreenName());

                    // Notifies EventBus subscribers that location services are back on.
                    EventBus.getDefault().post(new LocationServicesStatusChangedEventBusModel(true));

                    Toast.makeText(context, "Location Enabled", Toast.LENGTH_SHORT).show();

                    LocationUtil.INSTANCE.showLocationDialog();

                    if(HomeActivity.Companion.getHomeActivity()!= null && HomeActivity.Companion.getHomeActivity().getActionBarController()!=null)
                        HomeActivity.Companion.getHomeActivity().getActionBarController().changeLocationStatus(true);

                    // Dismisses the GPS dialog that the off branch may have shown on the same kind
                    // of host activity.
                    if (baseActivity != null)
                        DialogUtil.INSTANCE.showGPSDialog(baseActivity, DialogEnum.DISMISS_DIALOG);


                    // The string records why the background location service was started.
                    ServiceUtil.INSTANCE.startBackGroundLocationService("GPS turned on", context);
                }
            }
        } catch (Exception e) {
            // An exception skips every step after the one that threw, so the app can end up only
            // partly updated for this change.
            Timber.e("Some thing went wrong in Location receiver");
            ErrorLogUtil.Companion.logException(e);
        }

    }

    /**
     * Returns the simple class name of the running activity for the analytics message, or "none"
     * when there is none.
     */
    private static String currentScreenName() {
        Object activity = AppUtils.INSTANCE.getRunningActivity();
        return activity != null ? activity.getClass().getSimpleName() : "none";
    }
}
