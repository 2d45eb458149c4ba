/*
 * Builds and shows the app's modal dialogs: plain info messages, a two-button prompt that reports
 * to a callback, a refresh prompt whose countdown restarts the app, a time-delay notice switched
 * by a status code, and short auto-dismissing light and trip-update notices plus an
 * overlay-permission prompt. Static fields keep the refresh, time-delay and permission dialogs so
 * later calls can skip, replace or update them. The countdown shares the static restartHandler,
 * restartRunnable and count with stopRestartHandler, which both refresh buttons call before the
 * dialog goes away.
 */
package com.belvito.christianiataxidriver.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvito.christianiataxidriver.HomeActivity;
import com.belvito.christianiataxidriver.R;
import com.belvito.christianiataxidriver.ui.zones_and_maps.ZonesAndMapsFragment;
import com.belvito.christianiataxidriver.util.PrefsUtil;
import com.belvito.christianiataxidriver.util.common_util.AppUtils;
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil;

public class InfoDialog {
    /**
     * Shared by all instances; the showDialog methods use a local named dialog that hides this
     * field.
     */
    public static Dialog dialog, timeDelayDialog, noInternetDialog;
    private static Dialog refreshDialog, permissionDialog;
    /**
     * Created when the class loads, so the countdown runs on the Looper of the thread that first
     * loaded InfoDialog.
     */
    public static Handler restartHandler = new Handler();
    public static Runnable restartRunnable;

