/*
 * Builds Payment records for the end of a taxi trip and routes them to a card terminal SDK, to the
 * server or to local storage. The public entry points (payWithVipps, payGeneralCredit, wasteTrip
 * and pay) set the trip amount and the partial or final flags through the getPaymentObject
 * overloads, all of which delegate to one private builder that also applies booking promo data.
 * Card payments are handed to CCPaymentNewSdk or CCPayment, and every other method goes straight
 * to updatePayment. updatePayment fills in start price, price logs, extras, rounding and fare
 * data, then either stores the payment offline or posts it and continues in
 * paymentResponseSuccess. The customer field is shared state written by pay and read by
 * paymentSuccess.
 */
package com.belvito.christianiataxidriver.tour.newTour.payment

import android.content.Context
import android.os.Handler
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.database.MyRoomDatabase
import com.belvito.christianiataxidriver.database.daos.custom_daos.CExtrasDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CFareDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CPaymentDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CTripDao
import com.belvito.christianiataxidriver.database.entities.room_entities.FareType
import com.belvito.christianiataxidriver.database.entities.room_entities.Payment
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStop
import com.belvito.christianiataxidriver.enums.PaymentMethodEnum
import com.belvito.christianiataxidriver.enums.VehiclePaymentSdkEnum
import com.belvito.christianiataxidriver.legal.fare.FareSyncUtil
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.managers.PaymentManager
import com.belvito.christianiataxidriver.models.PaymentMethod
import com.belvito.christianiataxidriver.taximeter.TaxiMeterStatsDataEventTypeEnum
import com.belvito.christianiataxidriver.tour.OfflineUtil
import com.belvito.christianiataxidriver.tour.TourStartedInfo
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.tour.newTour.ToursActionsUtil
import com.belvito.christianiataxidriver.tour.newTour.dialogs.fare_type_dialog.FareTypeDialog
import com.belvito.christianiataxidriver.ui.ExtrasUtil
import com.belvito.christianiataxidriver.ui.payment.PaymentFragment
import com.belvito.christianiataxidriver.ui.payment.PaymentUtil
import com.belvito.christianiataxidriver.ui.payment.payment_overview_dialog.end_trip_dialog.EndTripDialogArgsModel
import com.belvito.christianiataxidriver.ui.widgets.InfoDialog
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.CustomerDetailsItem
import com.belvito.christianiataxidriver.util.CCPayment
import com.belvito.christianiataxidriver.util.CCPaymentNewSdk
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.ConnectivityUtil
import com.belvito.christianiataxidriver.util.Constant
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.PriceLogUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import cz.msebera.android.httpclient.Header
import java.nio.charset.Charset
import java.util.Date
import kotlin.math.roundToInt

/**
 * A singleton, so customer and transactionObject keep their values between calls until the next
 * pay call replaces them.
 */
object PaymentProcessor {

    /**
     * Set by pay to the customer it was called with, including null, and read by paymentSuccess to
     * decide whether to send the multi-customer noShow callback.
     */
    var customer: CustomerDetailsItem? = null
    /**
     * Replaced with a fresh map only on the card path of pay; it holds the method name, tour id,
     * SDK type name and init timestamp, all as strings.
     */
    var transactionObject: HashMap<String, String>? = null

    /**
     * Applies the stored booking offer's promo: when a promo type or code is present, the payment
     * is forced partial and tripAmount becomes the fixed price. It leaves isLastReceipt as it was.
     */
    private fun setPromoInPayment(payment: Payment) {
        // With no stored booking offer the payment is returned unchanged.
        val bookingOffered = PrefsUtil.getBookingOffered() ?: return

        if (bookingOffered.promoTypeId != null || bookingOffered.promoCodeId != null) {
            //This is half promo payment
            payment.isPartialPayment = true
            payment.promoCodeId = bookingOffered.promoCodeId
            payment.promoTypeId = bookingOffered.promoTypeId
            payment.tripAmount = bookingOffered.fixedPrice
            // Only a discounted price of zero or more replaces the partial amount; a value of -1
            // keeps whatever the builder set, and 0 sets the partial amount to 0.
            if (bookingOffered.discountedPrice > -1) {
                payment.partialPaymentAmount = bookingOffered.discountedPrice
            }
        }
    }

