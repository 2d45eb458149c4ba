/*
 * Shows or dismisses two GPS accuracy dialogs, a warning one and a plain one, each kept in its own
 * cached field. Both methods follow the same order: rebuild the dialog if needed, then either show
 * it or dismiss and clear it. The OK button of each records a choice in PrefsUtil and posts an
 * AccuracyEventBusModel on the default EventBus, true from the warning dialog and false from the
 * other.
 */
package com.belvito.christianiataxidriver.util.tour_utils

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.Button
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.enums.DialogEnum
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.AccuracyEventBusModel
import com.belvito.christianiataxidriver.util.PrefsUtil
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

object TourCommonUtils {
    /**
     * Each dialog is cached here and reused across calls until a DISMISS_DIALOG call clears it
     * or its owning Activity is finishing or destroyed.
     * The next call then builds a new one on its own Activity.
     */
    private var gpsAccDialog: Dialog? = null
    private var gpsAccWarningDialog: Dialog? = null
    /**
     * Any DialogEnum value other than DISMISS_DIALOG shows the dialog. The rebuild check runs
     * first, so a dismiss call with nothing cached still builds a dialog before clearing it.
     */
    fun showGpsAccWarningDialog(context: Activity, bit: DialogEnum) {
        // A cached dialog whose owner Activity is null is kept, because the check then yields null
        // rather than true.
        if (gpsAccWarningDialog == null || gpsAccWarningDialog?.ownerActivity?.let { it.isFinishing || it.isDestroyed } == true) {
            gpsAccWarningDialog = Dialog(context)
            gpsAccWarningDialog?.setOwnerActivity(context)
            gpsAccWarningDialog?.getWindow()?.setBackgroundDrawableResource(R.drawable.cash_info_back)
            gpsAccWarningDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            gpsAccWarningDialog?.setCancelable(false)
            gpsAccWarningDialog?.setContentView(R.layout.layout_gps_acc_problem)
            val btnOk = gpsAccWarningDialog?.findViewById<Button>(R.id.btn_gps_acc) as Button
            // Dismissing here leaves the field set, so the next show call reuses the same dialog.
            btnOk.setOnClickListener(View.OnClickListener {
                PrefsUtil.saveGpsAccAccept(true)
                EventBus.getDefault().post(AccuracyEventBusModel(true))
                gpsAccWarningDialog?.dismiss()
            })
        }
        // Exceptions from show or dismiss are logged, not rethrown.
        try {
            if (bit === DialogEnum.DISMISS_DIALOG) {
                gpsAccWarningDialog?.dismiss()
                gpsAccWarningDialog = null
            } else {
                gpsAccWarningDialog?.show()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Same flow as showGpsAccWarningDialog, but with the plain layout, and false is saved and
     * posted when OK is pressed.
     */
    fun showGpsAccDialog(context: Activity, bit: DialogEnum) {
        if (gpsAccDialog == null || gpsAccDialog?.ownerActivity?.let { it.isFinishing || it.isDestroyed } == true) {
            gpsAccDialog = Dialog(context)
            gpsAccDialog?.setOwnerActivity(context)
            gpsAccDialog?.getWindow()?.setBackgroundDrawableResource(R.drawable.cash_info_back)
            gpsAccDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            gpsAccDialog?.setCancelable(false)
            gpsAccDialog?.setContentView(R.layout.layout_gps_acc)
            val btnOk = gpsAccDialog?.findViewById<Button>(R.id.btn_gps_acc) as Button
            btnOk.setOnClickListener(View.OnClickListener {
                PrefsUtil.saveGpsAccAccept(false)
                EventBus.getDefault().post(AccuracyEventBusModel(false))
                gpsAccDialog?.dismiss()
            })
        }
        try {
            if (bit === DialogEnum.DISMISS_DIALOG) {
                gpsAccDialog?.dismiss()
                gpsAccDialog = null
            } else {
                gpsAccDialog?.show()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
