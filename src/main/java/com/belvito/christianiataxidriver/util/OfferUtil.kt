/*
 * Decides whether a booking offer dialog may be shown, then shows it. showOfferDialog first drops
 * calls that come too soon after the last accepted one, then offers that arrive during a tour,
 * then any offer while either offer fragment is already showing. When none of those apply, a stale
 * saved offer is cleared and the new offer is saved to prefs. A multi-customer or single-customer
 * fragment is then opened, depending on the offer. justShowOfferDialog opens the same fragments
 * but runs none of these checks.
 */
package com.belvito.christianiataxidriver.util

import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.MultiCustomerOfferFragment
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.single_customer_dialog.SingleCustomerBookingOfferFragment
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.google.gson.Gson
import timber.log.Timber

object OfferUtil {

    /**
     * Epoch milliseconds of the last call that passed the throttle; null until the first call.
     */
    var showOfferPopRequestTime: Long? = null

    fun showOfferDialog(bookingOfferModel: BookingOfferModel?) {

        // Reads index 2 of the current stack trace only to log where the call came from.
        val name = Thread.currentThread().stackTrace[2].className
        val shortName = name.substring(name.lastIndexOf(".") + 1)
        val methodName = Thread.currentThread().stackTrace[2].methodName
        val lineNumber = Thread.currentThread().stackTrace[2].lineNumber
        Timber.e("ShowOfferDialog Method Called: FullClassName: $name, className: $shortName, Line Number: $lineNumber")

        // Ignore calls that arrive less than two seconds after the previous one
        if (showOfferPopRequestTime != null) {
            val currentRequestTime = System.currentTimeMillis()
            // Integer division makes the window any gap under 2000 ms: a previous time of 10000
            // and a current time of 11500 give 1, so the call is ignored, while 12000 gives 2 and
            // passes.
            val second = (currentRequestTime - (showOfferPopRequestTime ?: 0L)) / 1000
            Timber.e("ShowOfferDialog method called by difference of $second minutes")
            if (second < 2) {
                Timber.e("returning, coz the method called too immediately, it can't be too quick")
                return
            }
        }

        // Set only for calls that pass the throttle, so ignored calls never extend the window;
        // calls later rejected for being on tour still start a new one.
        showOfferPopRequestTime = System.currentTimeMillis()

        Timber.e("isBookingOfferShown: ShowOfferDialog")
        // During a tour the offer is reported to analytics and dropped without being saved.
        if (TourUtils.isOnTour()) {
            Timber.e("isBookingOfferShown: onTour")
            FirebaseAnalyticsUtil.logOfferDuringTour("OfferUtil is being called to show offer pop up while on tour, BookingModel: " + Gson().toJson(bookingOfferModel))
            return
        } else {
            Timber.e("isBookingOfferShown: not on tour")
        }
        val savedBookingOfferModel = PrefsUtil.getBookingOffered()
        Timber.e("isBookingOfferShown: " + SingleCustomerBookingOfferFragment.isBookingOfferShown)
        Timber.e("isBookingOfferShown: " + MultiCustomerOfferFragment.isBookingOfferShown)
        if (SingleCustomerBookingOfferFragment.isBookingOfferShown || MultiCustomerOfferFragment.isBookingOfferShown) {
            return
        } else if (PrefsUtil.getTourId() > 0 || savedBookingOfferModel != null) {
            Timber.e("isBookingOfferShown: " + SingleCustomerBookingOfferFragment.isBookingOfferShown)
            Timber.e("isBookingOfferShown: " + MultiCustomerOfferFragment.isBookingOfferShown)

            if (SingleCustomerBookingOfferFragment.isBookingOfferShown || MultiCustomerOfferFragment.isBookingOfferShown) {
                return
            } else {
                PrefsUtil.removeBookingOffered()
            }
        }
        Timber.e("isBookingOfferShown: passed checks")
        // A null model gets past every check, yet nothing is shown or saved.
        if (bookingOfferModel != null) {
            PrefsUtil.saveBookingOffered(bookingOfferModel)
            if (bookingOfferModel.isMultiCustomer) {
                try {
                    MultiCustomerOfferFragment.getInstance(bookingOfferModel)
                        .show(AppUtils.runningActivity?.getSupportFragmentManager()!!, null)

                } catch (e: Exception) {
                    // Any failure to show, including a null activity hitting the !! above, removes
                    // the offer saved just before.
                    PrefsUtil.removeBookingOffered()
                }
            } else {
                // The fragment manager may be null here, and this branch has no catch; the current
                // time is passed as the tag.
                SingleCustomerBookingOfferFragment.showBookingOfferDialog(
                    SingleCustomerBookingOfferFragment.getInstance(bookingOfferModel),
                    AppUtils.runningActivity?.supportFragmentManager,
                    System.currentTimeMillis().toString()
                )
            }
        }
    }

    /**
     * Does not save the offer, so only the multi-customer failure path touches prefs.
     */
    fun justShowOfferDialog(bookingOfferModel: BookingOfferModel?) {
        if (bookingOfferModel != null) {
            if (bookingOfferModel.isMultiCustomer) {
                try {
                    MultiCustomerOfferFragment.getInstance(bookingOfferModel)
                        .show(AppUtils.runningActivity?.getSupportFragmentManager()!!, null)

                } catch (e: Exception) {
                    PrefsUtil.removeBookingOffered()
                }
            } else {
                SingleCustomerBookingOfferFragment.showBookingOfferDialog(
                    SingleCustomerBookingOfferFragment.getInstance(bookingOfferModel),
                    AppUtils.runningActivity?.supportFragmentManager,
                    System.currentTimeMillis().toString()
                )
            }
        }
    }
}
