/*
 * Manages the app's dialogs as shared state in one object: plain `Dialog` windows for lost
 * internet, internet-unavailable, GPS, location mode and an amount notice, plus alert fragments
 * shown on whichever activity `AppUtils` reports as running. Each `show…Dialog(…, bit)` method
 * either builds or reuses its held dialog and shows it, or, for `DISMISS_DIALOG`, dismisses it and
 * sets its field back to null. Fragment alerts are added through a transaction run on the UI
 * thread that allows state loss. `wasteDialogs` dismisses and releases the held dialogs except
 * `ptAlberenDialog`. The alert methods require a running activity, because they assert it is
 * non-null.
 */
package com.belvito.christianiataxidriver.util

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseActivity
import com.belvito.christianiataxidriver.enums.DialogEnum
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.belvito.christianiataxidriver.ui.authentication.LoginActivity
import com.belvito.christianiataxidriver.ui.dialogs.AlertDialog.AlertDialogFragment
import com.belvito.christianiataxidriver.ui.dialogs.AlertDialog.ArgsModelAlertDialogCustom
import com.belvito.christianiataxidriver.ui.widgets.InfoDialogCallback
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressFragmentDialog
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import timber.log.Timber

/**
 * Class for managing the dialogs that are used throughout the application
 */
object DialogUtil {

    /**
     * Each field is filled by its show method and set back to null on `DISMISS_DIALOG` or in
     * `wasteDialogs`, so a non-null value means a dialog was built and not yet released.
     */
    private var gpsDialog: Dialog? = null
    private var gpsDialogLogin: Dialog? = null
    private var modeDialog: Dialog? = null
    private var modeDialogLogin: Dialog? = null
    private var internetDialog: Dialog? = null
    /**
     * Kept so that `dismissTourEndDialog` can close the alert that `showEndTourDialog` last
     * opened.
     */
    private var endTourDialog: AlertDialogFragment? = null
    private var internetAvailableDialog: Dialog? = null
    /**
     * Public, and only `showPtAlberenDialog` replaces or releases it; `wasteDialogs` leaves it
     * alone.
     */
    var ptAlberenDialog: Dialog? = null

    /**
     * Uses the current time in milliseconds as a fragment tag, so repeated calls get distinct
     * tags. It returns the fragment for `hideBlockingDialog`, or null when the activity or its
     * fragment manager is null.
     */
    fun showBlockingDialog(context: BaseActivity?): TransparentProgressFragmentDialog? {
        if (context?.supportFragmentManager != null) {
            val blockingDialog = TransparentProgressFragmentDialog()
            blockingDialog.show(context.supportFragmentManager, System.currentTimeMillis().toString())
            return blockingDialog
        }
        return null
    }