    /**
     * Not cancellable, so only the button closes it.
     */
    public void showDialog(final Context activity, String msg) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.info_dialog_layout);
        TextView text = dialog.findViewById(R.id.text_dialog);
        text.setText(msg);
        Button dialogButton = dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Both clicks dismiss first and then call the callback, so infoDialogCallback must be
     * non-null; closing by back press when cancellable calls neither method.
     */
    public void showDialog(final Context activity, String msg, String titletvst, final InfoDialogCallback infoDialogCallback, final Boolean cancellable) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancellable);
        dialog.setContentView(R.layout.info_dialog_layout);
        TextView text = dialog.findViewById(R.id.text_dialog);
        TextView title =  dialog.findViewById(com.belvito.cabsoluitdriveradv.R.id.tvTitle);
        text.setText(msg);
        title.setText(titletvst);
        Button dialogButton = dialog.findViewById(R.id.btn_dialog);
        View btnViewDetails = dialog.findViewById(R.id.btn_dialog_negative);
        dialogButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                infoDialogCallback.onPositiveButtonClicked();
            }
        });
        btnViewDetails.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                infoDialogCallback.onNegativeClicked();
            }
        });
        dialog.show();
    }

    public static void showRefreshDialog(final HomeActivity activity) {
        // Returns early while a refresh dialog is showing, so repeated calls never stack prompts
        // or restart the countdown.
        if(refreshDialog!=null && refreshDialog.isShowing())
            return;
        refreshDialog = new Dialog(activity);
        refreshDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        refreshDialog.setCancelable(false);
        refreshDialog.setContentView(R.layout.refresh_dialog_layout);
        TextView text = refreshDialog.findViewById(R.id.text_dialog);
        text.setText("Your App will auto refresh in 1 minutes. Do you want to refresh it now.");
        Button dialogButtonOk = refreshDialog.findViewById(R.id.btn_yes_dialog);
        Button dialogButtonCancel = refreshDialog.findViewById(R.id.btn_no_dialog);
        // The first tick runs after this method returns and replaces the text set above.
        startAppRestartThread(activity, text);

        dialogButtonOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes and No both clear the static dialog and stop the countdown; only Yes
                // restarts the app.
                refreshDialog.dismiss();
                refreshDialog = null;
                InfoDialog.stopRestartHandler();
                AppUtils.INSTANCE.restartApplication();

            }
        });
        dialogButtonCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshDialog.dismiss();
                refreshDialog = null;
                InfoDialog.stopRestartHandler();

            }
        });
        refreshDialog.show();
    }

    /**
     * Tick counter shared by the countdown runnable and reset by each start.
     */
    static int count = 1;

    public static void startAppRestartThread(final HomeActivity activity, final TextView textView) {
        // Trace: the first tick shows 59 with count 1 and raises it to 2; the tick with count 60
        // shows 0 and restarts, so the restart comes after 59 one-second delays.
        count = 1;
        restartRunnable = new Runnable() {
            @Override
            public void run() {
                textView.setText("App might not work properly, will auto refresh in (" + (60 - count) + ") seconds. Do you want to refresh it now?");
                if (count == 60) {
                    count = 1;
                    InfoDialog.stopRestartHandler();
                    AppUtils.INSTANCE.restartApplication();
                } else {
                    count++;
                    // Reposts whatever restartRunnable holds at this moment, not necessarily this
                    // instance.
                    restartHandler.postDelayed(restartRunnable, 1000);
                }
            }
        };
        restartHandler.post(restartRunnable);


    }

    public static void stopRestartHandler() {
        // Removes only pending posts of the runnable currently held in restartRunnable.
        restartHandler.removeCallbacks(restartRunnable);
    }

    /**
     * Builds the dialog without showing it; if one is already showing it returns early and keeps
     * the old message.
     */
    private void setTimeDelayDialog(Context activity, String msg) {
        if(timeDelayDialog!=null && timeDelayDialog.isShowing())
            return;
        timeDelayDialog = new Dialog(activity);
        timeDelayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        timeDelayDialog.setCancelable(false);
        timeDelayDialog.setContentView(R.layout.location_info_dialog_layout);
        TextView textView = timeDelayDialog.findViewById(R.id.text_dialog);
        textView.setText(msg);
    }

    /**
     * Status 1 hides the dialog; any other status shows it with msg.
     */
    public void showTimDelayDialog(Context context, String msg, int status) {
        // A dialog is built even when status is 1 if none is showing; it is then dismissed right
        // away.
        setTimeDelayDialog(context, msg);
        if(status==1){
            if(timeDelayDialog!=null){timeDelayDialog.dismiss();}
        }else {
            // A showing dialog kept its old text in the setup call above, so it is dismissed and
            // rebuilt here to show msg.
            if(timeDelayDialog!=null && timeDelayDialog.isShowing()){
                timeDelayDialog.dismiss();
                setTimeDelayDialog(context, msg);
            }
            timeDelayDialog.show();
        }

    }

    public static void lightDialog(final Context activity, int status) {

        // Shows nothing when a driver object is stored and the taximeter check is true.
        if(PrefsUtil.getDriverObject() != null && TaxiMeterUtil.INSTANCE.isAlberenMeterFlow()){

            return;
        }

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_light_dialog);
        TextView textView = dialog.findViewById(R.id.text_dialog);
        ImageView imageView = dialog.findViewById(R.id.a);
        // Status 1 shows the turn-on text and lit bulb; any other value shows the turn-off pair.
        if (status == 1) {
            textView.setText(activity.getResources().getString(R.string.turn_on));
            imageView.setBackgroundResource(R.drawable.bulb_on);
        } else {
            textView.setText(activity.getResources().getString(R.string.turn_off));
            imageView.setBackgroundResource(R.drawable.bulb_off);
        }
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Dismisses after 3000 ms even without a tap; any exception from dismiss is ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    dialog.dismiss();
                } catch (Exception e) {

                }

            }
        }, 3000);
        dialog.show();
    }

    /**
     * Back press cannot close it, but tapping the text or icon, or the 3000 ms timeout, does.
     */
    public static void duringTripChangesDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.trip_details_updated_dialog);

        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {dialog.dismiss();}
        };

        dialog.findViewById(R.id.tvTripDetailsUpdatedText).setOnClickListener(listener);
        dialog.findViewById(R.id.ivTripDetailsUpdatedIcon).setOnClickListener(listener);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    dialog.dismiss();
                } catch (Exception e) {

                }
            }
        }, 3000);
        dialog.show();
    }

    public static void showDialogForWindowPermission(final Context activity){
        // Each call replaces the static reference; the local copy lets the buttons dismiss this
        // dialog even after a later call replaces the field.
        permissionDialog = new Dialog(activity);
        final Dialog thisPermissionDialog = permissionDialog;
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.setCancelable(false);
        permissionDialog.setContentView(R.layout.permission_info_dialog);
        Button dialogButton = permissionDialog.findViewById(R.id.btn_dialog);
        Button dialogButtonCancel = permissionDialog.findViewById(R.id.btn_dialog_negative);
        dialogButtonCancel.setVisibility(View.VISIBLE);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                thisPermissionDialog.dismiss();
                ZonesAndMapsFragment.Companion.permissionForOverlay(activity);
            }
        });
        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                thisPermissionDialog.dismiss();
            }
        });
        if(!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }
}