    /**
     * Used for general credit; the card number, partial amount, tip and discount are all null, so
     * the builder yields a final receipt with zero tip and discount unless a promo applies.
     */
    private fun getPaymentObject(
        tripEnd: TripStop,
        paymentMethod: PaymentMethod,
        businessId: Int?,
        referenceNo: String?
    ): Payment {
        return getPaymentObject(
            tripEnd,
            paymentMethod,
            businessId,
            referenceNo,
            null,
            null,
            null,
            null
        )
    }

    /**
     * Passes null for every optional value, so the result is a final, non-partial payment with
     * zero tip and discount, apart from any promo changes.
     */
    fun getPaymentObject(
        tripEnd: TripStop,
        paymentMethod: PaymentMethod,
        totalAmount: Double
    ): Payment {
        return getPaymentObject(
            tripEnd,
            paymentMethod,
            null,
            null,
            null,
            null,
            null,
            null
        )
    }

    /**
     * Because a partial amount is always passed, the resulting payment is always partial and never
     * the last receipt.
     */
    fun setPaymentWithTtCardNo(
        tripEnd: TripStop,
        paymentMethod: PaymentMethod,
        cardNo: String,
        partialPaymentAmount: Double
    ): Payment {
        return getPaymentObject(
            tripEnd,
            paymentMethod,
            null,
            null,
            cardNo,
            partialPaymentAmount,
            null,
            null
        )
    }

    /**
     * Carries only tip and discount; with no partial amount the builder marks the payment as the
     * last receipt.
     */
    fun getPaymentObject(
        tripEnd: TripStop,
        paymentMethod: PaymentMethod,
        tip: Double,
        discount: Double
    ): Payment {
        return getPaymentObject(
            tripEnd,
            paymentMethod,
            null,
            null,
            null,
            null,
            tip,
            discount
        )
    }

    /**
     * The single builder behind every overload; it reads the driver and tour id from preferences
     * and treats a null tip or discount as 0.0.
     */
    private fun getPaymentObject(
        tripStop: TripStop,
        paymentMethod: PaymentMethod,
        businessId: Int?,
        referenceNo: String?,
        creditCardNumber: String?,
        partialPaymentAmount: Double?,
        tip: Double?,
        discount: Double?
    ): Payment {
        val driver = PrefsUtil.getDriverObject()
        val tourId = PrefsUtil.getTourId()

        val payment = Payment()
        payment.tipAmount = tip ?: 0.0
        payment.tripDiscount = discount ?: 0.0
        payment.IsDiscountPercentage = false
        payment.SMSReceipt = driver.config.isTourReceipt
        payment.paymentTypeId = paymentMethod.id
        payment.creditCardNumber = creditCardNumber
        payment.tripStop = tripStop
        // This writes the tour id onto the caller's TripStop object itself, and it happens before
        // setTripStop so that call sees the updated stop.
        payment.tripStop.tourId = tourId.toLong()
        payment.setTripStop()
        payment.businessId = businessId
        payment.referenceNo = referenceNo

        // A partial amount alone decides the flags: present means partial and not last receipt,
        // absent means final.
        if (partialPaymentAmount != null) {
            payment.isLastReceipt = false
            payment.isPartialPayment = true
            payment.partialPaymentAmount = partialPaymentAmount
        } else {
            payment.isLastReceipt = true
            payment.isPartialPayment = false
        }
        // Runs last, so a promo can turn a payment the steps above marked final into a partial
        // one.
        setPromoInPayment(payment)
        return payment
    }

    /**
     * Zeroes the discount on the stop, then sends a final, non-wasted, non-TT-card payment
     * straight to updatePayment.
     */
    fun payWithVipps(context: Context, tripEnd: TripStop, paymentMethod: PaymentMethod) {
        tripEnd.tripDiscount = 0.0
        val payment = getPaymentObject(tripEnd, paymentMethod, tripEnd.tripAmount)
        payment.isLastReceipt = true
        updatePayment(
            context,
            false,
            false,
            tripEnd,
            payment
        )
    }

