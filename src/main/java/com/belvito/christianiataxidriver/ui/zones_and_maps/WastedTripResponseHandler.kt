/*
 * Handles the server response to a wasted-trip request, showing the progress dialog on start and
 * hiding it on either outcome. On success it closes the cancel dialog, clears the stored tour id,
 * tour info and booking-offered flag, and calls the activity's tourBeforePicked. It then posts
 * EventBus events with the current time and to hide the sub menu and reset both maps. On failure
 * it only shows the error message, leaving stored tour data untouched.
 */
package com.belvito.christianiataxidriver.ui.zones_and_maps

import android.app.AlertDialog
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.ui.left_menu_main.AvailableDateTimeEventBusModel
import com.belvito.christianiataxidriver.ui.sub_menu.SubMenuEventEnum
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressDialog
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import cz.msebera.android.httpclient.Header
import java.nio.charset.Charset
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

internal class WastedTripResponseHandler(private val progressDialog: TransparentProgressDialog?,
                                         private val cancelTourDialog: AlertDialog,
                                         private val activity: HomeActivity) : IRestResponse() {


    override fun onStart() {
        progressDialog?.show()
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody : ByteArray?) {
        CommonUtil.hideProgressDialog(progressDialog)
        cancelTourDialog.dismiss()
        // Runs before the try block, so the tour id is cleared even if a later step throws.
        PrefsUtil.removeTourId()
        // The steps below run in order; an exception skips the rest of them, but earlier ones stay
        // done, and it is only logged.
        try {
            // A null body is logged as empty; the following resets and event posts still run.
            Timber.e("Wasted Trip Response${String(responseBody ?: ByteArray(0),Charset.forName("UTF-8"))}")
            EventBus.getDefault().post(AvailableDateTimeEventBusModel(DateTimeUtil.getTime()))
            activity.tourBeforePicked()
            PrefsUtil.removePrefTourInfo()
            PrefsUtil.removeBookingOffered()
            EventBus.getDefault().post(SubMenuEventEnum.HIDE_MENU)
            EventBus.getDefault().post(ZoneAndMapsActionsEventBusModel.RESET_MAP)
            EventBus.getDefault().post(ZoneAndMapsActionsEventBusModel.RESET_DROP_MAP)
        } catch (e: Exception) {
            ErrorLogUtil.logError("Exception: Sub menu util Line number 428", e.toString(), e)
        }

    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?,responseBody: ByteArray?, error: Throwable?) {
        CommonUtil.hideProgressDialog(progressDialog)
        // A null error shows "Message : null".
        DialogUtil.showDialog(AppUtils.getRunningActivity()!!, "Message : ${error?.message}", null, true, true, false, null)
    }
}
