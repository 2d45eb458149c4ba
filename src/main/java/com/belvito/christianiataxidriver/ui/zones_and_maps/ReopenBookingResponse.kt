/*
 * Handles the server's reply to a request to reopen a booking. On success it closes the progress
 * dialog and the cancel-tour dialog, posts a logo-click event and drops the stored tour id. It
 * then resets local tour state: it clears the tour from the local database, calls the activity's
 * tourBeforePicked, removes the saved tour and booking-offered prefs, hides the sub menu, updates
 * the current trip, completes the tour offline and resets the seating capacity. On failure it
 * shows the error message in a dialog, or the raw response body if there is no message.
 */
package com.belvito.christianiataxidriver.ui.zones_and_maps

import android.app.AlertDialog
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.database.daos.custom_daos.CTripDao
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.models.prefsModels.PrefTourInfo
import com.belvito.christianiataxidriver.tour.OfflineUtil
import com.belvito.christianiataxidriver.ui.action_bar.ActionBarEventEnum
import com.belvito.christianiataxidriver.ui.left_menu_main.AvailableDateTimeEventBusModel
import com.belvito.christianiataxidriver.ui.sub_menu.SubMenuEventEnum
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressDialog
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import cz.msebera.android.httpclient.Header
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.nio.charset.Charset

class ReopenBookingResponse(private val pg: TransparentProgressDialog?,
                            private val cancelTourDialog: AlertDialog,
                            private val activity: HomeActivity): IRestResponse() {
    override fun onStart() {
        pg?.show()
    }

    override fun onSuccess(pStatusCode: Int, pHeaders: Array<Header>, pResponse: ByteArray?) {
        CommonUtil.hideProgressDialog(pg)
        cancelTourDialog.dismiss()
        // The tour id is read before removeTourId below, because it is still needed later to clear
        // that tour's details from the database.
        var TourId = PrefsUtil.getTourId()
        // These steps sit outside the try block, so they run even when a later step throws.
        EventBus.getDefault().post(ActionBarEventEnum.LOGO_CLICKED)
        PrefsUtil.removeTourId()

        try {
            // A null body throws here and skips every later step in this try block, including the
            // database cleanup and the pref resets.
            val jsonResponse: String? = String(pResponse!!, Charset.forName("UTF-8"))
            EventBus.getDefault().post(AvailableDateTimeEventBusModel(DateTimeUtil.getTime()))
            try {
                // This step has its own try block, so a failing toInt or database clear is only
                // logged through Timber and the remaining reset steps still run.
                OfflineUtil.clearTourDetailsFromDB(TourId.toInt())
            } catch (e: Exception) {
                Timber.e(e)
            }

            activity.tourBeforePicked()
            PrefsUtil.removePrefTourInfo()
            PrefsUtil.removeBookingOffered()
            EventBus.getDefault().post(SubMenuEventEnum.HIDE_MENU)
            CTripDao.updateTripCurrent()
            OfflineUtil.completeTour()
            val prefTourInfo: PrefTourInfo? = PrefsUtil.getPrefTourInfo()
            // Stored tour info, if present, gets seatingCapacity -1 before it is saved again; a
            // null value is passed through to savePrefTourInfo unchanged.
            if (prefTourInfo != null) {
                prefTourInfo.seatingCapacity = -1
            }
            PrefsUtil.savePrefTourInfo(prefTourInfo)
        } catch (e: Exception) {
            ErrorLogUtil.logError("Exception: Submenuutil Line number 327", e.toString(), e)
        }
    }

    override fun onFailure(pStatusCode: Int, pHeaders: Array<Header>, pResponse: ByteArray?, error: Throwable?) {
        CommonUtil.hideProgressDialog(pg)
        try {
            // The elvis operator binds tighter than ">", so a null or empty message takes the else
            // branch and shows the raw body instead. A null error throws at "!!" and is only
            // logged, so no dialog appears.
            if (error!!.message?.length ?: 0 > 0) {
                DialogUtil.showDialog(AppUtils.runningActivity!!,
                        "Message : " + error.message,
                        null,
                        true,
                        true,
                        false,
                        null)
            } else {
                // If the body is null in this branch, the call throws and the outer catch only
                // logs it.
                val jsonResponse = String(pResponse!!, Charset.forName("UTF-8"))
                DialogUtil.showDialog(AppUtils.runningActivity!!,
                        "Message : $jsonResponse",
                        null,
                        true,
                        true,
                        false,
                        null)
            }

        } catch (e: Exception) {
            ErrorLogUtil.logError("Exception: Submenuutil Line number 344", e.toString(), e)
        }

    }
}
