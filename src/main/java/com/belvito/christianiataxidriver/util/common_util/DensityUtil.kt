package com.belvito.christianiataxidriver.util.common_util

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics

object DensityUtil {
    /**
     * Converts dp to pixels with the screen density, e.g. 50 dp at density 2.0 gives 100 px.
     */
    fun convertDpToPixel(dp: Float, context: Context): Float {
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Width of the activity's screen in pixels.
     */
    fun getScreenWidth(activity: Activity): Int {
        return activity.resources.displayMetrics.widthPixels
    }
}