    /**
     * Falls back to the general credit method when none is selected; the !! throws if PaymentUtil
     * cannot find that method.
     */
    fun payGeneralCredit(
        context: Context,
        tripEnd: TripStop,
        gcPayingAmount: Double,
        selectedPaymentMethod: PaymentMethod?,
        businessId: Int?,
        refNumber: String,
        customer: CustomerDetailsItem?,
        argsModel: EndTripDialogArgsModel
    ) {
        val paymentMethod = selectedPaymentMethod ?: PaymentUtil.getPaymentMethod(
            PaymentMethodEnum.PAYMENT_TYPE_GENERAL_CREDIT
        )!!
        val payment = getPaymentObject(
            tripEnd,
            paymentMethod,
            businessId,
            refNumber
        )
        // For Nissy bookings with a customer, the payment becomes partial with the amount that
        // customer owes now; customerId!! throws if the customer has no id. Without a customer the
        // builder's final payment is kept.
        if (TourUtils.isNissyBooking) {
            if (customer != null) {
                payment.isLastReceipt = false
                payment.isPartialPayment = true
                payment.partialPaymentAmount = PaymentUtil.getTotalAmountPayableByNow(
                    PrefsUtil.getBookingOffered(),
                    argsModel,
                    customer,
                    selectedPaymentMethod
                ).toDouble()
                payment.customerId = customer.customerId!!
            }
        } else {
            if (TourStartedInfo.isGeneralCreditPaymentAllowed()) {
                // Partial only when the paid amount is below trip plus extras; e.g. trip 400,
                // extras 50, paying 300 gives a partial payment of 300, while paying 450 stays
                // final.
                if (gcPayingAmount < (tripEnd.tripAmount + ExtrasUtil.extraAmount)) {
                    payment.isLastReceipt = false
                    payment.isPartialPayment = true
                    payment.partialPaymentAmount = gcPayingAmount
                }
            }
        }
        updatePayment(
            context,
            false,
            false,
            tripEnd,
            payment
        )
    }

    /**
     * Builds a zero tip, zero discount final payment with the waste reason, and passes isWasted so
     * updatePayment zeroes tip and discount and the tour completes.
     */
    fun wasteTrip(
        context: Context,
        tripEnd: TripStop,
        selectedPaymentMethod: PaymentMethod?,
        reasonId: Int,
        reasonDescription: String
    ) {
        val paymentMethod = selectedPaymentMethod ?: PaymentUtil.getPaymentMethod(
            PaymentMethodEnum.PAYMENT_TYPE_WASTED_TRIP
        )!!
        val payment = getPaymentObject(
            tripEnd,
            paymentMethod,
            0.0,
            0.0
        )
        payment.reasonId = reasonId
        payment.reasonDescription = reasonDescription
        payment.isLastReceipt = true
        updatePayment(
            context,
            false,
            true,
            tripEnd,
            payment
        )
    }

