/*
 * Builds the list of payment methods a driver may choose when ending a tour, and works out how
 * much to charge at that point. Method choices come from the stored payment methods and the
 * booking offer in PrefsUtil, filtered by the tour flags in TourUtils, network state and whether a
 * half payment was already made; every path returns the list sorted by sequenceNumber. Amounts
 * start in getTotalAmountPayableByNow, which layers fixed-price, minimum-price, multi-customer and
 * deductible rules over the meter price and the payments CPaymentDao has recorded.
 * getTotalAmountPayableWithExtras and getPtTripEndingAmount build on that figure, and
 * getAmountToPayForThisTransaction caps a trip amount per customer. Constant.paymentMethods is
 * shared state that getPaymentMethodsForTourEnding and getAllPaymentMethods refresh from prefs
 * before use.
 */
package com.belvito.christianiataxidriver.ui.payment

import com.belvito.christianiataxidriver.database.daos.custom_daos.CPaymentDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CPriceLogDao
import com.belvito.christianiataxidriver.enums.PaymentMethodEnum
import com.belvito.christianiataxidriver.models.BusinessNoResult
import com.belvito.christianiataxidriver.models.PaymentMethod
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.ui.ExtrasUtil
import com.belvito.christianiataxidriver.ui.payment.payment_overview_dialog.end_trip_dialog.EndTripDialogArgsModel
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.CustomerDetailsItem
import com.belvito.christianiataxidriver.util.ConnectivityUtil
import com.belvito.christianiataxidriver.util.Constant
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.driver_app_utils.TenantUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.ranges.coerceAtLeast

object PaymentUtil {
    const val PRE_PAID = "Pre Paid"
    const val CUSTOM_CARD = "Custom Card"

