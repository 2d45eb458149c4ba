package com.belvito.christianiataxidriver.ui.payment

import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStop
import com.belvito.christianiataxidriver.enums.PaymentMethodEnum
import com.belvito.christianiataxidriver.enums.TapStreamEnums.PaymentFragmentScreen
import com.belvito.christianiataxidriver.models.PaymentMethod
import com.belvito.christianiataxidriver.models.Reason
import com.belvito.christianiataxidriver.taximeter.DataSubscriber
import com.belvito.christianiataxidriver.taximeter.enums.TaxiMeterStatusEnum
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.tour.newTour.payment.PaymentProcessor
import com.belvito.christianiataxidriver.ui.ExtrasUtil
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import kotlin.math.roundToLong

/**
 * Payment screen that validates the amounts, payment method and card or phone input before handing
 * the trip to PaymentProcessor.
 */
class PaymentFragment : BaseFragment(), IPaymentMethodSelected {

    private lateinit var tripEnd: TripStop
    private var totalAmountPayable: Long = 0
    private var totalPayingAmount: Long = 0
    private var totalTipAmount: Long = 0
    private var totalDiscount: Long = 0
    private lateinit var bookingOfferModel: BookingOfferModel
    private var selectedPaymentMethod: PaymentMethod? = null
    private var selectedWastedReason: Reason? = null

    /**
     * Records the field's current text and whether it gained or lost focus, under this screen's
     * name. The functions below do the same for their own fields.
     */
    private fun logGEtDiscountFocus(fragment: PaymentFragment, view: View, hasFocus: Boolean) {
        val contentLog = StringBuilder()
            .append(fragment.view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.text)
            .append(", hasFocus: ")
            .append(hasFocus).toString()

        ClickListener.recordEvent(
            contentLog,
            fragment.screenName,
            PaymentFragmentScreen.GENERAL_ET_DISCOUNT.name
        )
    }

    private fun logReferenceNumberFocus(fragment: PaymentFragment, view: View, hasFocus: Boolean) {
        val contentLog = StringBuilder()
            .append(fragment.view?.findViewById<TextInputEditText>(R.id.etReferenceNumber)?.text)
            .append(", hasFocus: ")
            .append(hasFocus).toString()

        ClickListener.recordEvent(
            contentLog,
            fragment.screenName,
            PaymentFragmentScreen.GENERAL_ET_REFERENCE_NUMBER.name
        )
    }

    private fun logAmountPaidFocus(fragment: PaymentFragment, view: View, hasFocus: Boolean) {
        val contentLog = StringBuilder()
            .append(fragment.view?.findViewById<EditText>(R.id.etAmountToBePaidGC)?.text)
            .append(", hasFocus: ")
            .append(hasFocus).toString()

        ClickListener.recordEvent(
            contentLog,
            fragment.screenName,
            PaymentFragmentScreen.GENERAL_ET_AMOUNT_PAID.name
        )
    }

    private fun logPayableCashFocus(fragment: PaymentFragment, view: View, hasFocus: Boolean) {
        val contentLog = StringBuilder()
            .append(fragment.view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.text)
            .append(", hasFocus: ")
            .append(hasFocus).toString()

        ClickListener.recordEvent(
            contentLog,
            fragment.screenName,
            PaymentFragmentScreen.ET_PAYABLE_CASH.name
        )
    }

    private fun logPhoneNumberFocus(fragment: PaymentFragment, view: View, hasFocus: Boolean) {
        val contentLog = StringBuilder()
            .append(fragment.view?.findViewById<EditText>(R.id.etPhoneNumber)?.text)
            .append(", hasFocus: ")
            .append(hasFocus).toString()

        ClickListener.recordEvent(
            contentLog,
            fragment.screenName,
            PaymentFragmentScreen.ET_PHONE_NUMBER.name
        )
    }

    private fun logFreeCardNumberFocus(fragment: PaymentFragment, view: View, hasFocus: Boolean) {
        val contentLog = StringBuilder()
            .append(fragment.view?.findViewById<TextInputEditText>(R.id.etFreeCardNumber)?.text)
            .append(", hasFocus: ")
            .append(hasFocus).toString()

        ClickListener.recordEvent(
            contentLog,
            fragment.screenName,
            PaymentFragmentScreen.ET_FREE_CARD_NUMBER.name
        )
    }

