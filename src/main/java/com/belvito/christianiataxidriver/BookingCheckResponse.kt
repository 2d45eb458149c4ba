/*
 * Handles the reply to a booking check. Both outcomes set the activity's checkForBooking flag back
 * to true. On success, a body that is not the literal "false" is parsed as a JSON
 * BookingOfferModel and shown in the offer dialog.
 */
package com.belvito.christianiataxidriver

import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel
import com.belvito.christianiataxidriver.util.OfferUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import cz.msebera.android.httpclient.Header

import java.nio.charset.Charset

class BookingCheckResponse(private val activity: HomeActivity) : IRestResponse() {

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, bytes: ByteArray?) {
        // The flag is set before any early return, so it is set again even when the body is null,
        // "false" or fails to parse.
        activity.checkForBooking = true

        bytes ?: return

        val bookingCheckResponse = String(bytes, Charset.forName("UTF-8"))

        if(bookingCheckResponse == "false") {
            return
        }

        try {
            val bookingOfferModel = Gson().fromJson(bookingCheckResponse, BookingOfferModel::class.java)
            bookingOfferModel?.let {
                OfferUtil.showOfferDialog(it)
            }
        }catch (e: Exception) {
            // Malformed JSON is only reported to Crashlytics, and no dialog is shown.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, bytes: ByteArray?, throwable: Throwable?) {
        activity.checkForBooking = true
    }
}
