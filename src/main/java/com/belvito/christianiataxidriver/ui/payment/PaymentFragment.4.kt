package com.belvito.christianiataxidriver.ui.payment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStop
import com.belvito.christianiataxidriver.enums.PaymentMethodEnum
import com.belvito.christianiataxidriver.models.BusinessNoResult
import com.belvito.christianiataxidriver.models.DistanceTime
import com.belvito.christianiataxidriver.models.PaymentMethod
import com.belvito.christianiataxidriver.models.Reason
import com.belvito.christianiataxidriver.tour.TourStartedInfo
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.ui.ExtrasUtil
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel
import com.belvito.christianiataxidriver.util.DataTypeConversionUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.belvito.christianiataxidriver.util.places_util.PlacesUtil
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import kotlin.math.roundToInt

// Members used here and declared in other parts of this class:
//   private val argsModel: EndTripDialogArgsModel
//   val customer: CustomerDetailsItem?
//   private fun loadPaymentMethods()
//   private fun populateTripOverview(distanceWithPassenger: Double, timeWithPassenger: String)
class PaymentFragment : BaseFragment(), IPaymentMethodSelected {

    var businessNoResult: BusinessNoResult? = null
    private var distanceTime: DistanceTime? = null
    private var paymentMethodAdapter: RvPaymentMethodListAdapter? = null
    private var selectedPaymentMethod: PaymentMethod? = null
    var selectedWastedReason: Reason? = null
    private var totalAmountPayable: Long = 0
    private var totalPayingAmount: Long = 0
    private val tripEnd = TripStop()
    private val bookingOfferModel: BookingOfferModel? = PrefsUtil.bookingOfferModel


    // assign trip details to trip end
    private fun loadData() {

        totalAmountPayable = PaymentUtil.getTotalAmountPayableByNow(bookingOfferModel, argsModel, customer, selectedPaymentMethod)
        // The paying amount starts equal to the payable total.
        totalPayingAmount = totalAmountPayable

        loadPaymentMethods()
        view?.findViewById<TextInputEditText>(R.id.etDiscount)?.setText("")


            if (TourUtils.isNissyBooking && customer != null) {
                view?.findViewById<TextView>(R.id.tvAgenandal)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<TextView>(R.id.tvAgenandal)?.visibility = View.GONE
            }


        if ((ExtrasUtil.showExtraButton())) {
            view?.findViewById<FloatingActionButton>(R.id.btnAddExtra)?.show()
        } else {
            view?.findViewById<FloatingActionButton>(R.id.btnAddExtra)?.hide()
        }

        if (bookingOfferModel != null) {

            // The preferred method is auto-selected only for a regular trip, not for wasted,
            // no-show or ending trips. An unknown id falls back to cash.
            if (bookingOfferModel.prefferdPaymentMethod != null && !argsModel.isWastedTrip && !argsModel.isNoShow && !argsModel.isTripEnding) {
                paymentMethodAdapter?.let { adapter ->

                    val pm = PaymentUtil.getPaymentMethodById(bookingOfferModel.prefferdPaymentMethod)
                    adapter.autoSelectPaymentMethod(
                        pm?.paymentMethodType ?: PaymentMethodEnum.PAYMENT_TYPE_CASH
                    )
                }
            }
            if (bookingOfferModel.isPromoApplied) {
                view?.findViewById<ImageView>(R.id.ivPromo)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<ImageView>(R.id.ivPromo)?.visibility = View.GONE
            }
        }

        // This runs after the preferred-method selection, so a wasted trip always ends on the
        // wasted-trip payment type.
        if (argsModel.isWastedTrip) {
            paymentMethodAdapter?.autoSelectPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_WASTED_TRIP)
        }