    private fun logDiscountFocus(fragment: PaymentFragment, view: View, hasFocus: Boolean) {
        val contentLog = StringBuilder()
            .append(fragment.view?.findViewById<TextInputEditText>(R.id.etDiscount)?.text)
            .append(", hasFocus: ")
            .append(hasFocus).toString()

        ClickListener.recordEvent(
            contentLog,
            fragment.screenName,
            PaymentFragmentScreen.ET_DISCOUNT.name
        )
    }

    private fun logTipAmountFocus(fragment: PaymentFragment, view: View, hasFocus: Boolean) {
        val contentLog = StringBuilder()
            .append(fragment.view?.findViewById<TextInputEditText>(R.id.etTipAmount)?.text)
            .append(", hasFocus: ")
            .append(hasFocus).toString()

        ClickListener.recordEvent(
            contentLog,
            fragment.screenName,
            PaymentFragmentScreen.ET_TIP_AMOUNT.name
        )
    }

    private fun endTripClicked() {
        // This runs before any check, so it still happens when a later validation returns early.
        releaseAutoEnd()
        val totalAmountPayableByNow = PaymentUtil.getTotalAmountPayableByNow(
            bookingOfferModel, argsModel, customer, selectedPaymentMethod
        )
        // Extras are rounded to a whole amount, with halves going up, so 12.5 becomes 13.
        val extraPaying = ExtrasUtil.getExtraAmount().roundToLong()
        // In the meter flow, the tour cannot end here while the meter still holds this same tour
        // and is not for hire, unless the amount has been changed or the booking is a Nissy one.
        // The driver must end the tour on the meter first.
        if (TaxiMeterUtil.isAlberenMeterFlow()) {
            if (DataSubscriber.getLatestTripNumber() == PrefsUtil.getTaxiMeterTourId() &&
                DataSubscriber.getTaxiMeterStatus() != TaxiMeterStatusEnum.TAXI_FOR_HIRE &&
                totalAmountPayableByNow == totalPayingAmount &&
                !TourUtils.isNissyBooking
            ) {
                DialogUtil.showEndTourDialog("End Tour on Meter, First")
                return
            }
            // The print receipt choice is stored only in the meter flow, after the end-on-meter
            // check has passed.
            TaxiMeterUtil.setPrintReceipt(view?.findViewById<AppCompatCheckBox>(R.id.switchPrintReceipt)?.isChecked ?: false)
        }
        // These are set before the negative-amount branch, so completeTour receives the final
        // amount, extras and discount too.
        tripEnd.tripAmount = totalAmountPayableByNow
        tripEnd.tripExtra = extraPaying
        tripEnd.tripDiscount = totalDiscount
        // A negative payable amount completes the tour at once. This skips method selection, free
        // card checks and number validation.
        if (totalAmountPayableByNow < 0) {
            PaymentProcessor.completeTour(tripEnd, false)
            return
        } else if ((totalAmountPayableByNow + extraPaying < totalPayingAmount)) {
            if (TourUtils.isNissyBooking && selectedPaymentMethod?.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_NISSY_FREE_CARD) {

            } else {
                SnackbarUtil.displaySnackbar(
                    context,
                    HomeActivity.view,
                    getString(R.string.paying_amount_greater_msg)
                )
                return
            }
        }
        // An ending trip ignores the driver's choice. A customer id above zero gives the Nissy
        // free card method, and no id or zero gives plain Nissy.
        if (argsModel.isTripEnding()) {
            if ((argsModel.getCustomerId() ?: -1) > 0) {
                selectedPaymentMethod =
                    PaymentUtil.getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_NISSY_FREE_CARD)
            } else {
                selectedPaymentMethod = PaymentUtil.getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_NISSY)
            }
        } else {
            if (argsModel.isNoShow()) {
                // a no show trip is always paid with the no show payment method
                selectedPaymentMethod = PaymentUtil.getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_PT_NO_SHOW)
            } else if ((selectedPaymentMethod?.name == context?.getString(
                    R.string.select_payment_method_text
                )
                        || selectedPaymentMethod == null)
            ) {
                SnackbarUtil.displaySnackbar(
                    context,
                    HomeActivity.view,
                    getString(R.string.select_pay_method)
                )
                return
            }
        }
        // A prepaid booking always goes through Vipps, whatever method is shown. With no method
        // selected it falls back to the Vipps method, and the !! throws if that lookup yields
        // null.
        if ((PrefsUtil.getBookingOffered()?.isPrePaid) == true) {
            PaymentProcessor.payWithVipps(
                requireContext(),
                tripEnd,
                selectedPaymentMethod ?: PaymentUtil.getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_VIPPS)!!
            )
        } else if (selectedPaymentMethod?.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_CASH ||
            selectedPaymentMethod?.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_CREDIT_CARD ||
            selectedPaymentMethod?.isCustomCard == true ||
            selectedPaymentMethod?.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_NISSY_FREE_CARD ||
            selectedPaymentMethod?.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_NISSY ||
            selectedPaymentMethod?.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_PT_NO_SHOW
        ) {
            // A free card code must be non-blank, at most two characters and above zero. For
            // example, "05" passes, while "0" and "100" are rejected with an error on the field.
            if (selectedPaymentMethod?.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_NISSY_FREE_CARD) {
                val freeCardNumber =
                    view?.findViewById<TextInputEditText>(R.id.etFreeCardNumber)?.text.toString()
                if (freeCardNumber.isBlank()) {
                    requireView().findViewById<TextInputLayout>(R.id.tlFreeCardNumber)
                        .setError("Please enter a valid Nissy free card code")
                    return
                } else {
                    if (freeCardNumber.length > 2) {
                        requireView().findViewById<TextInputLayout>(R.id.tlFreeCardNumber)
                            .setError("Free card code should not be more than 2 digits")
                        return
                    } else if (freeCardNumber.toDouble() <= 0) {
                        requireView().findViewById<TextInputLayout>(R.id.tlFreeCardNumber)
                            .setError("Free card code should be greater than 0")
                        return;
                    }
                    // The code is stored only when the customer has none yet. The persisted
                    // booking and the in-memory customer are both updated, and the loop stops at
                    // the first matching customer id.
                    if (customer?.freeCardNumber?.isBlank() == true) {
                        // save free card number
                        val bookingOffered = PrefsUtil.getBookingOffered()
                        for ((i, customer) in bookingOffered.customerDetails.withIndex()) {
                            if (customer.customerId == this.customer?.customerId) {
                                bookingOffered.customerDetails[i].freeCardNumber = freeCardNumber
                                this.customer?.freeCardNumber = freeCardNumber
                                PrefsUtil.saveBookingOffered(bookingOffered)
                                break
                            }
                        }
                    }
                    // Free card trips carry no partial payment.
                    tripEnd.partialPaymentAmount = 0.0
                }
            }
            // The number is read from the phone field. When it is filled, the picker must accept
            // it as a full number, and countryCode then holds it with a leading plus. An empty
            // field leaves countryCode blank.
            val referenceNumber =
                view?.findViewById<EditText>(R.id.etPhoneNumber)?.text.toString()
            var countryCode = ""
            if (referenceNumber.trim().isNotEmpty()) {
                if (view?.findViewById<CountryCodePicker>(R.id.cppPayment)?.isValidFullNumber == true) {
                    countryCode =
                        requireView().findViewById<CountryCodePicker>(R.id.cppPayment).fullNumberWithPlus
                } else {
                    Toast.makeText(context, getString(R.string.enter_correct_code_number), Toast.LENGTH_LONG).show()
                    return
                }
            }
            PaymentProcessor.pay(
                requireContext(),
                tripEnd,
                totalAmountPayable,
                totalPayingAmount,
                selectedPaymentMethod,
                totalTipAmount,
                totalDiscount,
                argsModel,
                customer,
                countryCode
            )
        } else if (selectedPaymentMethod?.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_VIPPS) {
            PaymentProcessor.payWithVipps(
                requireContext(),
                tripEnd,
                selectedPaymentMethod ?: PaymentUtil.getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_VIPPS)!!
            )
        } else if (selectedPaymentMethod?.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_WASTED_TRIP) {
            // A wasted trip needs a selected reason, because the !! throws when none was picked. A
            // method matching none of these branches ends without any payment call.
            PaymentProcessor.wasteTrip(
                requireContext(),
                tripEnd,
                selectedPaymentMethod,
                selectedWastedReason?.id!!,
                selectedWastedReason?.name ?: ""
            )
        }
    }

}
