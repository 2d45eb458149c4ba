/*
 * Handles the server's reply to accepting a booking offer. Both outcomes first hide the blocking
 * waiting dialog. Success reports an Accept status for the booking held in tourStartingInfo.
 * Failure clears the stored tour-starting info and the booking offer from preferences.
 */
package com.belvito.christianiataxidriver

import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.models.prefsModels.TourStartingInfo
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressFragmentDialog
import com.belvito.christianiataxidriver.util.BookingOfferedStatusUpdateUtil
import com.belvito.christianiataxidriver.util.Constant
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.PrefsUtil

import cz.msebera.android.httpclient.Header

class BookingOfferAcceptResponse(private val waitingDialog: TransparentProgressFragmentDialog?,
                        private val tourStartingInfo: TourStartingInfo) : IRestResponse() {

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) {
        DialogUtil.hideBlockingDialog(waitingDialog)
        BookingOfferedStatusUpdateUtil.bookingOfferedResponseSuccess(Constant.StatusCodes.Accept, tourStartingInfo.booking)
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, error: Throwable?) {
        DialogUtil.hideBlockingDialog(waitingDialog)
        // Both entries are cleared, so no accepted-offer state stays saved after a failed request;
        // the body and error are ignored, and no message is shown.
        PrefsUtil.removeTourStartingInfo()
        PrefsUtil.removeBookingOffered()
    }
}
