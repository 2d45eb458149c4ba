package com.belvito.christianiataxidriver.ui.payment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.managers.AutoCompleteResponse
import com.belvito.christianiataxidriver.models.BusinessNoResult
import com.belvito.christianiataxidriver.models.PaymentMethod
import com.belvito.christianiataxidriver.swipe_button.SwipeButton
import com.belvito.christianiataxidriver.tour.TourStartedInfo
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.DataTypeConversionUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class PaymentFragment : BaseFragment(), IPaymentMethodSelected {

    private lateinit var bookingOfferModel: BookingOfferModel

    private var selectedPaymentMethod: PaymentMethod? = null

    var businessNoResultList: ArrayList<BusinessNoResult> = arrayListOf()
    /**
     * Null means no business has been picked yet. The label checks treat null like a business that
     * requires a receipt scan.
     */
    var businessNoResult: BusinessNoResult? = null

    /**
     * Sets the finish-button label, loads the business list into the business-number field, and
     * shows either the General Credit amount or the discounted price. Label rule: "finish tour"
     * once a receipt saved for this tour exists or the chosen business needs no scan; otherwise
     * "scan receipt".
     */
    private fun populateGeneralCreditView() {
        // Label the finish button from the saved receipt and the selected business
        if ((PrefsUtil.getGCReceipt() == null || PrefsUtil.getGCReceipt().toString().isEmpty()) && (businessNoResult?.scanReceipt != false)) {
            view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)?.setText(getString(R.string.scan_receipt))
        } else if (PrefsUtil.getGCReceipt()?.id == PrefsUtil.getTourId()) {
            view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)?.setText(getString(R.string.finish_tour))
        } else if (businessNoResult?.scanReceipt != false) {
            view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)?.setText(getString(R.string.scan_receipt))
        } else {
            view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)?.setText(getString(R.string.finish_tour))
        }
        // The empty query asks for the full list. The result arrives in onSuccess, possibly after
        // the view is gone.
        CommonUtil.autocomplete(
            context ?: requireActivity(),
            "",
            object : AutoCompleteResponse() {
                override fun onSuccess(businessNoResults: java.util.ArrayList<BusinessNoResult>) {
                    // Stop if the fragment's view no longer has the field, so a late response does
                    // not touch a destroyed layout.
                    if (view?.findViewById<View>(R.id.etBusinessNumber) == null) {
                        return
                    }
                    // Clear then add keeps the same list instance, replacing its contents with the
                    // new results.
                    businessNoResultList.clear()
                    businessNoResultList.addAll(businessNoResults)
                    // Posting to the field runs the adapter and listener setup on the UI thread.
                    view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.post {
                        val adapter =
                            ArrayAdapter(context!!, android.R.layout.select_dialog_item, businessNoResultList)
                        view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.setAdapter(adapter)
                        // A threshold of 0 lets the dropdown open before anything is typed.
                        view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.threshold = 0
                        //set the listener to know the selected business
                        view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.onItemClickListener =
                            AdapterView.OnItemClickListener { parent, _, position, _ ->
                                ClickListener.recordEvent(
                                    "",
                                    className,
                                    TapStreamEnums.PaymentFragmentScreen.GENERAL_CREDIT_BUSINESS_SELECTED.name
                                )
                                // Only positions inside the adapter's range are read.
                                if (position > -1 && position < parent.count) {
                                    businessNoResult = parent.getItemAtPosition(position) as BusinessNoResult?
                                    if (businessNoResult != null) {
                                        // The tag keeps the selected business id alongside the
                                        // displayed text.
                                        view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.tag =
                                            businessNoResult?.id
                                        if (businessNoResult?.scanReceipt == false) {
                                            view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)
                                                ?.setText(getString(R.string.finish_tour))
                                        } else {
                                            // A saved receipt from another tour does not count for
                                            // this one, so a scan is still asked for.
                                            if (PrefsUtil.getGCReceipt()?.id != PrefsUtil.getTourId()) {
                                                view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)
                                                    ?.setText(getString(R.string.scan_receipt))
                                            } else {
                                                view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)
                                                    ?.setText(getString(R.string.finish_tour))
                                            }
                                        }
                                    }
                                }
                            }
                        view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)
                            ?.addTextChangedListener(object : TextWatcher {
                                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                                }

                                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                }

                                override fun afterTextChanged(s: Editable?) {
                                }
                            })
                        // Gaining focus opens the list only while no receipt is saved. A click
                        // always opens it.
                        view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.onFocusChangeListener =
                            View.OnFocusChangeListener { _, hasFocus ->
                                if (hasFocus && PrefsUtil.getGCReceipt() == null) {
                                    view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.showDropDown()
                                }
                            }
                        view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.setOnClickListener {
                            view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.showDropDown()
                        }
                        // Prefill only when the offered booking has id, name and number, and all
                        // three match a result.
                        val bookingOffer = PrefsUtil.getBookingOffered()
                        if (bookingOffer?.businessId != null && bookingOffer.businessName != null
                            && bookingOffer.businessNo != null) {
                            for (businessNoResult in businessNoResults) {
                                if (businessNoResult.id == bookingOffer.businessId
                                    && businessNoResult.name == bookingOffer.businessName
                                    && businessNoResult.number == bookingOffer.businessNo
                                ) {
                                    view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)
                                        ?.setText(businessNoResult.toString())
                                    view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.tag =
                                        businessNoResult.id
                                    view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)
                                        ?.dismissDropDown()
                                    // Here a null scanReceipt also leads to "scan receipt". The
                                    // saved receipt is not checked in this branch.
                                    if (businessNoResult.scanReceipt == false) {
                                        view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)
                                            ?.setText(getString(R.string.finish_tour))
                                    } else {
                                        view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)
                                            ?.setText(getString(R.string.scan_receipt))
                                    }
                                }
                            }
                        } else if (businessNoResultList.size == 1) {
                            // With exactly one result it is chosen automatically. This local
                            // shadows the field, so only the text and tag record the choice.
                            val businessNoResult = businessNoResultList[0]
                            view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)
                                ?.setText(businessNoResult.toString())
                            view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.tag =
                                businessNoResult.id
                            view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.dismissDropDown()
                            if (businessNoResult.scanReceipt == false) {
                                view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)
                                    ?.setText(getString(R.string.finish_tour))
                            } else {
                                view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)
                                    ?.setText(getString(R.string.scan_receipt))
                            }
                        } else if (PrefsUtil.getGCReceipt() == null) {
                            view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.showDropDown()
                        }
                    }
                }
            })

        //To finalize the discounted value
        if (!TourUtils.isNissyBooking()) {
            var totalAmountPayable = PaymentUtil.getTotalAmountPayableWithExtras(
                bookingOfferModel, argsModel, customer, selectedPaymentMethod
            )
            //Means user has GeneralCreditPayment permission
            if (TourStartedInfo.isGeneralCreditPaymentAllowed()) {
                //Discount is not used for General Credit
                view?.findViewById<TextInputLayout>(R.id.gTlDiscount)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.discountedPrice)?.visibility = View.GONE
                //Amount To Be Paid is the Amount User is Paying to complete his GeneralCredits Payments
                view?.findViewById<TextInputLayout>(R.id.tlAmountToBePaidGC)?.visibility = View.VISIBLE

                // The `!!` throws if the view or this field is missing.
                val amountToBePaid = view?.findViewById<EditText>(R.id.etAmountToBePaidGC)!!.text.toString()
                //For General Credit users we do not calculate Discount. Amount to Be paid is up to total Amount Payable
                // if the user modify the given value. if user has empty or has greater amount then the originally required amount.
                //we simply set the amount of Amount To Be Paid to the Total Amount Payable.
                if (amountToBePaid.isEmpty() || DataTypeConversionUtil.stringToDouble(amountToBePaid).toLong() > totalAmountPayable) {
                    view?.findViewById<EditText>(R.id.etAmountToBePaidGC)!!.setText(totalAmountPayable.toString())
                }
            } else {
                val discountedPriceView = view?.findViewById<TextView>(R.id.discountedPrice)
                if (discountedPriceView != null) {
                    if (TourUtils.isNissyBooking() && customer != null) {
                        totalAmountPayable = PaymentUtil.getTotalAmountPayableByNow(bookingOfferModel, argsModel,
                            customer, selectedPaymentMethod)
                    } else {//calculate the Discount that User has Applied
                        if (view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.text?.isEmpty() == false) {
                            totalAmountPayable = (totalAmountPayable -
                                    view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.text?.toString()?.toDouble()!!).toLong()
                        }
                    }
                    // Shows the amount with the discount applied, or the plain total when no
                    // discount is entered.
                    discountedPriceView.text = totalAmountPayable.toString()
                }
            }
        } else {//For Nissy Bookings we don't show discounted price
            view?.findViewById<TextInputLayout>(R.id.gTlDiscount)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.discountedPrice)?.visibility = View.GONE
        }

        // The host activity must be a HomeActivity. The cast throws otherwise.
        if (!(activity as HomeActivity).checkRequiredPermission()) {
            (activity as HomeActivity).askRequiredPermission()
        }
        // We will not allow discount for mobile booking payment.
        if (PrefsUtil.getBookingOffered()?.isTripSourceMobile == true) {
            view?.findViewById<TextInputEditText>(R.id.etDiscount)?.visibility = View.GONE
        }
    }

}
