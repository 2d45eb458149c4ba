package com.belvito.christianiataxidriver.ui.payment

import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.database.daos.custom_daos.CPaymentDao
import com.belvito.christianiataxidriver.enums.PaymentMethodEnum
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.models.DistanceTime
import com.belvito.christianiataxidriver.models.PaymentMethod
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.ui.ExtrasUtil
import com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog.MultiCustomerActionsCallbacks
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel
import com.belvito.christianiataxidriver.util.DataTypeConversionUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class PaymentFragment : BaseFragment(), IPaymentMethodSelected {
    companion object {
        /**
         * Held in the companion, so every PaymentFragment instance shares one callback and it
         * outlives the fragment that set it.
         */
        private var multiCustomerActionsCallbacks: MultiCustomerActionsCallbacks? = null
    }

    private val bookingOfferModel: BookingOfferModel? = PrefsUtil.getBookingOffered()
    private var totalAmountPayable = 0L
    private var selectedPaymentMethod: PaymentMethod? = null
    private var paymentMethodAdapter: RvPaymentMethodListAdapter? = null
    private var totalDiscount = 0L
    private var totalPayingAmount = 0L
    private var totalTipAmount = 0L

    private fun setPayableAmountInView() {
        var payableAmount = PaymentUtil.getTotalAmountPayableWithExtras(
            bookingOfferModel,
            argsModel,
            customer,
            selectedPaymentMethod
        )
        // A positive totalPayingAmount replaces the computed amount and adds the extras on top,
        // e.g. 300 paying plus 50 extras gives 350.
        if (totalPayingAmount > 0) {
            payableAmount = totalPayingAmount + ExtrasUtil.getExtraAmount().toLong()
        }

        // Tag the fields while their text is set from code
        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = "abc"
        view?.findViewById<TextInputEditText>(R.id.etTipAmount)?.tag = "abc"

        // Shown amount is payable minus discount plus tip, e.g. 350 - 20 + 30 = 380.
        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.setText("${payableAmount - totalDiscount + totalTipAmount}")
        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.let {
            placeCursorToEnd(it)
        }

        view?.findViewById<TextInputEditText>(R.id.etTipAmount)
            ?.setText(if (totalTipAmount == 0L) "" else "${totalTipAmount}")
        view?.findViewById<TextInputEditText>(R.id.etTipAmount)?.let {
            placeCursorToEnd(it)
        }

        // The discount field is tagged just before its own text is set, like the other two fields.
        view?.findViewById<TextInputEditText>(R.id.etDiscount)?.tag = "abc"
        view?.findViewById<TextInputEditText>(R.id.etDiscount)
            ?.setText(if (totalDiscount == 0L) "" else "${totalDiscount}")
        view?.findViewById<TextInputEditText>(R.id.etDiscount)?.let {
            placeCursorToEnd(it)
        }

        // Clear the tags again
        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = null
        view?.findViewById<TextInputEditText>(R.id.etTipAmount)?.tag = null
        view?.findViewById<TextInputEditText>(R.id.etDiscount)?.tag = null

        val tourInfo = PrefsUtil.getPrefTourInfo()
        val paymentList = CPaymentDao.getPaymentsByTourId(PrefsUtil.getTourId());

        // This only ever disables the field; it is turned back on elsewhere, in
        // enableDisableSplit. It is locked for Nissy bookings, or when the meter price without
        // extras is under minPrice and no payment is stored for this tour yet.
        if (TourUtils.isNissyBooking() || ((tourInfo?.METER_PRICE_WITH_OUT_EXTRAS
                ?: 0.0) < (tourInfo?.minPrice ?: 0.0) && paymentList.isNullOrEmpty())
        ) {
            view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.isEnabled = false
        }
        if (selectedPaymentMethod?.paymentMethodType != PaymentMethodEnum.PAYMENT_TYPE_NISSY_FREE_CARD) {
            view?.findViewById<TextInputLayout>(R.id.tlFreeCardNumber)?.isVisible = false
        }

    }

    private fun paramsForRawRequest(paymentMethod: String) {
        val map: HashMap<String, Any?> = HashMap()
        val tourInfo = PrefsUtil.getPrefTourInfo()
        map["tourId"] = PrefsUtil.getTourId()
        map["totalMeterPrice"] = tourInfo?.METER_PRICE
        // Logs the amount as currently displayed, or null when the view is gone.
        map["priceToPay"] = view?.findViewById<TextView>(R.id.tvPayingAmount)?.text?.toString()
        map["meterPriceWithoutExtras"] = tourInfo?.METER_PRICE_WITH_OUT_EXTRAS
        map["distanceCovered"] = tourInfo?.distanceInKilometers
        map["currentMeterTime"] = tourInfo?.currentTime
        map["paymentTypeSelected"] = paymentMethod
        FirebaseAnalyticsUtil.logOnServer("Request_Before_Payment", map)
    }

    fun getRecyclerView(): RecyclerView {
        // Throws if called before the view is created or after it is destroyed.
        return view?.findViewById<RecyclerView>(R.id.rvPaymentMethods)!!
    }

    fun getPaymentAdapter(): RvPaymentMethodListAdapter? {
        return paymentMethodAdapter
    }

    private var distanceTime: DistanceTime? = null
    private fun populateTripOverview(
        distanceWithPassenger: Double, timeWithPassenger: String
    ) {
        onPaymentMethodSelected(null)
        view?.findViewById<TextView>(R.id.tvTotalKm)
            ?.let {
                it.text =
                    "${getString(R.string.total_txt)} ${
                        String.format(
                            "%.2f",
                            DataTypeConversionUtil.stringToDouble(
                                argsModel.getDistance()
                            )
                        )
                    } km"
            }
        view?.findViewById<TextView>(R.id.tvWithPassengerKm)
            ?.let {
                it.text =
                    "${getString(R.string.with_passenger)} ${String.format("%.2f", distanceWithPassenger)} km"
            }

        view?.findViewById<TextView>(R.id.tvWithoutPassengerKm)
            ?.let {
                it.text =
                    "${getString(R.string.without_passenger)} ${
                        String.format("%.2f", distanceTime?.getDistance() ?: 0.0)
                    } km"
            }

        view?.findViewById<TextView>(R.id.tvTotalTime)
            ?.let {
                it.text = "${getString(R.string.total_txt)} ${argsModel.getTime()} min"
            }

        view?.findViewById<TextView>(R.id.tvWithoutPassengerTime)
            ?.let {
                it.text =
                    "${getString(R.string.without_passenger)} ${distanceTime?.getTime() ?: ""} min"
            }
        val time = "${getString(R.string.with_passenger)} $timeWithPassenger min"
        view?.findViewById<TextView>(R.id.tvWithPassengerTime)
            ?.let {
                it.text = time
            }

    }

    private fun enableDisableSplit() {
        val bookingModelLocal = PrefsUtil.getBookingOffered()


        val paymentList = CPaymentDao.getPaymentsByTourId(PrefsUtil.getTourId());

        // Editable only when the booking is not prepaid, did not come from mobile, and is not an
        // under-minimum tour with no stored payments. A missing MIN_PRICE counts as 0.0, so that
        // last check then never locks the field.
        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)
            ?.isEnabled = !(bookingModelLocal?.isPrePaid() == true
                || bookingModelLocal?.isTripSourceMobile() == true ||
                (totalAmountPayable < (PrefsUtil.getPrefTourInfo()?.MIN_PRICE
                    ?: 0.0) && paymentList.isNullOrEmpty()))
    }

    private fun showHideAdvanceOption(paymentMethod: PaymentMethod?) {
        val bookingModelLocal = PrefsUtil.getBookingOffered()
        val tourInfo = PrefsUtil.getPrefTourInfo()
        // Once the half payment is done, an under-minimum meter price no longer hides the advance
        // option. Any other listed condition still hides it.
        if (TourUtils.isNissyBooking() || !PaymentUtil.isDiscountAllowed(paymentMethod?.paymentMethodType) ||
            bookingModelLocal?.isPrePaid() == true
            || bookingModelLocal?.isTripSourceMobile() == true
            || ((tourInfo?.METER_PRICE_WITH_OUT_EXTRAS
                ?: 0.0) < (tourInfo?.MIN_PRICE ?: 0.0)
                    && !PrefsUtil.getIfHalfPaymentDone())
        ) {
            view?.findViewById<AppCompatCheckBox>(R.id.switchAdvance)
                ?.isVisible = false
            return
        }
        view?.findViewById<AppCompatCheckBox>(R.id.switchAdvance)
            ?.isVisible = true
    }

    fun setMultiCustomerActionCallback(callback: MultiCustomerActionsCallbacks) {
        multiCustomerActionsCallbacks = callback
    }

    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod?, position: Int) {
        onPaymentMethodSelected(paymentMethod)
        // The selection is handled first, then the list scrolls so the chosen row is visible.
        view?.findViewById<RecyclerView>(R.id.rvPaymentMethods)?.scrollToPosition(position)
    }
}
