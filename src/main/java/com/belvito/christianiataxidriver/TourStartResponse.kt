/*
 * Handles the server's reply to starting a tour, and both outcomes first hide the waiting dialog.
 * On success, the VerifyResponse's responseBody supplies the tour id and its requestBody supplies
 * the TripStart request; both are saved with tourStartingInfo, and the tour then starts for its
 * type. On failure, the saved info is removed, both maps are reset through EventBus, and an error
 * dialog is shown.
 */
package com.belvito.christianiataxidriver

import com.belvito.christianiataxidriver.database.entities.room_entities.TripStart
import com.belvito.christianiataxidriver.enums.CustomHttpStatusCodesEnum
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.managers.response_models.VerifyResponse
import com.belvito.christianiataxidriver.models.prefsModels.TourStartingInfo
import com.belvito.christianiataxidriver.tour.newTour.TourBuilder
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressFragmentDialog
import com.belvito.christianiataxidriver.ui.zones_and_maps.ZoneAndMapsActionsEventBusModel
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.google.gson.Gson

import cz.msebera.android.httpclient.Header

import java.nio.charset.Charset

import org.greenrobot.eventbus.EventBus

class TourStartResponse(private val waitingDialog: TransparentProgressFragmentDialog?,
                        private val tourStartingInfo: TourStartingInfo) : IRestResponse() {

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) {
        DialogUtil.hideBlockingDialog(waitingDialog)

        responseBody ?: return

        // This parse runs before the try block, so the catch below does not handle its exceptions.
        val verifyResponse = Gson().fromJson(String(responseBody, Charset.forName("UTF-8")), VerifyResponse::class.java)
        try {
            // For example, "42" gives tourId 42; a null id becomes "", which makes toInt() throw
            // and sends control to the catch.
            val tourId = (verifyResponse.responseBody ?: "").toInt()
            tourStartingInfo.tourId = tourId
            tourStartingInfo.tripRequestModel = Gson().fromJson(verifyResponse.requestBody, TripStart::class.java)
            PrefsUtil.saveTourStartingInfo(tourStartingInfo)
            // The info is saved before the tour starts; if anything here throws, the catch removes
            // it again.
            TourBuilder.init().start(tourStartingInfo.tourType)
        }catch (e: Exception) {
            PrefsUtil.removeTourStartingInfo()
            ErrorLogUtil.logException(e)
        }
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, error: Throwable?) {
        DialogUtil.hideBlockingDialog(waitingDialog)
        PrefsUtil.removeTourStartingInfo()
        EventBus.getDefault().post(ZoneAndMapsActionsEventBusModel.RESET_MAP)
        EventBus.getDefault().post(ZoneAndMapsActionsEventBusModel.RESET_DROP_MAP)
        try {
            // A null body or no running activity makes !! throw, so only the exception is logged
            // and no dialog appears.
            val errorMessage = String(responseBody!!, Charset.forName("UTF-8"))
            if(statusCode == CustomHttpStatusCodesEnum.SHIFT_ALREADY_HAS_ACTIVE_TOUR.code) {
                DialogUtil.showDialog(AppUtils.getRunningActivity()!!, "Shift, already has an active tour", null, true, true, false, null)
            } else {
                // For other codes, the body text is shown, or the throwable's message when the
                // body is empty.
                DialogUtil.showDialog(AppUtils.getRunningActivity()!!, "Message : ${ errorMessage.ifEmpty { error?.localizedMessage ?: "" } }", null, true, true, false, null)
            }
        }catch (e: Exception) {
            ErrorLogUtil.logException(e)
        }
    }

}