    /**
     * A null argument does nothing, and any exception from `dismiss` is ignored.
     */
    fun hideBlockingDialog(fragmentDialog: TransparentProgressFragmentDialog?) {
        try {
            fragmentDialog?.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Returns null and shows nothing while the app is in the background. The alert goes to the
     * running activity, not to `context`, which only supplies the default button labels; those
     * become "" when `context` is null.
     */
    fun showDialog(
        context: Context?,
        msg: String?,
        title: String?,
        cancelable: Boolean,
        callback: InfoDialogCallback?,
        positiveBtnText: String = context?.getString(R.string.ok_text) ?: "",
        negativeBtnText: String = context?.getString(R.string.cancel) ?: "",
    ): GeneralDialog? {
        if (AppUtils.isAppInBackground()) return null

        val args = ArgsModelAlertDialogCustom(
            msg,
            title,
            cancelable,
            positiveBtnText,
            negativeBtnText
        )
        val fragmentDialog = AlertDialogFragment.getInstance(args, callback)
        showFragmentDialog(AppUtils.getRunningActivity()!!, fragmentDialog)
        return fragmentDialog
    }

    /**
     * A false `okButton` or `cancelButton` passes a null label for that button. Nothing is
     * returned, so the caller keeps no handle for closing this alert.
     */
    fun showDialog(
        context: Context,
        msg: String?,
        title: String?,
        cancelable: Boolean,
        okButton: Boolean,
        cancelButton: Boolean,
        callback: InfoDialogCallback?
    ) {
        if (AppUtils.isAppInBackground()) return

        val args = ArgsModelAlertDialogCustom(
            msg,
            title,
            cancelable,
            if (okButton) context.getString(R.string.ok_text) else null,
            if (cancelButton) context.getString(R.string.cancel) else null
        )
        val fragmentDialog = AlertDialogFragment.getInstance(args, callback)
        showFragmentDialog(AppUtils.getRunningActivity()!!, fragmentDialog)
    }

    /**
     * Cancelable, with an empty title, no callback and the default OK and Cancel labels of the
     * first overload.
     */
    fun showDialog(context: Context, msg: String) {
        showDialog(context, msg, "", true, null)
    }

    /**
     * Shows the message with an empty title, not cancelable and with no callback.
     */
    fun showDialog(activity: LoginActivity, msg: String, title: String) {
        showDialog(activity, msg, "", false, null)
    }

    /**
     * Cancelable, with no callback and the default button labels.
     */
    fun showDialog(context: Context, msg: String, title: String) {
        showDialog(context, msg, title, true, null)
    }

    /**
     * show the End Tour Dialog
     * @param msg the custom message which will be displayed
     */
    fun showEndTourDialog(msg: String) {
        if (AppUtils.isAppInBackground()) return

        // Button labels come from the running activity, because no context is passed in.
        val runningActivity = AppUtils.getRunningActivity()!!
        val args = ArgsModelAlertDialogCustom(
            msg,
            null,
            true,
            runningActivity.getString(R.string.ok_text),
            runningActivity.getString(R.string.cancel)
        )
        // Each call replaces the stored reference, so `dismissTourEndDialog` reaches only the
        // latest alert.
        endTourDialog = AlertDialogFragment.getInstance(args, null)
        showFragmentDialog(runningActivity, endTourDialog!!)
    }

    fun dismissTourEndDialog() {
        dismissFragmentDialog(endTourDialog)
    }

    /**
     * For any value other than `DISMISS_DIALOG`, any held dialog is dismissed and a new
     * non-cancelable one is built on the given context. The dialog therefore always belongs to the
     * latest caller's context.
     */
    fun showInternetDialog(context: Context, bit: DialogEnum) {
        if (bit != DialogEnum.DISMISS_DIALOG) {
            if (internetDialog != null) {
                try {
                    dismissDialog(internetDialog)
                } catch (e: Exception) {
                }
            }
            internetDialog = Dialog(context)
            internetDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            internetDialog!!.setCancelable(false)
            internetDialog!!.setContentView(R.layout.location_info_dialog_layout)
            (internetDialog!!.findViewById<View>(R.id.text_dialog) as TextView).text =
                context.getString(R.string.enable_internet_msg)
        }
        try {
            if (bit == DialogEnum.DISMISS_DIALOG) {
                // a held dialog is dismissed and released, showing or not
                dismissDialog(internetDialog)
                internetDialog = null
                return
            }
            // A newly built dialog is not showing yet, so this shows it; exceptions are only
            // printed.
            if (internetDialog?.isShowing == false) {
                internetDialog?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Does nothing at all when the stored driver config allows offline mode. A stored driver
     * object is required, because it is asserted non-null.
     */
    fun showInternetAvailableDialog(context: Context, bit: DialogEnum) {
        if (PrefsUtil.getDriverObject()!!.config.isOfflineEnabled) {
            return
        }
        if (bit != DialogEnum.DISMISS_DIALOG) {
            // An existing dialog that is already showing is kept and the call ends. Unlike
            // `showInternetDialog`, it is not rebuilt.
            if (internetAvailableDialog != null && internetAvailableDialog!!.isShowing) {
                return
            }
            internetAvailableDialog = Dialog(context)
            internetAvailableDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            internetAvailableDialog!!.setContentView(R.layout.internet_not_available_dialog)
            val cancelDialogButton =
                internetAvailableDialog!!.findViewById<View>(R.id.btnCancelDialog) as Button
            // The cancel button goes back through this method with `DISMISS_DIALOG`, so the field
            // is cleared as well as the window closed.
            cancelDialogButton.setOnClickListener {
                showInternetAvailableDialog(context, DialogEnum.DISMISS_DIALOG)
            }
        }

        try {
            if (bit == DialogEnum.DISMISS_DIALOG) {
                dismissDialog(internetAvailableDialog)
                internetAvailableDialog = null
            } else {
                internetAvailableDialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A dialog is built only when the field is null; otherwise the held one is reused with its
     * first context. For example, calling with `DISMISS_DIALOG` while nothing is held builds a
     * dialog, dismisses it without showing it, and leaves the field null.
     */
    fun showGPSDialog(context: Context, bit: DialogEnum) {
        if (gpsDialog == null && gpsDialog?.isShowing != true) {
            gpsDialog = Dialog(context)
            gpsDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            gpsDialog!!.setCancelable(false)
            gpsDialog!!.setContentView(R.layout.location_info_dialog_layout)
            (gpsDialog!!.findViewById<View>(R.id.text_dialog) as TextView).text =
                context.getString(R.string.enable_gps_msg)
        }
        try {
            if (bit == DialogEnum.DISMISS_DIALOG) {
                dismissDialog(gpsDialog)
                gpsDialog = null
            } else {
                gpsDialog!!.show()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Same flow as `showGPSDialog`, but with its own field, so the login screen's dialog and the
     * main one are tracked apart.
     */
    fun showGPSDialogLogin(context: Context, bit: DialogEnum) {
        if (gpsDialogLogin == null && gpsDialogLogin?.isShowing != true) {
            gpsDialogLogin = Dialog(context)
            gpsDialogLogin!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            gpsDialogLogin!!.setCancelable(false)
            gpsDialogLogin!!.setContentView(R.layout.location_info_dialog_layout)
            (gpsDialogLogin!!.findViewById<View>(R.id.text_dialog) as TextView).text =
                context.getString(R.string.enable_gps_msg)
        }
        try {
            if (bit == DialogEnum.DISMISS_DIALOG) {
                dismissDialog(gpsDialogLogin)
                gpsDialogLogin = null
            } else {
                gpsDialogLogin!!.show()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Built only when no dialog is held. The close button opens the system location settings with
     * request code 0 and dismisses the dialog. It does not clear `modeDialog`, so the next show
     * call reuses the same instance.
     */
    fun showModeDialog(activity: Activity, bit: DialogEnum) {
        if (modeDialog == null && modeDialog?.isShowing != true) {
            modeDialog = Dialog(activity)
            modeDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            modeDialog!!.setCancelable(false)
            modeDialog!!.setContentView(R.layout.layout_location_mode)
            val textView = modeDialog!!.findViewById<View>(R.id.text_dialog) as TextView
            val closeButton = modeDialog!!.findViewById<View>(R.id.close_dialog) as Button
            textView.text = activity.getString(R.string.enable_high_acc)
            closeButton.setOnClickListener {
                val myIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                activity.startActivityForResult(myIntent, 0)
                dismissDialog(modeDialog)
            }
        }
        try {
            if (bit == DialogEnum.DISMISS_DIALOG) {
                dismissDialog(modeDialog)
                modeDialog = null
            } else {
                modeDialog!!.show()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Same flow as `showModeDialog`, but with the separate `modeDialogLogin` field.
     */
    fun showModeDialogLogin(activity: Activity, bit: DialogEnum) {
        if (modeDialogLogin == null && modeDialogLogin?.isShowing != true) {
            modeDialogLogin = Dialog(activity)
            modeDialogLogin!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            modeDialogLogin!!.setCancelable(false)
            modeDialogLogin!!.setContentView(R.layout.layout_location_mode)
            val textView = modeDialogLogin!!.findViewById<View>(R.id.text_dialog) as TextView
            val closeButton = modeDialogLogin!!.findViewById<View>(R.id.close_dialog) as Button
            textView.text = activity.getString(R.string.enable_high_acc)
            closeButton.setOnClickListener {
                val myIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                activity.startActivityForResult(myIntent, 0)
                dismissDialog(modeDialogLogin)
            }
        }
        try {
            if (bit == DialogEnum.DISMISS_DIALOG) {
                dismissDialog(modeDialogLogin)
                modeDialogLogin = null
            } else {
                modeDialogLogin!!.show()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Builds an HTML message from a string resource followed by the bold amount and the currency
     * from the driver config, or "NOK" when none is found. For example, end with amount 250 and no
     * currency gives "…<strong>250 NOK.</strong>"; start with 250 gives "…<strong>1
     * NOK.</strong>".
     */
    fun showPtAlberenDialog(activity: Activity, bit: DialogEnum, isStart: Boolean, amount: Int?) {
        // the start dialog always shows an amount of 1
        var amountCollected = if (isStart || amount == null) 1 else amount

        val message =
            if (isStart)
                activity.getString(R.string.tour_start_pt_alberen_dialog_msg) + " <strong>" + amountCollected.toString() + " " + (PrefsUtil.getDriverObject()?.config?.currency
                    ?: "NOK") + ".</strong>"
            else
                activity.getString(R.string.tour_end_pt_alberen_dialog_msg) + " <strong>" + amountCollected.toString() + " " + (PrefsUtil.getDriverObject()?.config?.currency
                    ?: "NOK") + ".</strong>"

        // Any held dialog is dismissed and released first, so every call builds a new dialog
        // carrying the current message.
        if (ptAlberenDialog != null || ptAlberenDialog?.isShowing == true) {
            dismissDialog(ptAlberenDialog)
            ptAlberenDialog = null
        }

        // After the block above the field is always null here, so this branch always runs.
        if (ptAlberenDialog == null && ptAlberenDialog?.isShowing != true) {
            ptAlberenDialog = Dialog(activity)
            ptAlberenDialog?.let {
                it.window?.setBackgroundDrawableResource(R.drawable.cash_info_back)
                // The no-title feature is requested before `setContentView`, because Android
                // rejects feature requests once content has been added.
                it.requestWindowFeature(Window.FEATURE_NO_TITLE)
                it.setCancelable(false)
                it.setContentView(R.layout.layout_pt_alberen_dialog)
                (it.findViewById<View>(R.id.tvPtAlberenDialogMsg) as TextView).text =
                    HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
        try {
            // With `DISMISS_DIALOG`, the dialog just built is dismissed without being shown, and
            // the field is cleared. Dismiss calls therefore still need an activity and the other
            // arguments.
            if (bit == DialogEnum.DISMISS_DIALOG) {
                dismissDialog(ptAlberenDialog)
                ptAlberenDialog = null
            } else {
                ptAlberenDialog?.show()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Adds the fragment with no container and a null tag. `commitAllowingStateLoss` keeps the
     * commit from throwing after the activity has saved its state, and `runOnUiThread` lets
     * background threads call this.
     */
    fun showFragmentDialog(context: AppCompatActivity, dialog: DialogFragment) {
        context.runOnUiThread {
            val ft: FragmentTransaction = context.supportFragmentManager.beginTransaction()
            ft.add(dialog, null)
            ft.commitAllowingStateLoss()
        }
    }

    /**
     * Uses `dismissAllowingStateLoss`. Unlike the other dismiss helpers, which drop failures
     * silently, this one logs them through `ErrorLogUtil`.
     */
    fun dismissFragmentDialog(dialog: DialogFragment?) {
        try {
            dialog?.dismissAllowingStateLoss()
        } catch (e: Exception) {
            ErrorLogUtil.logException(e)
        }
    }

    fun dismissProgressDialog(dialog: ProgressDialog?) {
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
        }
    }

    fun dismissDialog(dialog: Dialog?) {
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Covers every held dialog except `ptAlberenDialog`, which stays as it is.
     */
    fun wasteDialogs() {
        try {
            // Each dismiss handles its own failure, so the remaining calls still run. The
            // references are cleared by the separate block below.
            dismissDialog(gpsDialog)
            dismissDialog(internetDialog)
            dismissFragmentDialog(endTourDialog)
            dismissDialog(internetAvailableDialog)
            dismissDialog(gpsDialogLogin)
            dismissDialog(modeDialog)
            dismissDialog(modeDialogLogin)
        } catch (e: Exception) {
        }
        try {
            gpsDialog = null
            internetAvailableDialog = null
            internetDialog = null
            endTourDialog = null
            gpsDialogLogin = null
            modeDialog = null
            modeDialogLogin = null
        } catch (e: Exception) {
        }
    }
}
