package com.belvito.christianiataxidriver.util.common_util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyBoardUtils {
    /**
     * Hides the soft keyboard from the given view, or else from the activity's focused view.
     * Nothing happens without an activity or a window to hide it from.
     */
    fun hideSoftKeyboard(activity: Activity?, view: View? = null) {
        if (activity == null) return
        val target = view ?: activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(target.windowToken, 0)
    }

    /**
     * Opens the soft keyboard on the given (focused) view.
     */
    fun showKeyBoard(activity: Activity, view: View) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
