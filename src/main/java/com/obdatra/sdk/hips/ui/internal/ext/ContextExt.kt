/*
 * Extension helpers that set up or retitle the host activity's action bar from inside a fragment,
 * and run a one-shot vibration that takes the platform API level into account.
 */
package com.obdatra.sdk.hips.ui.internal.ext

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.obdatra.sdk.hips.ui.R

internal fun Fragment.initToolbar(
    toolbar: Toolbar,
    titleResId: Int = 0,
    navIconResId: Int? = R.drawable.ic_hips_sdk_ui_back,
    backEnabled: Boolean = false
) {
    // This throws if the fragment is detached or its host is not an AppCompatActivity.
    val appCompatActivity = activity as AppCompatActivity
    appCompatActivity.setSupportActionBar(toolbar)
    // With the default 0, the title is set from resource id 0.
    appCompatActivity.supportActionBar?.setTitle(titleResId)
    appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(backEnabled)
    // A custom icon is applied only when back navigation is enabled; with null, the toolbar keeps
    // whatever icon it already has.
    if (backEnabled && navIconResId != null) {
        toolbar.setNavigationIcon(navIconResId)
    }
}

internal fun Fragment.updateToolbar(titleResId: Int = 0) {
    (activity as AppCompatActivity).supportActionBar?.setTitle(titleResId)
}

internal fun Context.vibrate(duration: Long) {
    val vibratorManager = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Amplitude 1 is the lowest non-zero strength in the 1 to 255 range.
        vibratorManager.vibrate(VibrationEffect.createOneShot(duration, 1))
    } else {
        // Before API 26 only the duration can be given.
        @Suppress("DEPRECATION")
        vibratorManager.vibrate(duration)
    }
}
