/*
 * Shows a styled snackbar, but only when an activity is running and the target view is the
 * registered HomeActivity or LoginActivity view. In any other case the call returns without doing
 * anything.
 */
package com.belvito.christianiataxidriver.util.common_util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvito.christianiataxidriver.HomeActivity;
import com.belvito.christianiataxidriver.R;
import com.belvito.christianiataxidriver.ui.authentication.LoginActivity;
import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtil {

    public static void displaySnackbar(Context context, View view, String message) {
        if (AppUtils.INSTANCE.getRunningActivity() == null || view == null) return;

        // Views are compared by reference, so any other view, even one on the same screen, shows
        // nothing.
        if (view == HomeActivity.Companion.getView() || view == LoginActivity.Companion.getView()) {

            // The snackbar is created as indefinite and then set to 3000 ms, so it hides itself
            // after three seconds.
            Snackbar snackBar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
                    .setDuration(3000);

            View snackbarView = snackBar.getView();
            TextView tv = snackbarView.findViewById(R.id.snackbar_text);

            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.snackbar_style);
            snackbarView.setBackground(drawable);

            // The cast requires the snackbar view's layout params to be FrameLayout.LayoutParams;
            // the bottom margin of 50 is in raw pixels.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
            params.setMargins(0, 0, 0, 50);
            snackbarView.setLayoutParams(params);
            snackbarView.setPadding(5, 10, 5, 10);

            // The size 16 is read as scaled pixels, the default unit of setTextSize.
            tv.setTextSize(16);

            // From Android M on, the text is centered through text alignment; older versions fall
            // back to horizontal gravity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            } else {
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            snackBar.show();
        }

    }
}
