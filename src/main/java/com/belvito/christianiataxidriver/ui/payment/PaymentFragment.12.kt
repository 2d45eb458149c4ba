package com.belvito.christianiataxidriver.ui.payment

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.cardview.widget.CardView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.enums.PaymentMethodEnum
import com.belvito.christianiataxidriver.models.PaymentMethod
import com.belvito.christianiataxidriver.swipe_button.SwipeButton
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.KeyBoardUtils
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import timber.log.Timber

class PaymentFragment : BaseFragment(), IPaymentMethodSelected {
    private var totalTipAmount = 0L
    private var totalPayingAmount = 0L
    private var totalDiscount = 0L
    private var paymentMethodAdapter: RvPaymentMethodListAdapter? = null
    private var totalAmountPayable: Long = 0
    private var selectedPaymentMethod: PaymentMethod? = null

    // Applies the chosen payment method to the payment screen views, including the
    // discount and advance option states.
    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod?) {
        Timber.e("onPaymentMethodSelected: " + (paymentMethod?.name ?: "null"))
        KeyBoardUtils.hideSoftKeyboard(activity)
        paymentMethod?.let {
            // A null selection skips releaseAutoEnd but still goes through the reset and falls to
            // the trip overview card.
            releaseAutoEnd()
        }
        selectedPaymentMethod = paymentMethod
        showHideAdvanceOption(paymentMethod)
        enableDisableSplit()
        // Each selection starts from zero discount and zero tip, with the full payable amount.
        // Values from the previously selected method never carry over.
        totalDiscount = 0L
        totalTipAmount = 0L
        totalPayingAmount = totalAmountPayable
        view?.findViewById<TextInputLayout>(R.id.tlDiscount)?.visibility = View.GONE
        view?.findViewById<AppCompatCheckBox>(R.id.switchAdvance)?.apply {
            isChecked = false
        }
        // Every payment card is hidden first, so only the card the branch below shows stays
        // visible. The visibility check after the when block depends on this.
        view?.findViewById<CardView>(R.id.parentTripOverview)?.visibility = View.GONE
        view?.findViewById<CardView>(R.id.parentCashPayment)?.visibility = View.GONE
        view?.findViewById<CardView>(R.id.parentWastedPayment)?.visibility = View.GONE
        view?.findViewById<CardView>(R.id.parentGeneralCreditPayment)?.visibility = View.GONE
        view?.findViewById<CardView>(R.id.parentDiscountCardPayment)?.visibility = View.GONE
        // etPaybleCash keeps a non-null tag while the branches fill in the amount. Every path
        // clears it again at the end of the method.
        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = "tag"
        // Order matters. A method with several flags set takes the first match: isCardScanned,
        // then isCustomCard, then isPrepaid. Only then does paymentMethodType decide.
        when {
            paymentMethod?.isCardScanned == true -> {
                view?.findViewById<CardView>(R.id.parentDiscountCardPayment)?.visibility =   View.VISIBLE
                view?.findViewById<TextInputEditText>(R.id.etCardStatus)?.apply {
                    isEnabled = false
                }
                view?.findViewById<TextInputEditText>(R.id.etDeductibleAmount)?.apply {
                    isEnabled = false
                }
                // A scanned card marks the TT card entry in the adapter, whatever its
                // paymentMethodType is.
                paymentMethodAdapter?.markSelectedOnly(PaymentMethodEnum.PAYMENT_TYPE_TT_CARD)
            }
            paymentMethod?.isCustomCard == true -> {
                view?.findViewById<CardView>(R.id.parentCashPayment)?.visibility = View.VISIBLE
                setPayableAmountInView()
                setPhoneNumberInView()
                view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.apply {
                    isEnabled = false
                }
                // Hides the advance switch even though showHideAdvanceOption already ran for this
                // method.
                view?.findViewById<AppCompatCheckBox>(R.id.switchAdvance)?.visibility = View.GONE
                view?.findViewById<SwipeButton>(R.id.btnPayScanNow)?.apply {
                    text = getString(R.string.scan_now)
                }
            }
            paymentMethod?.isPrepaid == true -> {
                view?.findViewById<CardView>(R.id.parentCashPayment)?.visibility = View.VISIBLE
                setPayableAmountInView()
                setPhoneNumberInView()
                view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.apply {
                    isEnabled = false
                }
            }
            else -> when (paymentMethod?.paymentMethodType) {
                PaymentMethodEnum.PAYMENT_TYPE_CASH -> {
                    view?.findViewById<CardView>(R.id.parentCashPayment)?.visibility = View.VISIBLE
                    setPayableAmountInView()
                    setPhoneNumberInView()
                    showHideAdvanceOption(paymentMethod)
                    view?.findViewById<SwipeButton>(R.id.btnPayScanNow)?.apply {
                        text = getString(R.string.cash)
                    }
                }
                PaymentMethodEnum.PAYMENT_TYPE_CREDIT_CARD -> {
                    view?.findViewById<CardView>(R.id.parentCashPayment)?.visibility = View.VISIBLE
                    setPayableAmountInView()
                    setPhoneNumberInView()
                    showHideAdvanceOption(paymentMethod)
                    view?.findViewById<SwipeButton>(R.id.btnPayScanNow)?.apply {
                        text = getString(R.string.scan_now)
                    }
                }
                PaymentMethodEnum.PAYMENT_TYPE_INVOICE -> {
                    view?.findViewById<CardView>(R.id.parentCashPayment)?.visibility = View.VISIBLE
                    setPayableAmountInView()
                    setPhoneNumberInView()
                    view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.apply {
                        isEnabled = false
                    }
                }
                PaymentMethodEnum.PAYMENT_TYPE_VOUCHER -> {
                    view?.findViewById<CardView>(R.id.parentCashPayment)?.visibility = View.VISIBLE
                    setPayableAmountInView()
                    setPhoneNumberInView()
                    showHideAdvanceOption(paymentMethod)
                    view?.findViewById<SwipeButton>(R.id.btnPayScanNow)?.apply {
                        text = getString(R.string.cash)
                    }
                }
                PaymentMethodEnum.PAYMENT_TYPE_RESTRIT_CARD -> {
                    /*
                    // Free card payment
                     */
                    view?.findViewById<CardView>(R.id.parentCashPayment)?.visibility = View.VISIBLE
                    view?.findViewById<TextInputLayout>(R.id.tlFreeCardNumber)?.visibility =
                        View.VISIBLE
                    // A customer with no positive deductible amount gets the preset number. A null
                    // customer, or one with a deductible amount, gets an empty field.
                    if (customer != null && (customer?.amountDeductible ?: 0.0) <= 0.0) {
                        view?.findViewById<TextInputEditText>(R.id.etFreeCardNumber)?.setText("18")
                    } else {
                        view?.findViewById<TextInputEditText>(R.id.etFreeCardNumber)?.setText("")
                    }
                    setPayableAmountInView()
                    setPhoneNumberInView()
                    showHideAdvanceOption(paymentMethod)
                    view?.findViewById<SwipeButton>(R.id.btnPayScanNow)?.apply {
                        text = "Pay Via Free Card"
                    }
                }
                PaymentMethodEnum.PAYMENT_TYPE_GENERAL_CREDIT -> {
                    view?.findViewById<CardView>(R.id.parentGeneralCreditPayment)?.visibility =
                        View.VISIBLE
                    populateGeneralCreditView()
                }
                PaymentMethodEnum.PAYMENT_TYPE_TT_CARD -> {
                    view?.findViewById<CardView>(R.id.parentDiscountCardPayment)?.visibility =
                        View.VISIBLE
                }
                PaymentMethodEnum.PAYMENT_TYPE_PM_NOT_GIVEN -> {
                    view?.findViewById<CardView>(R.id.parentWastedPayment)?.visibility = View.VISIBLE
                    populateWastedTripView()
                }
                else -> {
                    view?.findViewById<CardView>(R.id.parentTripOverview)?.visibility = View.VISIBLE
                }
            }
        }
        // The cash card's visibility after the when block decides the follow-up. Cash, credit
        // card, invoice, voucher, free card, custom card and prepaid get the phone picker and the
        // auto-discount. The other methods only get the general-credit discount below.
        if (view?.findViewById<CardView>(R.id.parentCashPayment)?.visibility != View.VISIBLE) {
               // The general credit card is visible only after the PAYMENT_TYPE_GENERAL_CREDIT
               // branch, so only that method can reach this discount.
               if (TourUtils.isBooking() &&
                   TaxiMeterUtil.isAlberenMeterFlow() &&
                   !TourUtils.isNissyBooking() &&
                   PrefsUtil.getMaxPriceAdditionalRemovedAmount() == null &&
                   view?.findViewById<CardView>(R.id.parentGeneralCreditPayment)?.visibility == View.VISIBLE
               ) {

                   // Discount is the meter price without extras minus the fixed price, truncated
                   // by toLong. For example, 500.0 - 420.75 = 79.25 gives 79. A missing price
                   // counts as 0.0.
                   val b1 = (PrefsUtil.getBookingOffered().fixedPrice ?: 0.0) < (PrefsUtil.getPrefTourInfo()?.meter_PRICE_WITH_OUT_EXTRAS ?: 0.0)
                   if (b1) {
                       view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.apply {
                           isEnabled = false
                       }
                       // The tag is set only while setText and applyGeneralCreditDiscount run,
                       // then removed.
                       view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.tag = "Programmatic Change"
                       view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.setText(
                           "${
                               ((PrefsUtil.getPrefTourInfo()?.meter_PRICE_WITH_OUT_EXTRAS ?: 0.0)-
                                       (PrefsUtil.getBookingOffered().fixedPrice ?: 0.0)).toLong()
                           }"
                       )
                       applyGeneralCreditDiscount(
                           ((PrefsUtil.getPrefTourInfo()?.meter_PRICE_WITH_OUT_EXTRAS ?: 0.0)-
                                   (PrefsUtil.getBookingOffered().fixedPrice ?: 0.0)).toLong()
                       )
                       view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.tag = null

                   }
               }
        } else {
            val ccp = view?.findViewById<CountryCodePicker>(R.id.cppPayment)


            ccp?.apply {
                registerCarrierNumberEditText(view?.findViewById(R.id.etPhoneNumber))
                // CountryCodePicker lists the preferred countries NO and PK at the top of its
                // list.
                setCountryPreference("NO,PK")
                showNameCode(true)
                setShowPhoneCode(true)
                showFlag(true)
                showFullName(false)
            }

                /*
            // Automatically mark a discount when the fixed price is below the meter price
             */
                if (TourUtils.isBooking() &&
                    !TourUtils.isNissyBooking() &&
                    TaxiMeterUtil.isAlberenMeterFlow() &&
                    PrefsUtil.getMaxPriceAdditionalRemovedAmount() == null &&
                    (PrefsUtil.getBookingOffered().fixedPrice ?: 0.0) < (PrefsUtil.getPrefTourInfo()?.meter_PRICE_WITH_OUT_EXTRAS
                        ?: 0.0)
                ) {
                    // The advance switch was unchecked at the start of this method and is checked
                    // again here. It uses the same booking and price conditions as the
                    // general-credit case, without the card check.
                    view?.findViewById<AppCompatCheckBox>(R.id.switchAdvance)?.isChecked = true
                    view?.findViewById<TextInputEditText>(R.id.etDiscount)?.apply {
                        isEnabled = false
                    }
                    // This overrides the tag set at the start of the method. It is cleared right
                    // after, not restored.
                    view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = "Programmatic Change"

                    // totalDiscount must be set before setPayableAmountInView runs again. The
                    // branch above already showed the amount with zero discount.
                    totalDiscount = ((PrefsUtil.getPrefTourInfo()?.meter_PRICE_WITH_OUT_EXTRAS
                        ?: 0.0) - (PrefsUtil.getBookingOffered().fixedPrice ?: 0.0)).toLong()
                    setPayableAmountInView()
                    view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = null

                    view?.findViewById<ImageView>(R.id.removeAlberenAutoDiscount)?.visibility =
                        View.VISIBLE
                    view?.findViewById<ImageView>(R.id.removeAlberenAutoDiscount)
                        ?.setOnClickListener {
                        }
                }

        }
        // This final reset covers the paths that never cleared the tag themselves.
        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = null

    }
}
