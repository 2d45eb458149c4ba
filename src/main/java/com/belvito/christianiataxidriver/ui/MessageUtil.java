/*
 * Shows a stored message for the driver in a dialog as soon as the object is built, if one is
 * stored. The constructor calls showMessage, which reads the text from PrefsUtil and opens
 * showDialog only when it is non-empty. Pressing OK animates the button, deletes the stored text
 * so it does not appear again, and closes the dialog.
 */
package com.belvito.christianiataxidriver.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvito.christianiataxidriver.HomeActivity;
import com.belvito.christianiataxidriver.R;
import com.belvito.christianiataxidriver.util.AnimUtil;
import com.belvito.christianiataxidriver.util.PrefsUtil;

public class MessageUtil {

    HomeActivity activity;
    private TextView tvSms;
    private Button btnSmsOk;

    public MessageUtil(HomeActivity activity){
        this.activity = activity;
        showMessage(activity);
    }

    public void showMessage(final HomeActivity activity) {

        String sms = PrefsUtil.getNextDriverSms();

        // An empty stored message means there is nothing to show, so only a log line is written.
        if(sms.length()>0){
            showDialog(activity,sms);
        }
        else{
            Log.e("ekse==", "eeee");
        }
    }

    public void showDialog(final HomeActivity activity,String sms) {

        final Dialog dialog = new Dialog(activity);
        dialog.setTitle(R.string.previous_driver_sms);
        dialog.setContentView(R.layout.nextdriversms_dialog_layout);
        // Views are looked up after setContentView, because before that call the dialog has no
        // content to search.
        tvSms = dialog.findViewById(R.id.tv_sms);
        btnSmsOk = dialog.findViewById(R.id.btnsmsok);

        btnSmsOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimUtil.INSTANCE.animateEaseInOut(v);

                PrefsUtil.removeNextDriverSms();
                dialog.dismiss();
            }
        });


        tvSms.setText(sms);
        dialog.show();

    }

}