    /**
     * Booking tours with a preferred general credit or cash method, or a prepaid booking, return
     * early with a short fixed list that always offers the wasted-trip method when it is stored.
     * Any other booking, and every non-booking tour, falls through to the general loop over all
     * stored methods. The Nissy step after the loop then narrows the result. A null customer only
     * matters in that Nissy step, where it takes the removal branch.
     */
    fun getPaymentMethodsForTourEnding(customer: CustomerDetailsItem?): ArrayList<PaymentMethod> {
        val methodsList = ArrayList<PaymentMethod>()
        // The general loop below reads Constant.paymentMethods, so this refresh must happen before
        // it or stale methods would be offered.
        Constant.paymentMethods = PrefsUtil.getPaymentMethods()
        val offeredBooking = PrefsUtil.getBookingOffered()
        //check if booking tour and get payment method
        if (TourUtils.isBooking) {
            // The preferred method is matched by id against the stored general credit method; if
            // that method is not stored, its id is null and this branch is not taken.
            if (offeredBooking?.prefferdPaymentMethod != null && offeredBooking.prefferdPaymentMethod == getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_GENERAL_CREDIT)?.id) {
                val noShowPaymentMethod = getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_WASTED_TRIP)
                val generalCreditPaymentMethod = getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_GENERAL_CREDIT)
                //add general credit method
                if (generalCreditPaymentMethod != null && !PrefsUtil.getIfHalfPaymentDone())
                    methodsList.add(generalCreditPaymentMethod)
                //add no show payment method
                if (noShowPaymentMethod != null)
                    methodsList.add(noShowPaymentMethod)
                return sortPaymentMethods(methodsList)
            } else if (offeredBooking?.prefferdPaymentMethod != null && offeredBooking.prefferdPaymentMethod == getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_CASH)?.id) {
                val cash = getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_CASH)
                val noShowPaymentMethod = getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_WASTED_TRIP)
                val generalCreditPaymentMethod = getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_GENERAL_CREDIT)
                val creditCardPayment = getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_CREDIT_CARD)
                //add cash method
                if (cash != null)
                    methodsList.add(cash)
                //add card
                if (creditCardPayment != null)
                    methodsList.add(creditCardPayment)
                //add general credit method
                if (generalCreditPaymentMethod != null && !PrefsUtil.getIfHalfPaymentDone())
                    methodsList.add(generalCreditPaymentMethod)
                //add no show payment method
                if (noShowPaymentMethod != null)
                    methodsList.add(noShowPaymentMethod)
                return sortPaymentMethods(methodsList)
            } else {
                // A booking that is neither general credit, cash nor prepaid skips this block and
                // gets the full filtered list from the loop below.
                if (offeredBooking?.isPrePaid == true) {
                    //add pre paid payment methods
                    val noShowPaymentMethod = getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_WASTED_TRIP)
                    // The booking's preferred method id is used when present, otherwise the id of
                    // the stored Vipps method.
                    val preferredPaymentMethod = getPaymentMethodById(
                        offeredBooking.prefferdPaymentMethod ?: getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_VIPPS)?.id!!
                    )

                    //add prefferd payment method
                    if (preferredPaymentMethod != null) methodsList.add(preferredPaymentMethod)
                    //add no show payment method
                    if (noShowPaymentMethod != null) methodsList.add(noShowPaymentMethod)
                    return sortPaymentMethods(methodsList)
                }
            }
        }

        // A null cache is treated as an empty list, giving an empty (or Nissy-trimmed) result
        // rather than a crash.
        for (paymentMethod in Constant.paymentMethods ?: arrayListOf()) {
            // After a half payment, the third-party types (Oslo card, TT card, general credit) are
            // skipped, except on Nissy bookings, where every method passes this check. For
            // example, with a half payment done, a TT card is dropped on a normal tour but kept on
            // a Nissy tour.
            if (!(PrefsUtil.getIfHalfPaymentDone() && is3rdPartyPaymentMethod(paymentMethod)) || TourUtils.isNissyBooking) {
                /*
                It is to allow completion of booking when
                booking payment + some installments have been done.
                Therefore, show rest payment methods if payment method is not 3rd party payment methods
                 */

                if (paymentMethod.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_VIPPS) {
                    //add vipps payment only for pre paid bookings
                    if (offeredBooking != null && offeredBooking.isPrePaid == true)
                        methodsList.add(paymentMethod)
                } else {

                    // Nissy-only methods are hidden outside Nissy bookings, even when online.
                    if (paymentMethod.isNissyPaymentMethod && !TourUtils.isNissyBooking) {
                        continue
                    }

                    // Offline, only methods with isOffline exactly true are offered; a null flag
                    // counts as not offline.
                    if (!ConnectivityUtil.isNetworkAvailable) {
                        if (paymentMethod.isOffline == true)
                            methodsList.add(paymentMethod)
                    } else {
                        // Because the check counts by the isCustomCard flag, the first custom card
                        // in stored order is kept and every later one is dropped.
                        if (paymentMethod.isCustomCard) {
                            //add custom card only one time
                            //loop to check list and verify and validate if it already exists
                            if (customCardEntryCount(methodsList) == 0)
                                methodsList.add(paymentMethod)
                        } else {
                            methodsList.add(paymentMethod)
                        }
                    }
                }
            }
        }

        // A Nissy customer whose deductible is exactly 0.0 gets only what removeAllOthers returns
        // for the Nissy free card type. Any other customer, including a null one, loses TT card,
        // wasted trip, Oslo card, custom card and Vipps.
        if (TourUtils.isNissyBooking) {
            if (customer?.amountDeductible == 0.0) {
                val nissyFreeCardMethods = PaymentMethod.removeAllOthers(methodsList, PaymentMethodEnum.PAYMENT_TYPE_NISSY_FREE_CARD)
                methodsList.clear()
                methodsList.addAll(nissyFreeCardMethods)
            } else {
                // Each call returns a new list, so the chain is reassigned step by step and
                // methodsList itself is left unchanged.
                var methodsList2 = removePaymentMethodFromList(PaymentMethodEnum.PAYMENT_TYPE_TT_CARD, methodsList)
                methodsList2 = removePaymentMethodFromList(PaymentMethodEnum.PAYMENT_TYPE_WASTED_TRIP, methodsList2)
                methodsList2 = removePaymentMethodFromList(PaymentMethodEnum.PAYMENT_TYPE_OSLO_CARD, methodsList2)
                methodsList2 = removePaymentMethodFromList(PaymentMethodEnum.PAYMENT_TYPE_CUSTOM_CARD, methodsList2)
                methodsList2 = removePaymentMethodFromList(PaymentMethodEnum.PAYMENT_TYPE_VIPPS, methodsList2)
                return sortPaymentMethods(methodsList2)
            }
        }
        return sortPaymentMethods(methodsList)
    }


    /**
     * Sorts in place, ascending by sequenceNumber, by comparing each position with every later one
     * and swapping when the later one is smaller. For example, sequences 3,1,2 become 1,3,2 and
     * then 1,2,3. It returns the same list instance, so callers' lists are mutated.
     */
    private fun sortPaymentMethods(methodsList: ArrayList<PaymentMethod>): ArrayList<PaymentMethod> {
        val length: Int = methodsList.size
        //sort paymentType array
        if (length > 0) {
            for (i in 0 until length) {
                for (j in i + 1 until methodsList.size) {
                    if (methodsList[i].sequenceNumber > methodsList[j].sequenceNumber) {
                        val temp = methodsList[i]
                        methodsList[i] = methodsList[j]
                        methodsList[j] = temp
                    }
                }
            }
        }
        return methodsList
    }

    /**
     * Returns how many entries already have the custom card flag; the caller only adds a custom
     * card when this is 0.
     */
    private fun customCardEntryCount(methodsList: ArrayList<PaymentMethod>): Int {
        var customCardCount = 0
        for (meth in methodsList) {
            if (meth.isCustomCard) {
                customCardCount++
            }
        }
        return customCardCount
    }

    /**
     * Refreshes the shared Constant.paymentMethods cache as a side effect, then returns the stored
     * methods read again from prefs.
     */
    fun getAllPaymentMethods(): ArrayList<PaymentMethod> {
        Constant.paymentMethods = PrefsUtil.getPaymentMethods()
        return PrefsUtil.getPaymentMethods()
    }


    /**
     * Null is treated as not third party. Only Oslo card, TT card and general credit count, which
     * drives the half-payment filter in getPaymentMethodsForTourEnding.
     */
    private fun is3rdPartyPaymentMethod(paymentMethod: PaymentMethod?): Boolean {
        if (paymentMethod == null) return false
        return paymentMethod.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_OSLO_CARD
                || paymentMethod.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_TT_CARD
                || paymentMethod.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_GENERAL_CREDIT
    }


    /**
     * Filters by the id CPaymentDao reports for the type, not by paymentMethodType, so only
     * entries with that exact id are removed. If nothing matches, a copy of the whole list is
     * returned.
     */
    fun removePaymentMethodFromList(
        methodType: PaymentMethodEnum,
        list: ArrayList<PaymentMethod>
    ): ArrayList<PaymentMethod> {
        val newListOfMethods = ArrayList<PaymentMethod>()
        val paymentMethodId = CPaymentDao.getIdOfPaymentMethod(methodType)
        for (method in list) {
            if (method.id != paymentMethodId) {
                newListOfMethods.add(method)
            }
        }

        return newListOfMethods
    }

    /**
     * Reads prefs on each call rather than the Constant cache. The loop does not stop at a match,
     * so with duplicate types the last stored one wins; it returns null when none match.
     */
    fun getPaymentMethod(pme: PaymentMethodEnum): PaymentMethod? {
        var paymentMethod: PaymentMethod? = null
        for (pMethod in PrefsUtil.getPaymentMethods()) {
            if (pMethod.paymentMethodType == pme) {
                paymentMethod = pMethod
            }
        }
        return paymentMethod
    }

    /**
     * Same lookup as getPaymentMethod but by id: the last match wins and null is returned when
     * nothing matches.
     */
    fun getPaymentMethodById(id: Int): PaymentMethod? {
        var paymentMethod: PaymentMethod? = null
        for (pMethod in PrefsUtil.getPaymentMethods()) {
            if (pMethod.id == id) {
                paymentMethod = pMethod
            }
        }
        return paymentMethod
    }


    /**
     * Returns the booking's no-show amount when every customer of the tour was a no-show.
     * Otherwise it returns what was already paid plus what is still payable, computed with no
     * customer and the Nissy method.
     */
    fun getPtTripEndingAmount(argsModel: EndTripDialogArgsModel) : Double {
        var ptTripAmount = 0.0
        val bookingOffered = PrefsUtil.getBookingOffered()

        //check if all customer were no show then use no show amount given in booking offer json
        if (CPaymentDao.allCustomersNoShow(PrefsUtil.getTourId())) {
            ptTripAmount = bookingOffered!!.NoShowAmount ?: 0.0
        }
        //if all customers not no show then set only full amount
        if (ptTripAmount == 0.0) {
            // This fallback also runs when all customers were no-shows but the no-show amount is
            // null or 0. For example, a price log total of 200 plus 150 still payable gives 350.0.
            val totalPreviouslyPaidAmount =
                CPriceLogDao.getTotalAmountPaidForTour(PrefsUtil.getTourId())
            ptTripAmount =
                (totalPreviouslyPaidAmount + getTotalAmountPayableByNow(
                    PrefsUtil.getBookingOffered(),
                    argsModel,
                    null,
                    getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_NISSY)
                )).toDouble()
        }
        return ptTripAmount
    }

    /**
     * Works in order: the Alberen booking rules, then the Alberen fixed-price tour flag, then a
     * base amount with an optional MIN_PRICE floor, and finally overrides for fixed-price tours
     * and multi-customer bookings. Earlier returns skip every later rule.
     */
    fun getTotalAmountPayableByNow(bookingOfferModel: BookingOfferModel?, argsModel: EndTripDialogArgsModel,
                                   customer: CustomerDetailsItem?, selectedPaymentMethod: PaymentMethod?): Long {

        // The sum of payments recorded for this tour, rounded, feeds the MIN_PRICE top-up rules
        // below.
        val sumOfPaymentsAlreadyDoneForThisTour = CPaymentDao.getAmountPaidAgainstThisTour(PrefsUtil.getTourId()).roundToLong()
        // Examples with a fixed price of 300: a trip of 350 returns 350 straight away; a trip of
        // 250 with no prior payments returns 250; a trip of exactly 300 returns the fixed price,
        // 300. A missing or zero fixed price with no prior payments falls through to the general
        // rules.
        if (TourUtils.isBooking && TaxiMeterUtil.isAlberenMeterFlow) {
            /**
             * Tenant: Alberen
             * if booking offer amount is less then the amount of trip, then user is charged the trip amount
             */
            if (PrefsUtil.getBookingOffered()!!.fixedPrice ?: 0.0 > 0.0) {
                if (argsModel.priceDoubleWithoutExtras.toDouble() > PrefsUtil.getBookingOffered()!!.fixedPrice!!) {
                    return argsModel.priceDoubleWithoutExtras
                }
            }

            //if payments were already done for this tour then the trip amount is charged as it is
            if ((CPaymentDao.getPaymentsByTourId(PrefsUtil.getTourId()) ?: arrayListOf()).isNotEmpty()
                && !TourUtils.isNissyBooking) {
                // Nissy bookings are excluded from this shortcut and go on to the fixed-price
                // comparison.
                return argsModel.priceDoubleWithoutExtras
            }

            val tripAmount = argsModel.priceDoubleWithoutExtras
            if (PrefsUtil.getBookingOffered()!!.fixedPrice ?: 0.0 > 0.0) {
                return if (tripAmount < PrefsUtil.getBookingOffered()!!.fixedPrice!!)
                    tripAmount
                else
                    PrefsUtil.getBookingOffered()!!.fixedPrice?.toLong() ?: tripAmount
            }
        }

        // A tour marked as Alberen fixed price is charged its meter amount, and no floor or
        // override applies.
        if (PrefsUtil.getPrefTourInfo()?.isFixedPriceAlberen == true) {
            return argsModel.priceDoubleWithoutExtras
        }

        // With a half payment done or a promo applied, the meter amount is used with no MIN_PRICE
        // floor.
        var totalPayable: Long = if (PrefsUtil.getIfHalfPaymentDone() || bookingOfferModel?.isPromoApplied() == true) {
            argsModel.priceDoubleWithoutExtras
        } else {
            //when under v15 uses the MIN_PRICE and ignores the calculation
            val taximeterConfigVersion = PrefsUtil.getTaximeterConfigs()?.version ?: ""
            // All digits of the taximeter config version are joined into one number, so "v15"
            // reads as 15 and "v9" as 9.
            val stringBuilder = StringBuilder()

            for (ch in taximeterConfigVersion) {
                if (ch.isDigit()) {
                    stringBuilder.append(ch)
                }
            }
            // The version is only parsed in the Alberen meter flow, because && stops early;
            // otherwise the floor always applies. A version with no digits fails to parse, and the
            // catch returns the meter amount without a floor.
            try {
                if (TaxiMeterUtil.isAlberenMeterFlow && stringBuilder.toString().toInt()>= 15) {
                    argsModel.priceDoubleWithoutExtras
                } else {
                    // The floor raises a meter amount of 80 to a MIN_PRICE of 100. A missing
                    // MIN_PRICE gives a floor of 0.
                    argsModel.priceDoubleWithoutExtras.coerceAtLeast(PrefsUtil.getPrefTourInfo()?.MIN_PRICE?.toLong() ?: 0L)
                }
            } catch (e: Exception) {
                argsModel.priceDoubleWithoutExtras
            }
        }

        //this is in case no payment was settle
        //and fixed price is to pay by passengers then will be charged according to set fixed price
        totalPayable = if (TourUtils.isTourFixedPrice &&
            (bookingOfferModel == null
                    || !bookingOfferModel.isPromoApplied())
            && !TenantUtil.isFixedPriceMultiCustomerTourTenant) {
            // For a fixed-price tour without a promo, and outside the multi-customer fixed-price
            // tenant, the tour's fixed price replaces everything computed above, including the
            // floor. A missing fixed price gives 0.
            PrefsUtil.getPrefTourInfo()?.fixedPrice ?: 0L
        } else if (bookingOfferModel != null && bookingOfferModel.isMultiCustomer) {
            when {
                //if only one customer then give as per paid adn remaining rule
                bookingOfferModel.customerDetails.size == 1 -> {
                    /*
                    if already paid amount is greater than MIN_PRICE
                    then charge as usual
                    else if remaining+paid >= MIN_PRICE
                    charge trip amount
                    else if remaining+paid < MIN_PRICE
                    charge MIN_PRICE minus the paid amount
                     */

                    val payableByMinPrice = when {
                        // With MIN_PRICE 100: paid 120 gives the trip amount; paid 30 plus a trip
                        // of 80 reaches 110, so 80 is charged; paid 30 plus a trip of 50 is only
                        // 80, so 100 - 30 = 70 is charged to reach the minimum.
                        sumOfPaymentsAlreadyDoneForThisTour > (PrefsUtil.getPrefTourInfo()?.MIN_PRICE ?: 0.0) ->
                            argsModel.priceDoubleWithoutExtras

                        sumOfPaymentsAlreadyDoneForThisTour + argsModel.priceDoubleWithoutExtras >= (PrefsUtil.getPrefTourInfo()?.MIN_PRICE
                            ?: 0.0) -> argsModel.priceDoubleWithoutExtras

                        sumOfPaymentsAlreadyDoneForThisTour + argsModel.priceDoubleWithoutExtras < (PrefsUtil.getPrefTourInfo()?.MIN_PRICE
                            ?: 0.0) -> (PrefsUtil.getPrefTourInfo()?.MIN_PRICE?.roundToLong() ?: 0L) - sumOfPaymentsAlreadyDoneForThisTour
                        else -> totalPayable

                    }

                    //do not charge more than the customer's deductible amount
                    if ((customer?.amountDeductible ?: 0.0) > 0.0
                        && payableByMinPrice > (customer?.amountDeductible ?: 0.0))
                        // A positive deductible caps the result: a payable of 70 with a deductible
                        // of 60 charges 60. A deductible of 0 or null leaves it uncapped.
                        customer?.amountDeductible?.toLong() ?: payableByMinPrice
                    else
                        payableByMinPrice
                }

                else -> {
                    // With several customers and no customer given, the whole trip amount is
                    // charged. A Nissy free card, or a deductible of exactly 0, charges 0. A
                    // positive deductible below the trip amount charges the rounded deductible, so
                    // a trip of 300 with a deductible of 120.4 charges 120. Otherwise the trip
                    // amount is charged.
                    if (bookingOfferModel.customerDetails.size > 1) {
                        when {
                            customer == null -> argsModel.priceDoubleWithoutExtras
                            selectedPaymentMethod?.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_NISSY_FREE_CARD -> 0L
                            else -> {
                                if (customer.amountDeductible == 0.0)
                                    customer.amountDeductible?.roundToLong() ?: 0L
                                else if (argsModel.priceDoubleWithoutExtras > (customer.amountDeductible ?: 0.0) && (customer.amountDeductible
                                        ?: 0.0) > 0.0
                                )
                                    if ((customer.amountDeductible
                                            ?: 0.0) > argsModel.priceDoubleWithoutExtras
                                    ) argsModel.priceDoubleWithoutExtras
                                    else
                                        (customer.amountDeductible ?: 0.0).roundToLong()

                                else
                                    argsModel.priceDoubleWithoutExtras
                            }
                        }
                    } else {

                        // This branch is reached only when customerDetails is empty. The no-show
                        // amount is truncated to a Long. Otherwise, with MIN_PRICE 100, paid 20
                        // and a trip of 50, the charge is 80.
                        if (CPaymentDao.allCustomersNoShow(PrefsUtil.getTourId())) {
                            //all customer of this tour were nno show
                            bookingOfferModel.NoShowAmount?.toLong() ?: 0L
                        } else {
                            if (argsModel.priceDoubleWithoutExtras + sumOfPaymentsAlreadyDoneForThisTour < (PrefsUtil.getPrefTourInfo()?.MIN_PRICE
                                    ?: 0.0)
                            ) {
                                (PrefsUtil.getPrefTourInfo()?.MIN_PRICE?.roundToLong() ?: 0L) - sumOfPaymentsAlreadyDoneForThisTour
                            } else {
                                argsModel.priceDoubleWithoutExtras
                            }

                        }
                    }
                }
            }
        } else if (TourUtils.isTourFixedPrice && bookingOfferModel?.isPromoApplied() != true) {
            // Reached when a fixed-price tour without a promo belongs to the multi-customer
            // fixed-price tenant but the booking is not multi-customer; it still charges the
            // tour's fixed price.
            PrefsUtil.getPrefTourInfo()?.fixedPrice ?: 0L
        } else totalPayable
        return totalPayable
    }

    fun getTotalAmountPayableWithExtras(bookingOfferModel: BookingOfferModel?, argsModel: EndTripDialogArgsModel,
                                        customer: CustomerDetailsItem?, selectedPaymentMethod: PaymentMethod?): Long {
        // Extras are added after all payable rules, so they are never capped by a deductible or
        // replaced by a fixed price.
        return getTotalAmountPayableByNow(bookingOfferModel, argsModel, customer, selectedPaymentMethod) + ExtrasUtil.getExtraAmount().roundToLong()
    }

    fun getAmountToPayForThisTransaction(tripAmount: Long, customer: CustomerDetailsItem?, selectedPaymentMethod: PaymentMethod?): Long {

        // A Nissy free card, or a deductible of exactly 0, gives 0. A positive deductible below
        // the trip amount gives the rounded deductible, so a trip of 250 with a deductible of 99.6
        // gives 100. A null customer or a null deductible gives the trip amount.
        return if (selectedPaymentMethod?.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_NISSY_FREE_CARD) {
            0
        } else if (customer?.amountDeductible == 0.0) {
            //free of payment customer individual amount is 0
            customer.amountDeductible!!.roundToInt().toLong()

        } else if (tripAmount > (customer?.amountDeductible ?: 0.0) &&
            ((customer?.amountDeductible ?: 0.0) > 0.0)
        ) (customer?.amountDeductible ?: 0.0).roundToInt().toLong()
        else tripAmount.toInt().toLong()
    }

    fun isDiscountAllowed(paymentMethodEnum: PaymentMethodEnum?): Boolean {
        // Only credit card and cash allow a discount; a null type gives false.
        return paymentMethodEnum == PaymentMethodEnum.PAYMENT_TYPE_CREDIT_CARD
                || paymentMethodEnum == PaymentMethodEnum.PAYMENT_TYPE_CASH
    }

    fun isPartialPaymentDone(): Boolean {
        val tourId = PrefsUtil.getTourId()
        // A tour id below 1 is treated as no active tour.
        if (tourId < 1) {
            return false
        }
        // Any recorded payment above 0 for the tour counts as a partial payment.
        return CPaymentDao.getAmountPaidAgainstThisTour(tourId) > 0.0
    }
    fun getBusinessFromBusinessId(businessId: Int, businesses: ArrayList<BusinessNoResult>): com.belvito.christianiataxidriver.models.BusinessNoResult? {
        // Returns the first business whose non-null id matches, or null for an empty list or no
        // match.
        for (result in businesses) {
            if (result.id != null && result.id == businessId) {
                return result
            }
        }
        return null
    }
}