        val fareType = PrefsUtil.prefTourInfo?.fareType
            tripEnd.apply {
            // tripAmount excludes extras, which are stored separately in tripExtra.
            tripAmount = totalAmountPayable
            tourId = PrefsUtil.tourId
            tripEndKM = DataTypeConversionUtil.stringToDouble(argsModel.distance)
            // An empty time is written back to argsModel as "00:00", so it converts to 0 minutes.
            if (argsModel.time.isNullOrEmpty()) {
                argsModel.time = "00:00"
            }
            val parts = argsModel.time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // "HH:MM" becomes minutes, for example "02:10" gives 130. With fewer than two parts,
            // totalTripTime is left unchanged.
            if (parts.size > 1) {
                totalTripTime = ((parts[0] ?: "0").toInt() * 60).toDouble().roundToInt() + (parts[1] ?: "1").toInt()
            }
            ExtrasUtil.apply {
                tripExtra = extraAmount
            }
            fareType?.fareTypeId?.let {
                fareTypeId = it
            }

            // get current location

            val vehicleLocation = PrefsUtil.vehicleLocation
            // Without a stored location, the address lookup uses 0.0, 0.0.
            dropAddress = PlacesUtil.getAddressFromLatLong(context = context, latitude = vehicleLocation?.vehLat ?: 0.0, longitude = vehicleLocation?.vehLong ?: 0.0)
            if (vehicleLocation != null) {
                vehicleId = PrefsUtil.getDriverObject().vehicleId
                vehLng = vehicleLocation.vehLong
                vehLat = vehicleLocation.vehLat
                driverId = vehicleLocation.driverId!!

                // The same zone id is used for both the drop zone and the vehicle zone, and only
                // when it is non-null.
                vehicleLocation.zoneId?.let {zid->
                    dropZoneId = zid
                    vehZoneId = zid
                }
            }


            // Distance without the passenger is taken from distanceTime, and distance with the
            // passenger is the tour total minus it. Both are clamped at 0. For example, a total of
            // 12.5 km and 3.0 km in distanceTime gives 9.5 km with and 3.0 km without. With no
            // distanceTime, the whole tour counts as without the passenger.
            val distanceWithPassenger = (if (distanceTime != null && distanceTime?.distance != null) TourStartedInfo.getDistanceInKm() - (distanceTime?.distance ?: 0.0) else 0.0).run { if (this < 0) 0.0 else this }
            val distanceWithoutPassenger = (if (distanceTime != null && distanceTime?.distance != null) distanceTime?.distance ?: 0.0 else TourStartedInfo.getDistanceInKm()).run { if (this < 0) 0.0 else this }

            // The difference runs from distanceTime.time to the current tour time, or to the meter
            // time when the current time is empty. Any exception yields "", which the split below
            // turns into 0 minutes.
            val timeWithPassenger: String = try {
                if (distanceTime != null && distanceTime?.time != null) DateTimeUtil.getTimeDifference(
                    distanceTime?.time ?: "00:00",
                    if (PrefsUtil.prefTourInfo?.currentTime?.isEmpty()!!) PrefsUtil.prefTourInfo?.meterState!!.time ?: "00:00" else PrefsUtil.prefTourInfo?.currentTime!!
                ) else "00:00"
            } catch (e: Exception) {
                ""
            }

            val meterState = PrefsUtil.prefTourInfo?.meterState
            tripEnd.apply {
                // Minutes come from distanceTime.time when it holds an "HH:MM" value, otherwise
                // from the meter time. For example, "01:25" gives 85.
                withoutPassengerTime = if (distanceTime != null && distanceTime?.time != null && distanceTime?.time?.isNotEmpty() == true && distanceTime?.time?.contains(":") == true) {
                    val timeParts: Array<String> = distanceTime?.time?.split(":".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray() ?: Array(2) { "" }
                    if (timeParts.size >= 2) {
                        (timeParts[0].toInt() * 60 + timeParts[1].toInt())
                    } else {
                        val time = meterState?.time ?: "00:00"
                        val timeParts = time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        (timeParts[0].toInt() * 60 + timeParts[1].toInt())
                    }
                } else if (distanceTime != null) {
                    val time = meterState?.time ?: "00:00"
                    val timeParts = time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    (timeParts[0].toInt() * 60 + timeParts[1].toInt())
                } else {
                    // fall back to "00:00" when the meter time is missing or has no minutes part
                    var time = meterState?.time
                    if (time.isNullOrBlank() || !time.contains(':')) {
                        time = "00:00"
                    }
                    val timeParts = (time ?: "00:00").split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    (timeParts[0].toInt() * 60 + timeParts[1].toInt())
                }


            }
            val parts2 = timeWithPassenger.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // An "" or single-part time splits to fewer than two parts, so it counts as 0 minutes.
            tripEnd.withPassengerTime = if (parts2.isEmpty()||parts2.size == 1) 0 else (parts2[0].toInt() * 60 + parts2[1].toInt())

            tripEnd.withPassengerKM = distanceWithPassenger
            tripEnd.withoutPassengerKM = distanceWithoutPassenger


            // The displayed amount includes the extras on top of the payable total.
            view?.findViewById<TextView>(R.id.tvPayingAmount)?.text = (totalAmountPayable + ExtrasUtil.extraAmount).toInt().toString()

            // The overview is filled only while no payment method is selected and the fragment is
            // attached.
            if (selectedPaymentMethod == null && activity != null && isAdded) {
                populateTripOverview(distanceWithPassenger, timeWithPassenger)

            }


        }
    }

}