    /**
     * Amounts arrive as whole Long values and are converted to Double for the payment.
     */
    fun pay(
        context: Context,
        tripEnd: TripStop,
        totalAmountPayable: Long,
        totalPayingAmount: Long,
        selectedPaymentMethod: PaymentMethod?,
        totalTipAmount: Long,
        totalDiscount: Long,
        argsModel: EndTripDialogArgsModel,
        customer: CustomerDetailsItem?,
        phoneNumber: String?
    ) {
        val extraAmount = ExtrasUtil.extraAmount

        val totalTripAmountWithDiscount = totalPayingAmount - totalDiscount
        val totalTripAmountWithDiscount_ = totalTripAmountWithDiscount.toDouble()

        // Adding extraAmount to both sides cancels out, so this only rejects a negative totalPayingAmount minus
        // totalDiscount; e.g. totalPayingAmount 100 with discount 120 gives -20 and shows the dialog.
        if ((totalTripAmountWithDiscount_ + extraAmount) < extraAmount) {
            InfoDialog().showDialog(context, "Amount can't be less than extras amount")
            return
        }

        // Mid-trip Nissy payments use the price without extras from the dialog args; otherwise the
        // payable amount less discount, e.g. 500 - 50 = 450.
        var _totalTripAmount = if (TourUtils.isNissyBooking && !argsModel.isTripEnding) {
            argsModel.priceDoubleWithoutExtras
        } else {
            totalAmountPayable.toDouble() - totalDiscount
        }
        // Written onto the stop before the builder runs, so the payment is built from these
        // values.
        tripEnd.apply {
            tripAmount = _totalTripAmount.toDouble()
            tripDiscount = totalDiscount.toDouble()

        }
        val bookingOffered = PrefsUtil.getBookingOffered()

        // selectedPaymentMethod!! throws when no method was chosen.
        val payment = getPaymentObject(
            tripEnd,
            selectedPaymentMethod!!,
            totalTipAmount.toDouble(),
            totalDiscount.toDouble()
        )

        // The payment is final only when the discounted paid amount covers the whole trip amount
        // and it is not a no-show; e.g. totalAmountPayable 500, totalPayingAmount 300, no discount gives a partial payment of
        // 300.
        if (totalTripAmountWithDiscount >= _totalTripAmount.toDouble() && !argsModel.isNoShow) {
            payment.isLastReceipt = true
            payment.isPartialPayment = false
        } else {
            payment.isPartialPayment = true
            payment.isLastReceipt = false
            payment.partialPaymentAmount = totalTripAmountWithDiscount_
        }

        // A customer without an id yields customerId -1, which skips the multi-customer block
        // below.
        customer?.let {
            payment.customerId =
                it.customerId ?: -1L
        }

        // On multi-customer bookings with a positive customer id the payment is always partial,
        // whatever was decided above.
        if (payment.customerId > 0 && bookingOffered?.isMultiCustomer == true) {
            payment.isLastReceipt = false
            payment.isPartialPayment = true

            if (customer != null) {
                payment.partialPaymentAmount =
                    PaymentUtil.getTotalAmountPayableByNow(
                        bookingOffered,
                        argsModel,
                        customer,
                        selectedPaymentMethod
                    ).toDouble()
                if (payment.partialPaymentAmount > _totalTripAmount.toDouble()) {
                    payment.tripAmount = payment.partialPaymentAmount
                }
            } else {
                // With no customer object, extras and tip are taken out of the discounted paid
                // amount; e.g. 600 - 50 - 20 = 530.
                payment.partialPaymentAmount =
                    totalTripAmountWithDiscount_ - ExtrasUtil.extraAmount - payment.tipAmount
            }
        }

        // The trip amount is reset to the computed value and raised only when the partial amount
        // exceeds it; e.g. trip 450 and partial 480 gives tripAmount 480.
        payment.tripAmount = _totalTripAmount.toDouble()
        if (payment.partialPaymentAmount > _totalTripAmount.toDouble()) {
            payment.tripAmount = payment.partialPaymentAmount
        }

        // A non-blank free card number zeroes the partial amount and records the card on the
        // payment.
        customer?.freeCardNumber?.let {
            if (it.isNotBlank()) {
                payment.partialPaymentAmount = 0.0
                payment.freeCardNumber = it
            }
        }

        payment.setMobileNumber(phoneNumber)


        // In the Alberen meter flow for bookings, the without-passenger time and distance come
        // from stored tour info and overwrite the stop's values; the !! throws if there is no tour
        // info.
        if (TaxiMeterUtil.isAlberenMeterFlow() && TourUtils.isBooking) {
            val driverTrip = PrefsUtil.getPrefTourInfo()!!
            // The stored time is "minutes:seconds" and is turned into seconds; e.g. "01:30" gives
            // 90. Throws if it is null or has no colon.
            val timeList =
                driverTrip.withoutPassengerBookingAlberenTime?.split(":")
            tripEnd.withoutPassengerTime =
                timeList!![0].toInt() * 60 + timeList[1].toInt()
            tripEnd.withoutPassengerKM =
                driverTrip.withoutPassengerBookingAlberenDistance
        }
        // Copied after the override above, so the payment carries the replaced without-passenger
        // values.
        payment.withPassengerTime = tripEnd.withPassengerTime
        payment.withPassengerKM = tripEnd.withPassengerKM
        payment.withoutPassengerTime = tripEnd.withoutPassengerTime
        payment.withoutPassengerKM = tripEnd.withoutPassengerKM

        // For Nissy, a no-show pays nothing partially, and a trip-ending payment forces the
        // computed trip amount back onto both payment and stop, then reruns setTripStop against
        // the changed stop.
        if (TourUtils.isNissyBooking) {
            if (argsModel.isNoShow) {
                payment.partialPaymentAmount = 0.0
            }
            if (argsModel.isTripEnding) {
                payment.tripAmount = _totalTripAmount.toDouble()
                tripEnd.tripAmount = _totalTripAmount.toDouble()
                payment.setTripStop()
            }
        }

        // Kept for paymentSuccess, which runs after the card or server flow finishes.
        this.customer = customer

        // Credit card and custom card methods go to a card SDK; every other method goes straight
        // to updatePayment. The map and a Firebase performance trace stored in CommonUtil are
        // started here.
        if (selectedPaymentMethod.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_CREDIT_CARD || selectedPaymentMethod.isCustomCard) {
            transactionObject = HashMap()
            transactionObject?.put("PaymentMethod", selectedPaymentMethod.name ?: "")
            transactionObject?.put("TourId", PrefsUtil.getTourId().toString())
            transactionObject?.put("SDKType", Constant.paymentSdkType?.name.toString())

            transactionObject?.put("InitTimeStamp", System.currentTimeMillis().toString())
            val paymentSdkType = Constant.paymentSdkType
            CommonUtil.cardTransactionTimeTrace = Firebase.performance.newTrace("CardTransaction")
            CommonUtil.cardTransactionTimeTrace?.start()
            CommonUtil.cardTransactionTimeTrace?.putMetric(
                "SDK_TYPE",
                paymentSdkType.type.toLong()
            )

            // HIPS uses CCPaymentNewSdk bound to HomeActivity (throws if it is null); any other
            // SDK type uses CCPayment. Both are charged the discounted paid amount plus extras,
            // e.g. 450 + 50 = 500, and told whether the method is a plain credit card.
            if (paymentSdkType == VehiclePaymentSdkEnum.HIPS) {
                CCPaymentNewSdk(HomeActivity.homeActivity!!)
                    .startCardTransaction(
                        tripEnd,
                        payment,
                        selectedPaymentMethod.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_CREDIT_CARD,
                        totalTripAmountWithDiscount_ + ExtrasUtil.extraAmount
                    )
            } else {
                CCPayment(context, tripEnd, payment).init(
                    selectedPaymentMethod.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_CREDIT_CARD,
                    ExtrasUtil.extraAmount + totalTripAmountWithDiscount_
                )
            }
        } else {
            updatePayment(
                context, false, false, tripEnd, payment
            )
        }
    }

