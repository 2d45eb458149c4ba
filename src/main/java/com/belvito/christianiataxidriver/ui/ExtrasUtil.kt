/*
 * Keeps trip extras in shared singleton state: the selectable extra types, the extras added to the
 * current tour, and a running total. Adding an extra stamps it with the tour, saves it through
 * CExtrasDao, takes it out of the selectable list and raises the total, which then notifies the
 * callback. After payment, clearPaidExtras wipes the trip's stored extras, moves the payable
 * amount to paid in the saved tour info, zeroes the totals and returns each added extra to the
 * selectable list. The other methods decide from prefs and tour type whether extras may be shown
 * or added.
 */
package com.belvito.christianiataxidriver.ui

import com.belvito.christianiataxidriver.database.daos.custom_daos.CExtrasDao
import com.belvito.christianiataxidriver.database.entities.room_entities.Extra
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStop
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.ui.add_extras.IExtrasAddedCallback
import com.belvito.christianiataxidriver.util.Constant
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil

object ExtrasUtil {

    var extrasListTypes: ArrayList<Extra>? = null
    var addedExtrasList: ArrayList<Extra>? = null


    fun addExtraInList(tourId: Long, myExtra: Extra, extraAddedCallback: IExtrasAddedCallback?) {
        // toInt keeps only the low 32 bits of the Long tourId.
        myExtra.tourId = tourId.toInt()
        addedExtrasList?.add(myExtra)
        CExtrasDao.insertExtraObject(myExtra)
        extrasListTypes?.remove(myExtra)
        updateTotal(myExtra, true, extraAddedCallback)
    }

    internal var tripStop: TripStop? = null

    var sum = 0.0
    fun getExtraAmount(): Double = extraAmount

    /**
     * Renames the JVM getter so it doesn't clash with the explicit getExtraAmount() above.
     */
    @get:JvmName("extraAmountValue")
    var extraAmount = 0.0
    /**
     * A null amount counts as 0. For example, with sum 10.0, adding a 5.5 extra gives 15.5 and
     * removing it gives 10.0 again; extraAmount copies sum before the callback fires.
     */
    fun updateTotal(extra: Extra, isAdded: Boolean, extraAddedCallback: IExtrasAddedCallback?) {
        if (isAdded) {
            sum += extra.amount ?: 0.0
        } else {
            sum -= extra.amount ?: 0.0
        }

        extraAmount = sum
        extraAddedCallback?.extraAdded()
    }

    fun clearPaidExtras(tripId: Long, paymentId: Long) {
        CExtrasDao.clearTripExtras(tripId)

        val prefTourInfo = PrefsUtil.getPrefTourInfo()
        // The outstanding Alberen amount becomes paid, then payable is zeroed.
        prefTourInfo?.alberenExtraPaid = prefTourInfo?.alberenExtraPayable
        prefTourInfo?.alberenExtraPayable = 0.0
        PrefsUtil.savePrefTourInfo(prefTourInfo)

        extraAmount = 0.0
        sum = 0.0

        if (addedExtrasList != null && !addedExtrasList!!.isEmpty()) {
            // Each extra is saved again under the payment id, detached from the tour with tourId
            // and tempId set to -1, and offered again as a type. A modified extra loses its amount
            // only after it is saved.
            for (extra: Extra in addedExtrasList!!) {
                extra.paymentId = paymentId
                extra.tourId = -1
                extra.tempId = -1
                CExtrasDao.insertExtraObject(extra)
                extrasListTypes!!.add(extra)

                if (extra.isModified) {
                    extra.amount = null
                }
            }
            addedExtrasList?.clear()
        }
    }


    fun showExtraButton(): Boolean {
        var isVisible = false

        val bookingOfferModel = PrefsUtil.getBookingOffered()
        // Nothing shows in the Alberen meter flow, before a customer is picked, or when no extras
        // are configured.
        if (!TaxiMeterUtil.isAlberenMeterFlow()
            && PrefsUtil.getPrefTourInfo()?.customerPicked != null
            && (Constant.extras?.size ?: 0) > 0
        ) {
            if (TourUtils.isTourFixedPriceWithStreetPick()) {
                isVisible = true
            } else if (bookingOfferModel != null && !TourUtils.isTourFixedPrice()) {
                // For Nissy bookings the button shows only when the offer has no customer details.
                isVisible = if (TourUtils.isNissyBooking()) {
                    bookingOfferModel.customerDetails.isNullOrEmpty()
                } else {
                    !bookingOfferModel.isTripSourceMobile()
                }
            } else if (!TourUtils.isTourFixedPrice()
                && (bookingOfferModel == null || !bookingOfferModel.isTripSourceMobile())
            ) {
                // This branch is reached only with no booking offer and a tour that isn't fixed
                // price, because an offer on a non-fixed-price tour goes to the branch above.
                isVisible = true
            }
        }

        return isVisible
    }

    /**
     * Unlike showExtraButton, this needs no picked customer or configured extras, and a
     * fixed-price tour always returns false.
     */
    fun isExtraAddableInTour(): Boolean {
        if (TaxiMeterUtil.isAlberenMeterFlow()) {
            return false
        }
        val bookingOfferModel = PrefsUtil.getBookingOffered()
        return (bookingOfferModel != null && !TourUtils.isTourFixedPrice() && !bookingOfferModel.isTripSourceMobile())
                || (bookingOfferModel == null && !TourUtils.isTourFixedPrice())
    }

    /**
     * Returns the first entry in Constant.extras whose id matches the driver's configured default;
     * a missing or non-positive id gives null.
     */
    fun getDefaultExtra (): Extra? {
        //1. find preselected Extra from Prefs
        var extraId = PrefsUtil.getDriverObject()?.config?.defaultExtraId ?: 0

        //2. now compare the id with extra-item in extraList
        if (extraId > 0) {
            for (extra: Extra in Constant.extras) {
                if (extra.id != null && extra.id == extraId) {
                    return extra
                }
            }
        }

        return null
    }

    /**
     * Uses the same lookup for any id, but also returns null when Constant.extras is null or
     * empty.
     */
    fun gettExtraViaId(extraId: Int): Extra? {
        //now compare the id with extra-item in extraList
        if (extraId > 0 && !Constant.extras.isNullOrEmpty()) {
            for (extra: Extra in Constant.extras) {
                if (extra.id != null && extra.id == extraId) {
                    return extra
                }
            }
        }

        return null
    }
}
