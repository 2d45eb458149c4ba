package com.belvito.christianiataxidriver.ui.payment

import android.os.Handler
import android.view.View
import android.widget.TextView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.database.entities.room_entities.Payment
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStop
import com.belvito.christianiataxidriver.enums.PaymentMethodEnum
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.models.PaymentMethod
import com.belvito.christianiataxidriver.models.TtCardValidDetails
import com.belvito.christianiataxidriver.swipe_button.SwipeButton
import com.belvito.christianiataxidriver.tour.newTour.payment.PaymentProcessor
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.TourEndedTaxiMeterEventBusModel
import com.belvito.christianiataxidriver.ui.ExtrasUtil
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.Constant
import com.belvito.christianiataxidriver.util.DataTypeConversionUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.google.android.material.textfield.TextInputEditText
import kotlin.math.roundToInt
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/** This screen is to select the payment method for a booking and complete its payment.
 * */
class PaymentFragment(
    private val tripEnd: TripStop, private val getOslo: Boolean,
    private val bookingOfferModel: BookingOfferModel,
    private val tapStreamPage: String,
    private val quotationHikeCostToBeAddedOnStarting: Double = 0.0,
) : BaseFragment(), IPaymentMethodSelected {

    private var runnableTourEndingWarning: Runnable? = null
    var isTripEndingInProgress = false
    /**
     * Must be assigned before tourEndedFromTaxiMeter receives its first event.
     */
    private lateinit var handlerTourEndingWarning: Handler
    private var selectedPaymentMethod: PaymentMethod? = null

    /* region TT Card Payment Result*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun customCardPaymentResponse(ttCardValidDetails: TtCardValidDetails) {

        if (ttCardValidDetails.cardValidity == Constant.CardValidity.Valid.code && !ttCardValidDetails.isError) {

            // Computed once per card result; the invoice branch and the later swipe both use this
            // value.
            val managedAmount = PaymentUtil.getTotalAmountPayableByNow(bookingOfferModel, getArgsModel(), customer, selectedPaymentMethod)

            if (ttCardValidDetails.cardCategory == Constant.CardCategory.InvoiceCard.code) {

                // An invoice card is charged the full amount in one final receipt, with no partial
                // amount or discount.
                val payment = PaymentProcessor.getPaymentObject(tripEnd, PaymentUtil.getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_OSLO_CARD)!!, managedAmount.toDouble())

                payment.setCreditCardNumber(ttCardValidDetails.cardNumber)
                payment.isLastReceipt = true
                payment.setPartialPayment(false)
                payment.setPartialPaymentAmount(0.0)
                payment.setTripDiscount(0.0)
                payment.setTripAmount(managedAmount.toDouble())

                PrefsUtil.saveTTCardRemainingAmount((CommonUtil.customerValue).toFloat())
                PaymentProcessor.updatePayment(requireContext(), isAirportTrip = false, isForceOffline = false, tour = tripEnd, payment)

            } else {
                val paymentType = PaymentMethodEnum.PAYMENT_TYPE_TT_CARD
                val paymentMethod = PaymentUtil.getPaymentMethod(paymentType)
                paymentMethod?.isCardScanned = true

                onPaymentMethodSelected(paymentMethod)
                // This requires the fragment's view to exist when the card result arrives.
                view?.findViewById<TextView>(R.id.tvCardName)!!.text = "TT Card"
                view?.findViewById<TextInputEditText>(R.id.etDeductibleAmount)?.setText("" + ttCardValidDetails.deductibleAmount)
                view?.findViewById<TextInputEditText>(R.id.etCardStatus)?.setText("" + ttCardValidDetails.validityString)


                if (ttCardValidDetails.isError || ttCardValidDetails.cardValidity != Constant.CardValidity.Valid.code) {
                    view?.findViewById<SwipeButton>(R.id.btnPayCustomCard)?.visibility = View.GONE
                } else {

                    // The fare comes from the displayed paying amount, rounded to a whole number,
                    // so 249.6 is treated as 250.0.
                    val totalFare: Double = DataTypeConversionUtil.stringToDouble(
                        (view?.findViewById<TextView>(R.id.tvPayingAmount)?.text?.toString()
                            ?: "")
                    ).roundToInt().toDouble()

                    // Unlimited cards go straight to the fare split with no balance check.
                    if (ttCardValidDetails.balanceType == Constant.BalanceType.NoLimit.code) {
                        //Proceed
                    } else if (ttCardValidDetails.balanceType == Constant.BalanceType.LimitOnAmount.code) {
                        // Clearing the selection and returning means no pay action is attached for
                        // this card.
                        if (ttCardValidDetails.remainingBalance == 0.0) {
                            DialogUtil.showDialog(AppUtils.getRunningActivity()!!, "Not Enough Balance in Card", null, true, true, false, null)
                            onPaymentMethodSelected(null)
                            return
                        }
                    } else if (ttCardValidDetails.balanceType == Constant.BalanceType.LimitOnTrips.code) {
                        if (ttCardValidDetails.remainingBalance == 0.0) {
                            DialogUtil.showDialog(AppUtils.getRunningActivity()!!, "Not Enough Trips in Card", null, true, true, false, null)
                            onPaymentMethodSelected(null)
                            return
                        }
                    } else if (ttCardValidDetails.balanceType == Constant.BalanceType.LimitOnKm.code) {
                        // A km card must cover the whole passenger distance. For example, 12 km
                        // remaining on a 15 km trip is rejected.
                        if (ttCardValidDetails.remainingBalance == 0.0 || ttCardValidDetails.remainingBalance < tripEnd.withPassengerKM) {
                            DialogUtil.showDialog(AppUtils.getRunningActivity()!!, "Not Enough KM in Card", null, true, true, false, null)
                            onPaymentMethodSelected(null)
                            return
                        }
                    }

                    /*TT CARD Calculations Starts */
                    try {
                        if (ttCardValidDetails.deductibleType == Constant.DeductibleType.AmountDeductible.code) {
                            // The card covers the fare minus the fixed deductible, capped at the
                            // remaining balance. For example, fare 300 and deductible 50 give 250.
                            // With a balance of 200 the card pays 200 and the customer 100. With a
                            // balance of 400 the card pays 250 and the customer 50.
                            CommonUtil.municipality =
                                when (ttCardValidDetails.remainingBalance) {
                                    0.0 -> {
                                        0.0
                                    }
                                    else -> {
                                        when {
                                            totalFare - ttCardValidDetails.deductibleAmount > ttCardValidDetails.remainingBalance -> {
                                                ttCardValidDetails.remainingBalance //get Credit cover amount & customers amount (pays)
                                            }

                                            totalFare - ttCardValidDetails.deductibleAmount > 0 && totalFare - ttCardValidDetails.deductibleAmount < ttCardValidDetails.remainingBalance -> {
                                                totalFare - ttCardValidDetails.deductibleAmount//get Credit cover amount & customers amount (pays)
                                            }

                                            totalFare - ttCardValidDetails.deductibleAmount < 0 -> {
                                                0.0
                                            }

                                            else -> {
                                                0.0
                                            }
                                        }
                                    }
                                }

                            CommonUtil.customerValue = totalFare - CommonUtil.municipality
                            view?.findViewById<TextInputEditText>(R.id.etDeductibleAmount)?.setText("" + CommonUtil.municipality)

                        } else if (ttCardValidDetails.deductibleType == Constant.DeductibleType.PercentageDeductible.code) {
                            // The customer pays deductibleAmount percent of the fare and the card
                            // covers the rest. For example, a fare of 200 at 25 gives customer 50
                            // and card 150. A maximum of 40 moves 10 back to the card (customer
                            // 40, card 160). A minimum of 60 instead takes 10 from the card
                            // (customer 60, card 140).
                            CommonUtil.customerValue = ttCardValidDetails.deductibleAmount * totalFare / 100.0f
                            CommonUtil.municipality = totalFare - CommonUtil.customerValue

                            if (ttCardValidDetails.maximumDeductible > 0 && CommonUtil.customerValue > ttCardValidDetails.maximumDeductible) {
                                CommonUtil.municipality = CommonUtil.municipality + (CommonUtil.customerValue - ttCardValidDetails.maximumDeductible)
                                CommonUtil.customerValue = ttCardValidDetails.maximumDeductible
                            }

                            if (ttCardValidDetails.minimumDeductible > 0 && CommonUtil.customerValue < ttCardValidDetails.minimumDeductible) {
                                CommonUtil.municipality = CommonUtil.municipality - (ttCardValidDetails.minimumDeductible - CommonUtil.customerValue)
                                CommonUtil.customerValue = ttCardValidDetails.minimumDeductible
                            }

                            // Only money and km balances cap what the card pays. Trip-count and
                            // unlimited cards skip this, since their remaining balance is not an
                            // amount of money. For example, with the card at 150 and a balance of
                            // 100, the card pays 100 and the customer 100.
                            if (ttCardValidDetails.remainingBalance < CommonUtil.municipality) {
                                if (ttCardValidDetails.balanceType != Constant.BalanceType.LimitOnTrips.code &&
                                    ttCardValidDetails.balanceType != Constant.BalanceType.NoLimit.code
                                ) {
                                    //Balance Card has the amount (Municipality) which is more than Card's Credit amount (limit)
                                    CommonUtil.customerValue = CommonUtil.customerValue + (CommonUtil.municipality - ttCardValidDetails.remainingBalance)
                                    CommonUtil.municipality = ttCardValidDetails.remainingBalance
                                }
                            }

                        } else if (ttCardValidDetails.deductibleType == Constant.DeductibleType.NoDeductible.code) {
                            // The card covers the whole fare, so the customer pays nothing unless
                            // the balance cap below shifts part of it back.
                            CommonUtil.municipality = totalFare.toDouble()
                            CommonUtil.customerValue = totalFare.toDouble() - CommonUtil.municipality
                            if (ttCardValidDetails.remainingBalance < CommonUtil.municipality) {
                                if (ttCardValidDetails.balanceType != Constant.BalanceType.LimitOnTrips.code &&
                                    ttCardValidDetails.balanceType != Constant.BalanceType.NoLimit.code) {

                                    //Balance Card has the amount (Municipality) which is more than Card's Credit amount (limit)
                                    CommonUtil.customerValue = CommonUtil.customerValue + (CommonUtil.municipality - ttCardValidDetails.remainingBalance)
                                    CommonUtil.municipality = ttCardValidDetails.remainingBalance
                                }
                            }
                        }

                        if (ttCardValidDetails.deductibleType == Constant.DeductibleType.PercentageDeductible.code) {
                            val totalAmountPayable = PaymentUtil.getTotalAmountPayableByNow(bookingOfferModel, getArgsModel(), customer, selectedPaymentMethod)
                            // The displayed amount is recomputed from the total payable, with the
                            // percentage rounded to a whole number first. For example, a total of
                            // 200 at 25.4 percent becomes 200 - 25 * 200 / 100 = 150.
                            val municipalAmount = totalAmountPayable - Math.round(ttCardValidDetails.deductibleAmount) * totalAmountPayable / 100
                            view?.findViewById<TextInputEditText>(R.id.etDeductibleAmount)?.setText("" + municipalAmount)
                        }
                    } catch (e: Exception) {
                        ErrorLogUtil.logException(e)
                        Timber.e("Exception: $e")
                    }
                    /*TT CARD Calculations END */


                    view?.findViewById<SwipeButton>(R.id.btnPayCustomCard)?.setOnActiveListener {
                        ClickListener.recordEvent("", screenName, TapStreamEnums.PaymentFragmentScreen.BTN_PAY_CUSTOM_CARD_ACTIVATED.name)
                        if (view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.text.isNullOrEmpty())
                            setPayableAmountInView()

                        var payment: Payment = PaymentProcessor.setPaymentWithTtCardNo(
                            tripEnd, PaymentUtil.getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_TT_CARD)!!,
                            ttCardValidDetails.cardNumber, CommonUtil.municipality
                        )


                        payment.setTripAmount(managedAmount.toDouble())
                        // A full, final payment is recorded only when the card covers the whole
                        // fare. Otherwise the receipt is partial and the card share excludes
                        // extras, leaving the rest for the customer.
                        if ((ttCardValidDetails.deductibleType == Constant.DeductibleType.AmountDeductible.code
                                    && totalFare == CommonUtil.municipality) || totalFare == CommonUtil.municipality - ExtrasUtil.getExtraAmount()
                        ) {
                            payment.isLastReceipt = true
                            payment.setPartialPayment(false)
                            payment.setPartialPaymentAmount(0.0)
                        } else {
                            payment.isLastReceipt = false
                            payment.setPartialPayment(true)
                            payment.setPartialPaymentAmount(CommonUtil.municipality - ExtrasUtil.getExtraAmount())
                        }

                        payment.setTripDiscount(0.0)

                        // The customer's remaining share is stored so it can be charged after the
                        // card payment.
                        PrefsUtil.saveTTCardRemainingAmount((CommonUtil.customerValue).toFloat())

                        paramsForRawRequest("CustomCard")
                        PaymentProcessor.updatePayment(context ?: requireActivity(), isAirportTrip = true, isForceOffline = false, tour = tripEnd, payment)
                        view?.findViewById<SwipeButton>(R.id.btnPayCustomCard)!!.toggleState()
                    }
                }
            }
        } else if (ttCardValidDetails.isError) {
            // When errorMessage is null, string concatenation shows the text "null".
            DialogUtil.showDialog(
                AppUtils.getRunningActivity()!!, ttCardValidDetails.errorMessage + "",
                null, true, true, false, null
            )

        } else if (ttCardValidDetails.cardValidity == Constant.CardValidity.Blocked.code) {
            DialogUtil.showDialog(AppUtils.getRunningActivity()!!, "This Card is Blocked!", null, true, true, false, null)
        } else if (ttCardValidDetails.cardValidity == Constant.CardValidity.InValid.code) {
            DialogUtil.showDialog(AppUtils.getRunningActivity()!!, "This Card is Invalid or Not Accepted", null, true, true, false, null)
        } else if (ttCardValidDetails.cardValidity == Constant.CardValidity.Expired.code) {
            DialogUtil.showDialog(AppUtils.getRunningActivity()!!, "This Card is Expired", null, true, true, false, null)
        } else {
            // Covers any validity code not matched above.
            DialogUtil.showDialog(AppUtils.getRunningActivity()!!, "Card is either blocked or invalid", null, true, true, false, null)
        }
    }
    /* endregion */

    /* region when trip ended from taxi meter*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tourEndedFromTaxiMeter(tourEndedTaxiMeterEventBusModel: TourEndedTaxiMeterEventBusModel) {
        // Events arriving after the fragment is detached are ignored.
        if (!isAdded) return
        // Duplicate end events are ignored while an ending is already scheduled, so the ending
        // logic is posted only once.
        if (!(runnableTourEndingWarning != null && isTripEndingInProgress)) {
            isTripEndingInProgress = true
            runnableTourEndingWarning = Runnable { tourEndedFromTaxiMeterLambda(this) }
            // handlerTourEndingWarning must be initialized before the first end event, or this
            // access throws.
            handlerTourEndingWarning.post(runnableTourEndingWarning!!)
            // Auto-end is released only when a payment method has already been chosen.
            if (selectedPaymentMethod != null) releaseAutoEnd()
        }
    }
    /* endregion */


}
