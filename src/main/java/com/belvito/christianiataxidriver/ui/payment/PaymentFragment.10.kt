package com.belvito.christianiataxidriver.ui.payment

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.enums.PaymentMethodEnum
import com.belvito.christianiataxidriver.models.BusinessNoResult
import com.belvito.christianiataxidriver.models.PaymentMethod
import com.belvito.christianiataxidriver.models.Reason
import com.belvito.christianiataxidriver.swipe_button.SwipeButton
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel
import com.belvito.christianiataxidriver.util.BuildUtils
import com.belvito.christianiataxidriver.util.Constant
import com.belvito.christianiataxidriver.util.DataTypeConversionUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.SortUtil
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PaymentFragment : BaseFragment(), IPaymentMethodSelected {

    private var paymentMethodAdapter: RvPaymentMethodListAdapter? = null
    private val bookingOfferModel: BookingOfferModel? = null

    /**
     * Sticky event, so a button label posted before this fragment registered is still delivered,
     * on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun changeButtonText(name: String) {
        view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)?.setText(name)
        // Only the finish-tour label restores General Credit: that method alone is marked
        // selected, then the saved receipt's business and discount are filled back in.
        if (name == getString(R.string.finish_tour)) {
            paymentMethodAdapter?.markSelectedOnly(PaymentMethodEnum.PAYMENT_TYPE_GENERAL_CREDIT)
            try {
                // With no saved receipt nothing is restored; any exception while restoring is
                // swallowed, leaving the fields as far as they got.
                val gcReceipt = PrefsUtil.getGCReceipt() ?: return
                if (gcReceipt.business != null) {
                    businessNoResult = gcReceipt.business
                    view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)
                        ?.setText(businessNoResult?.name)
                    view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)
                        ?.tag = businessNoResult?.id
                    // Setting text on an auto-complete field can open its suggestion list, so it
                    // is closed again.
                    view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)
                        ?.dismissDropDown()
                }
                // A null discount counts as zero and leaves the field untouched; a positive one is
                // shown truncated, e.g. 12.7 becomes "12".
                if ((gcReceipt.discount ?: 0.0) > 0) {
                    view?.findViewById<TextInputEditText>(R.id.gEtDiscount)
                        ?.setText(gcReceipt.discount?.toInt().toString())
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun gcPaymentMethodClicked() {
        // Clicks the first General Credit row, as if the user had tapped it.
        paymentMethodAdapter?.paymentMethods
            ?.mapIndexedNotNull { index, paymentMethod ->
                if (paymentMethod.paymentMethodType ==
                    PaymentMethodEnum.PAYMENT_TYPE_GENERAL_CREDIT
                ) {
                    index
                } else
                    null
            }
            ?.firstOrNull()
            ?.let {
                view?.findViewById<RecyclerView>(R.id.rvPaymentMethods)?.scrollToPosition(it)
                // If that row has no laid-out view holder yet, nothing is clicked.
                view?.findViewById<RecyclerView>(R.id.rvPaymentMethods)
                    ?.findViewHolderForAdapterPosition(it)
                    ?.itemView?.performClick()
            }
    }

    private fun isPaymentPossibleWithGC(enteredPaybleAmount: String): Boolean {
        val totalPaybleAmount = PaymentUtil.getTotalAmountPayableWithExtras(
            bookingOfferModel,
            argsModel,
            customer,
            selectedPaymentMethod
        )
        // An amount equal to the total is accepted: with a total of 300, entering 300 passes and
        // 350 shows the error.
        return if (DataTypeConversionUtil.stringToDouble(enteredPaybleAmount) > totalPaybleAmount) {
            view?.findViewById<TextInputLayout>(R.id.tlAmountToBePaidGC)?.error =
                "Payable amount can't be greater than total amount"
            view?.findViewById<TextInputLayout>(R.id.tlAmountToBePaidGC)?.isErrorEnabled = true
            false
        } else {
            view?.findViewById<TextInputLayout>(R.id.tlAmountToBePaidGC)?.error = ""
            view?.findViewById<TextInputLayout>(R.id.tlAmountToBePaidGC)?.isErrorEnabled = false
            true
        }
    }

    private var businessNoResult: BusinessNoResult? = null
    private var selectedPaymentMethod: PaymentMethod? = null

    private var selectedWastedReason: Reason? = null

    private fun populateWastedTripView() {
        // Clears any earlier choice so a stale reason is not kept after the list is rebuilt.
        selectedWastedReason = null
        // The whole reasons array is emitted as a single item
        Observable.fromArray(Constant.wastedTripReasons)
            .map {
                val list = arrayListOf<Reason>()
                it.forEach {
                    // apply changes the shared reason objects themselves, so every one starts
                    // unselected.
                    val model = it.apply { isSelected = false }
                    list.add(model)
                }
                return@map list
            }
            .subscribe {
                val sortedList: ArrayList<Reason> = SortUtil.sortWastedReasonsList(it)
                val adapter = RvWastedTripReasonsAdapter(sortedList,
                    object : IWastedReasonSelected {
                        override fun onReasonSelected(reason: Reason) {
                            selectedWastedReason = reason
                        }
                    })
                // Layout manager and adapter are set in a posted runnable, after the view's queued
                // work.
                view?.findViewById<RecyclerView>(R.id.rvWastedTripReasons)?.post {
                    view?.findViewById<RecyclerView>(R.id.rvWastedTripReasons)?.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    view?.findViewById<RecyclerView>(R.id.rvWastedTripReasons)?.adapter = adapter
                }
            }
    }

    private fun setPhoneNumberInView() {
        val bookingOffered = PrefsUtil.getBookingOffered()
        val isBookingTrip = TourUtils.isBooking()
        val isManualModeVisible = view?.findViewById<CardView>(R.id.parentCashPayment)?.visibility
        // A phone number is prefilled only for a booking trip with the cash card visible;
        // otherwise only the default country is set, and only when the card is shown.
        if (!(isBookingTrip) || isManualModeVisible != View.VISIBLE) {
            // Without a booking only the default country is set
            if (isManualModeVisible == View.VISIBLE)
                if (BuildUtils.isUmiDriver()) {
                    view?.findViewById<CountryCodePicker>(R.id.cppPayment)?.setCountryForNameCode("PK")
                } else {
                    view?.findViewById<CountryCodePicker>(R.id.cppPayment)?.setCountryForNameCode("NO")
                }
            return
        }
        val customerDetails =
            bookingOffered?.customerDetails ?: arrayListOf()
        var key = ""
        if (customerDetails.isNotEmpty()) {
            // With several customers the phone is looked up by the current customer id, -1 when
            // there is none.
            key = if (customerDetails.size > 1) {
                // Get customer phone from Offer Data
                bookingOffered?.getCustomerOnId(customer?.customerId ?: -1)?.customerPhone
                    ?: ""
            } else
                bookingOffered?.customerDetails?.firstOrNull()?.customerPhone ?: ""
        }
        // No phone found falls back to the default country.
        if (key.isEmpty()) {
            if (BuildUtils.isUmiDriver()) {
                view?.findViewById<CountryCodePicker>(R.id.cppPayment)?.setCountryForNameCode("PK")
            } else {
                view?.findViewById<CountryCodePicker>(R.id.cppPayment)?.setCountryForNameCode("NO")
            }
            return
        }
        val cppPayment = view?.findViewById<CountryCodePicker>(R.id.cppPayment) ?: return
        cppPayment.post {
            view?.findViewById<CountryCodePicker>(R.id.cppPayment)?.fullNumber = key
        }
    }

    private fun placeCursorToEnd(editText: EditText) {
        // Puts the cursor after the last character.
        editText.setSelection(editText.text.length)
    }
}