    /**
     * Completes a payment before storage: start price, min price, price logs, extras, rounding,
     * promo and fare data, then an offline insert or a server call.
     */
    fun updatePayment(
        context: Context, isTtcard: Boolean, isWasted: Boolean, tripEnd: TripStop,
        payment: Payment
    ) {
        try {
            // Start price falls back from CommonUtil to the tour info's start price, then in the
            // Alberen flow to the price type start price times the car SP factor, each defaulting
            // to 1.0; e.g. 40 * 1.5 = 60. Any exception sets 0 and is reported to Crashlytics with
            // the tour id.
            payment.startPrice = CommonUtil.startPrice
            if (CommonUtil.startPrice <= 0) {
                payment.startPrice = PrefsUtil.getPrefTourInfo()?.startPrice?.toDouble() ?: CommonUtil.startPrice
                if (payment.startPrice <= 0 && TaxiMeterUtil.isAlberenMeterFlow()) {
                    val sp = PrefsUtil.getPrefTourInfo()?.fareBaseRates?.priceType?.startPrice ?: 1.0
                    payment.startPrice = sp * (PrefsUtil.getPrefTourInfo()?.fareBaseRates?.carsPrice?.SP ?: 1.0)
                }
            }
        } catch (ex: Exception) {
            payment.startPrice = 0.0
            FirebaseCrashlytics.getInstance().recordException(ex)
            FirebaseCrashlytics.getInstance()
                .setCustomKey("TourId", PrefsUtil.getTourId().toLong())
            FirebaseCrashlytics.getInstance()
                .log("E/TAG: UpdatePaymentMethodCommonUtil, StartPrice: " + CommonUtil.startPrice + ", valueSetInPayemntModel: " + payment.startPrice)
        }


        // Throws if tour info or its MIN_PRICE is null.
        payment.minPrice = PrefsUtil.getPrefTourInfo()?.MIN_PRICE!!
        payment.createdDate = DateTimeUtil.formatDate(Date())
        // When a current trip offline id exists, price logs and extras are limited to that trip;
        // otherwise they cover the whole tour. getAllExtras!! throws on a null result.
        val currentTripLocalTourId = CTripDao.getCurrentTripOfflineId()
        if (currentTripLocalTourId != null) {
            payment.tourPriceLog =
                PriceLogUtil.getPriceLogs(payment.tripStop.tourId, currentTripLocalTourId.toLong())
            payment.tourExtras =
                ArrayList(CExtrasDao.getAllExtras(payment.tripStop.tourId, currentTripLocalTourId.toLong())!!)
        } else {
            payment.tourPriceLog = PriceLogUtil.getPriceLogs(payment.tripStop.tourId)
            payment.tourExtras =
                ArrayList(CExtrasDao.getAllExtras(payment.tripStop.tourId)!!)
        }
        //For Description and AdditionalPrices
        if (TaxiMeterUtil.isAlberenMeterFlow()) {
            // The removed max-price reason is read only for bookings; otherwise the description
            // becomes null.
            val maxPriceAdditionalRemovedAmount = if (TourUtils.isBooking) {
                PrefsUtil.getMaxPriceAdditionalRemovedAmount()
            } else {
                null
            }
            payment.paymentExtrasDescription = maxPriceAdditionalRemovedAmount?.reason

            // Takes the first extra whose name contains "Taximeter", ignoring case, and sets its
            // amount to the Alberen payable extra (0.0 when absent). It also overwrites the global
            // ExtrasUtil.extraAmount, sets tripExtra and adds that shared Constant.extras item to
            // tourExtras.
            for (eachExtra in Constant.extras) {
                if (eachExtra.name.contains("Taximeter", true)) {
                    eachExtra.amount =
                        PrefsUtil.getPrefTourInfo()?.alberenExtraPayable ?: 0.0
                    ExtrasUtil.extraAmount = eachExtra.amount!!
                    payment.tripExtra = eachExtra.amount
                    eachExtra.tourId = payment.tourId?.toInt()!!
                    if (payment.tourExtras?.isEmpty() == true) {
                        payment.tourExtras = ArrayList()
                    }
                    payment.tourExtras.add(eachExtra)
                    break
                }
            }
            // Remove the taximeter extra from the trip amount
            if ((PrefsUtil.getPrefTourInfo()?.alberenExtraPayable ?: 0.0) > 0.0) {
                //CCPayment case
                if (payment.ccTransaction != null && payment.tripAmount == payment.ccTransaction.baseAmount.toDouble()) {
                    // Removes the extra when the trip amount equals the card transaction's base
                    // amount; e.g. 500 with a 50 extra becomes 450.
                    payment.tripAmount = payment.tripAmount - ExtrasUtil.extraAmount
                } else if (isTtcard) {
                    // TT card payments always have the extra removed here.
                    payment.tripAmount = payment.tripAmount - ExtrasUtil.extraAmount
                }
            }
        }
        // The half-payment flag saved here is what completeTour later checks; a final receipt also
        // zeroes its partial amount.
        if (payment.isLastReceipt) {
            PrefsUtil.saveIfHalfPaymentDone(false)
            payment.partialPaymentAmount = 0.0
        } else {
            PrefsUtil.saveIfHalfPaymentDone(true)
        }

        // Amounts are rounded to whole units, with halves going up, e.g. 449.5 becomes 450.
        payment.tripAmount = payment.tripAmount!!.roundToInt().toDouble()
        payment.partialPaymentAmount =
            Math.round(payment.partialPaymentAmount).toDouble()
        // Wasted trips never carry tip or discount, whatever the caller passed.
        if (!isWasted) {
            payment.tripDiscount = payment.tripDiscount!!.roundToInt().toDouble()
            payment.tipAmount = (payment.tipAmount.roundToInt()).toDouble()
        } else {
            payment.tripDiscount = 0.0
            payment.tipAmount = 0.0
        }

        //This is half promo payment
        val bookingOffered = PrefsUtil.getBookingOffered()
        // A positive promo amount overrides both amounts with the booking's fixed and discounted
        // prices; this runs after rounding and the final-receipt zeroing, so those values are
        // stored as given.
        if (bookingOffered != null) {
            val promoAmount = bookingOffered.promoAmount ?: 0.0
            if (promoAmount > 0.0) {
                payment.tripAmount = bookingOffered.fixedPrice
                payment.partialPaymentAmount = bookingOffered.discountedPrice
            }
        }

        // Outside the Alberen flow the fixed-price flag comes from TourUtils; inside it, the first
        // database fare type matching the tour info's fare type id (-1 when absent) decides, then
        // the tour info's flag, then false.
        payment.tripStop.isFixedPrice = TourUtils.isTourFixedPrice
        if (TaxiMeterUtil.isAlberenMeterFlow()) {
            var fareTypeList: List<FareType>? = null
            val fareTypeDao = MyRoomDatabase.instance.fareDao()
            if (fareTypeDao != null) {
                fareTypeList = fareTypeDao.getFareTypeList(
                    PrefsUtil.getPrefTourInfo()?.fareType?.fareTypeId
                        ?: -1
                )
            }

            val fareType = if (fareTypeList != null && fareTypeList.isNotEmpty()) {
                fareTypeList[0]
            } else null
            payment.tripStop.isFixedPrice =
                fareType?.IsFixedPrice ?: PrefsUtil.getPrefTourInfo()?.fareType?.IsFixedPrice
                        ?: false
        }

        // Only an unset fareTypeId is filled, and only when the fare in effect, preferring the one
        // from before a FareTypeDialog change, has the same name as the to-airport fare.
        if (payment.fareTypeId == null) {
            var fareType = PrefsUtil.getPrefTourInfo()?.fareType
            if (FareTypeDialog.beforeChangeFareTypeId != null) {
                fareType = CFareDao.getFareType(FareTypeDialog.beforeChangeFareTypeId!!)
                if (fareType == null) {
                    fareType = PrefsUtil.getPrefTourInfo()?.fareType
                }
            }

            if (fareType != null) {
                if (fareType.Name == FareSyncUtil.getToAirPortFare().Name) {
                    payment.fareTypeId = FareSyncUtil.getToAirPortFareTypeId()
                }
            }
        }

        // Partial Nissy payments are sent without extras, so the extras remain for the final
        // payment.
        if (payment.tourExtras?.isNotEmpty() == true && TourUtils.isNissyBooking && !payment.isLastReceipt) {
            payment.tourExtras?.clear()
        }

        // Offline, the payment is stored as not updated on the server, paid extras are cleared
        // against the inserted id, and completion runs at once rather than after the delay used
        // online.
        if (!ConnectivityUtil.isNetworkAvailable()) {
            payment.setUpdateOnServer(false)
            payment.meterPrice = PrefsUtil.getPrefTourInfo()?.METER_PRICE
            val id = CPaymentDao.insertPaymentObject(payment)
            PriceLogUtil.updatePriceLogOnServer(payment.tourPriceLog)
            if (payment.tourExtras?.isNotEmpty() == true && (!TourUtils.isNissyBooking || payment.isLastReceipt)) {
                ExtrasUtil.clearPaidExtras(PrefsUtil.getTourId(), id)
            }
            PrefsUtil.removeGCReceipt()

            OfflineUtil.updatePayment(
                context,
                isWasted,
                isTtcard,
                tripEnd,
                payment,
                CommonUtil.customerValue
            )
            if (payment.isLastReceipt || isWasted) {
                completeTour(tripEnd, isWasted)
            }
            if (TaxiMeterUtil.isAlberenMeterFlow() && TaxiMeterUtil.printReceipt) {
                CommonUtil.printReceipt(HomeActivity.homeActivity!!, payment, CTripDao.getTripForPrinter()!!)
            }
        } else {
            // Captured once so that show and hide act on the same dialog instance.
            val progressDialog = CommonUtil.progressDialog
            PaymentManager().updateTripPayment(payment, object : IRestResponse() {
                override fun onStart() {
                    if (progressDialog != null) progressDialog.show()
                }

                // The body is decoded as UTF-8 (throws if null), and the GC receipt is removed
                // before paymentResponseSuccess reads it.
                override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) {
                    CommonUtil.hideProgressDialog(progressDialog)
                    val result = String(responseBody!!, Charset.forName("UTF-8"))
                    PrefsUtil.removeGCReceipt()
                    paymentResponseSuccess(
                        context,
                        isTtcard,
                        isWasted,
                        tripEnd,
                        payment,
                        result
                    )
                    if (TaxiMeterUtil.isAlberenMeterFlow() && TaxiMeterUtil.printReceipt) {
                        CommonUtil.printReceipt(HomeActivity.homeActivity!!, payment, CTripDao.getTripForPrinter()!!)
                    }
                }

                // Nothing is done when no activity is running; otherwise the error is logged, the
                // dialog hidden and a retry message shown. No local copy of the payment is stored
                // on this path.
                override fun onFailure(
                    statusCode: Int, headers: Array<Header>?,
                    responseBody: ByteArray?, error: Throwable?
                ) {
                    if (AppUtils.getRunningActivity() == null) return
                    if (error != null) ErrorLogUtil.logError(
                        "Failure: CommonUtil Line 2417",
                        "Status Code:" + statusCode + " Message:" + error.message
                    ) else ErrorLogUtil.logError(
                        "Failure: CommonUtil Line 2417",
                        "Status Code:" + statusCode + " Message:updateTripPayment Error"
                    )
                    CommonUtil.hideProgressDialog(progressDialog)
                    SnackbarUtil.displaySnackbar(
                        context,
                        HomeActivity.view,
                        context.getString(R.string.payment_error_t_again)
                    )
                }
            })
        }
    }

    /**
     * Handles a server reply; it returns early when no activity is running, and only an exact
     * "true" body stores the payment as updated on the server.
     */
    fun paymentResponseSuccess(
        context: Context, isTtcard: Boolean, isWasted: Boolean, tripEnd: TripStop,
        payment: Payment, response: String?
    ) {
        if (AppUtils.getRunningActivity() == null) return

        // TourEnd stats are sent for final or wasted payments even when the reply is not "true".
        if (payment.isLastReceipt || isWasted) {
            ToursActionsUtil.sendStats(
                TaxiMeterStatsDataEventTypeEnum.TourEnd,
                PrefsUtil.getTourId().toLong()
            )
        }

        // A failure while storing is logged and the remaining steps still run.
        try {
            if ((response == "true")) {
                payment.setUpdateOnServer(true)
                payment.meterPrice = PrefsUtil.getPrefTourInfo()?.METER_PRICE
                val id = CPaymentDao.insertPaymentObject(payment)
                PriceLogUtil.updatePriceLogOnServer(payment.tourPriceLog)
                if (payment.tourExtras?.isNotEmpty() == true) {
                    if (TourUtils.isNissyBooking) {
                        if (payment.isLastReceipt)
                            ExtrasUtil.clearPaidExtras(PrefsUtil.getTourId(), id)
                    } else {
                        ExtrasUtil.clearPaidExtras(PrefsUtil.getTourId(), id)

                    }
                }
                PrefsUtil.removeEndTripDialogArgs()
                // A partial Nissy payment resumes the tour instead of ending it.
                if (TourUtils.isNissyBooking && !payment.isLastReceipt) {
                    ToursActionsUtil.resumeTour()
                }
            }
        } catch (ex: Exception) {
            ErrorLogUtil.logException(ex)
            ErrorLogUtil.logError("Exception: CommonUtill Line number 2359", ex.toString(), ex)
        }

        var gcReceipt = PrefsUtil.getGCReceipt()
        // An uploaded GC receipt is removed; one not yet uploaded is kept and marked as paid.
        if (gcReceipt != null) {
            if (gcReceipt.isUploaded) {
                PrefsUtil.removeGCReceipt()
            } else {
                gcReceipt.isPaymentDone = true
                PrefsUtil.saveGCReceipt(gcReceipt)
            }
        }

        OfflineUtil.updatePayment(
            context,
            isWasted,
            isTtcard,
            tripEnd,
            payment,
            CommonUtil.customerValue
        )

        // Completion is posted 2000 ms later on a Handler bound to the calling thread's Looper.
        if (payment.isLastReceipt || isWasted) {
            Handler().postDelayed({
                completeTour(tripEnd, isWasted)
            }, 2000)
        }
    }

    /**
     * Runs on the UI thread of the running activity and does nothing without one. The tour
     * completes when the trip amount is 0, no half payment is pending, or the trip was wasted;
     * exceptions are logged.
     */
    fun completeTour(tripEnd: TripStop, isWasted: Boolean) {
        AppUtils.getRunningActivity()?.runOnUiThread {
            try {
                if (tripEnd.tripAmount == 0.0 || !PrefsUtil.getIfHalfPaymentDone() || isWasted) {
                    ToursActionsUtil.completeTour(tripEnd)
                }
            } catch (ex: Exception) {
                ErrorLogUtil.logException(ex)
            }
        }
    }

    /**
     * Sends noShow for the customer stored by pay, if any; a partial payment on a non-fixed-price
     * tour also clears the current price log's id.
     */
    fun paymentSuccess(isPartial: Boolean) {
        if (customer != null) {
            PaymentFragment.multiCustomerActionsCallbacks?.noShow(customer!!)
        }
        if (isPartial) {
            if (!TourUtils.isTourFixedPrice) {
                PriceLogUtil.priceLog?.id = null
            }
        }
    }
}
