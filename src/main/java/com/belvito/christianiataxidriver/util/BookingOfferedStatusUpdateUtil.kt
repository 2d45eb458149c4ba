package com.belvito.christianiataxidriver.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.belvito.christianiataxidriver.database.entities.room_entities.CalculateFareResponseModel
import com.belvito.christianiataxidriver.database.entities.room_entities.TripPointsItem
import com.belvito.christianiataxidriver.enums.PointType
import com.belvito.christianiataxidriver.managers.BookingManager
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.models.prefsModels.TourStartingInfo
import com.belvito.christianiataxidriver.tour.newTour.TourBuilder
import com.belvito.christianiataxidriver.tour.newTour.TourEnums
import com.belvito.christianiataxidriver.tour.newTour.TourType
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressDialog
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.taximeterutils.AlberenUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import cz.msebera.android.httpclient.Header
import timber.log.Timber

/**
 * Tells the server what the driver did with a booking offer (shown, accepted, rejected, no answer)
 * and, once an accept is confirmed, starts the booking's tour (or, with the Bluetooth meter, asks
 * the driver to start it on the meter).
 */
object BookingOfferedStatusUpdateUtil {

    /** Progress dialog shown from the accept until the tour has started. */
    var finalDialog: TransparentProgressDialog? = null

    /**
     * Reports that the offer appeared on the screen. Ids below 1 (no offer) are not sent.
     */
    fun bookingOfferShown(bookingOfferId: Int) {
        if (bookingOfferId < 1) return
        BookingManager().bookingOfferedShown(bookingOfferId, object : IRestResponse() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBytes: ByteArray?) {}

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBytes: ByteArray?, error: Throwable?) {
                Timber.e(error, "OfferAppeared failed for offer %s", bookingOfferId)
            }
        })
    }

    /**
     * The tour kind of a booking: multi-customer bookings are NISSY tours, the price is fixed when
     * the booking says so.
     */
    fun getTourType(booking: BookingOfferModel): TourType = TourType(
        if (booking.isFixedPrice == true) TourEnums.TourPriceType.FIXED_PRICE else TourEnums.TourPriceType.DYNAMIC_PRICE,
        TourEnums.TourSourceType.BOOKING,
        if (booking.isMultiCustomer) TourEnums.TourCustomerType.NISSY else TourEnums.TourCustomerType.SINGLE_CUSTOMER
    )

    /**
     * The request body of Booking/Offered.
     */
    fun getStatusParams(booking: BookingOfferModel, status: Constant.StatusCodes): Map<String, Any?> {
        val driver = PrefsUtil.getDriverObject()
        val params = HashMap<String, Any?>()
        params["BookingOfferId"] = booking.bookingOfferId
        params["BookingId"] = booking.bookingId
        params["VehicleId"] = booking.vehicleId ?: driver?.vehicleId
        params["DriverId"] = driver?.driverId
        params["Status"] = status.code
        return params
    }

    /**
     * Sends the driver's answer. An accept first stores the tour starting info (so a restart can
     * finish it from the request id) and shows the progress dialog; a confirmed accept starts
     * the tour, a failed one drops the offer.
     */
    fun updateBookingOfferedStatus(booking: BookingOfferModel?, status: Constant.StatusCodes) {
        if (booking == null) return
        if (status == Constant.StatusCodes.Accept) {
            PrefsUtil.saveTourStartingInfo(
                TourStartingInfo(booking, null, false, null, null, getTourType(booking), null, null)
            )
            finalDialog = CommonUtil.progressDialog
            finalDialog?.show()
        }
        BookingManager().bookingOffered(getStatusParams(booking, status), object : IRestResponse() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBytes: ByteArray?) {
                bookingOfferedResponseSuccess(status, booking)
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBytes: ByteArray?, error: Throwable?) {
                Timber.e(error, "Booking/Offered failed: %s", statusCode)
                if (status != Constant.StatusCodes.Accept) return
                CommonUtil.hideProgressDialog(finalDialog)
                finalDialog = null
                PrefsUtil.removeTourStartingInfo()
                PrefsUtil.removeBookingOffered()
                AppUtils.runningActivity?.let {
                    Toast.makeText(it, "Booking could not be accepted", Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * The server took the answer. For an accept the starting info is marked accepted and the tour
     * starts: with the Bluetooth meter the driver is asked to start it on the meter (the meter's
     * hire signal then calls startBookingTour), else it starts here. Other answers need nothing.
     */
    fun bookingOfferedResponseSuccess(status: Constant.StatusCodes, booking: BookingOfferModel?) {
        if (status != Constant.StatusCodes.Accept || booking == null) return
        val info = PrefsUtil.getTourStartingInfo()
            ?: TourStartingInfo(booking, null, false, null, null, getTourType(booking), null, null)
        info.booking = booking
        info.isAccepted = true
        if (info.tourType == null) info.tourType = getTourType(booking)
        PrefsUtil.saveTourStartingInfo(info)
        val tourType = info.tourType!!
        if (TaxiMeterUtil.isAlberenMeterFlow) {
            TourBuilder.init()
            val prefTourInfo = PrefsUtil.getPrefTourInfo()
            prefTourInfo?.tourType = tourType
            PrefsUtil.savePrefTourInfo(prefTourInfo)
            CommonUtil.hideProgressDialog(finalDialog)
            finalDialog = null
            AlberenUtil.showStartTourAlert()
        } else {
            startBookingTour(tourType)
        }
    }

    /**
     * Starts the accepted booking's tour on the main thread. As the fare calculator's start does,
     * the tour is handed the booking's pick-up and drop as its trip points and, for a fixed-price
     * booking, its price.
     */
    fun startBookingTour(tourType: TourType) {
        Handler(Looper.getMainLooper()).post {
            try {
                val booking = PrefsUtil.getBookingOffered()
                val tour = TourBuilder.init().setCalculateFareResponseModelInTourBuild(booking?.let { tripPoints(it) })
                booking?.fixedPrice?.takeIf { tourType.tourPriceType == TourEnums.TourPriceType.FIXED_PRICE }?.let { tour.setFixedPrice(it) }
                tour.start(tourType)
            } catch (e: Exception) {
                Timber.e(e)
                CommonUtil.hideProgressDialog(finalDialog)
                finalDialog = null
            }
        }
    }

    /** The booking's first pick-up and drop, as a fare estimate carries a tour's trip points. */
    private fun tripPoints(booking: BookingOfferModel): CalculateFareResponseModel? {
        val customer = booking.customerDetails.firstOrNull() ?: return null
        return CalculateFareResponseModel(tripPoints = mutableListOf(
            TripPointsItem(formattedAddress = customer.pickUpAddress ?: "", latitude = customer.pickUpLat ?: 0.0, longitude = customer.pickUpLng ?: 0.0, type = PointType.PICK_UP.value, sequenceNumber = 1),
            TripPointsItem(formattedAddress = customer.dropOffAddress ?: "", latitude = customer.dropOffLat ?: 0.0, longitude = customer.dropOffLng ?: 0.0, type = PointType.DROP_OFF.value, sequenceNumber = 2)
        ))
    }
}
