/*
 * Keeps a tour's fare record split into price-log segments, with the shared priceLog holding the
 * open one. Each fare event closes that segment by filling its end time, end km and calculated
 * prices and saving it, then opens a new one whose start and end both equal the current tour time
 * and distance. When createPriceLog is asked to do both, it closes before it opens, and
 * breakPointLogic calls it when distance or time passes a price breakpoint. Tour state is read
 * from and written back to PrefsUtil, base rates and stored segments come from CFareDao and
 * CPriceLogDao, and the trailing functions pass straight through to CPriceLogDao.
 */
package com.belvito.christianiataxidriver.util

import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.database.daos.custom_daos.CFareDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CPriceLogDao
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceLog
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceTypeBreakpoints
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.legal.fare.FareSyncUtil
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.tour.TourStartedInfo
import com.belvito.christianiataxidriver.tour.newTour.ResumeTourUtil
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.tour.newTour.dialogs.fare_type_dialog.FareTypeDialog
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import timber.log.Timber
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object PriceLogUtil {

    /**
     * The open segment shared by every function here; it stays set after being saved and is
     * replaced only when createPriceLog(Int) builds a new one.
     */
    var priceLog: PriceLog? = null

    fun createPriceLog(addPreviousPriceLog: Boolean, createPriceLog: Boolean, eventOccurred: Int?) {

        if (addPreviousPriceLog) {
            addPreviousPriceLog()
        }

        if (createPriceLog) {
            if (eventOccurred == null) throw Exception("Event Type Can't be null while creating price log")
            // lastConditionalDataSentTime is reset to 0 only when a new segment is actually
            // opened, not when one is merely closed.
            CommonUtil.lastConditionalDataSentTime = 0
            createPriceLog(eventOccurred)
        }
    }

    private fun addPreviousPriceLog() {

        // End time is the tour clock as two-digit minutes and seconds, e.g. 7 minutes 5 seconds
        // gives "07:05".
        priceLog?.endTime = "" + String.format(Locale.getDefault(), "%02d", PrefsUtil.getPrefTourInfo()?.minutes) + ":" + String.format(Locale.getDefault(), "%02d", PrefsUtil.getPrefTourInfo()?.seconds)
        // A fare type captured before a fare change takes precedence, so the closed segment keeps
        // the fare it ran under; the id is cleared so it serves one close only.
        val temp = FareTypeDialog.beforeChangeFareTypeId
        val fare = if (temp != null) CFareDao.getFareType(FareTypeDialog.beforeChangeFareTypeId!!) ?: PrefsUtil.getPrefTourInfo()?.fareType else PrefsUtil.getPrefTourInfo()?.fareType
        FareTypeDialog.beforeChangeFareTypeId = null

        priceLog?.tourId = PrefsUtil.getTourId().toLong()

        // The double-bang throws if no tour info is stored, before anything is saved.
        priceLog?.kmPriceCalculated = PrefsUtil.getPrefTourInfo()?.KM_PRICE!!
        priceLog?.timePriceCalculated = PrefsUtil.getPrefTourInfo()?.TIME_PRICE!!

        priceLog?.fareTypeId = fare?.fareTypeId
        // A segment whose fare name matches the to-airport fare is stored under that fare's
        // dedicated type id instead.
        if (fare?.Name == FareSyncUtil.getToAirPortFare().Name) {
            priceLog?.fareTypeId = FareSyncUtil.getToAirPortFareTypeId()
        }

        priceLog?.kmPrice = PrefsUtil.getPrefTourInfo()?.fareBaseRates?.priceType?.kmPrice ?: 0.0
        priceLog?.timePrice = PrefsUtil.getPrefTourInfo()?.fareBaseRates?.priceType?.timePrice ?: 0.0


        // Start km comes from the last saved segment's end km, so saved segments chain without
        // gaps; with none saved, the start km set at creation stays.
        val pendingPriceLog = CPriceLogDao.getLastPriceLog(PrefsUtil.getTourId().toLong())
        if (pendingPriceLog != null) {
            priceLog?.startKm = pendingPriceLog.endKm
        }

        priceLog?.endKm = TourStartedInfo.distanceInKm

        // Both branches below give the sum of the km and time prices, e.g. 12.5 + 3.0 = 15.5.
        var price = (priceLog?.kmPriceCalculated ?: 0.0) + (priceLog?.timePriceCalculated ?: 0.0)


        if (PrefsUtil.getBookingOffered() != null && PrefsUtil.getBookingOffered().isMultiCustomer) {
            priceLog?.priceCalculated = price
        } else {
            price = (priceLog?.kmPriceCalculated ?: 0.0) + (priceLog?.timePriceCalculated ?: 0.0)
            priceLog?.priceCalculated = price
        }
        // In the meter flow for non-Nissy bookings, the meter price without extras replaces that
        // sum when tour info provides it.
        if (TaxiMeterUtil.isAlberenMeterFlow && !TourUtils.isNissyBooking) {
            if (priceLog != null) {
                priceLog?.priceCalculated = PrefsUtil.getPrefTourInfo()?.METER_PRICE_WITH_OUT_EXTRAS
                        ?: priceLog?.priceCalculated ?: 0.0


            }
        }

        // The value returned by the insert is kept as the segment's id.
        priceLog?.let {
            priceLog?.id = savePriceLog(it)
        }

    }

    private fun createPriceLog(eventOccurred: Int) {
        var pickUpTime: String
        // isResumed must be non-null here. On a resumed tour the new segment starts where the
        // saved one ended, re-padded so "5:7" becomes "05:07"; with no saved segment, or no end
        // time on it, it starts at "00:00".
        pickUpTime = if (ResumeTourUtil.isResumed!!) {
            ResumeTourUtil.tPriceLog?.let {
                pickUpTime = ResumeTourUtil.tPriceLog?.endTime ?: "00:00"
                val arr = pickUpTime.split(":".toRegex())
                pickUpTime = String.format(Locale.getDefault(), "%02d", arr[0].toInt()) + ":" + String.format(Locale.getDefault(), "%02d", arr[1].toInt())
                pickUpTime
            } ?: kotlin.run {
                pickUpTime = String.format(Locale.getDefault(), "%02d", 0) + ":" + String.format(Locale.getDefault(), "%02d", 0)
                pickUpTime
            }
        } else {
            // Otherwise the segment starts at the current tour clock.
            pickUpTime = "" + String.format(Locale.getDefault(), "%02d", PrefsUtil.getPrefTourInfo()?.minutes) + ":" + String.format(Locale.getDefault(), "%02d", PrefsUtil.getPrefTourInfo()?.seconds)
            pickUpTime
        }


        var today: Date
        try {
            today = Date()
            // Move one minute ahead when the current time reads 23:59 or 00:00
            if (today.toString().contains("23:59") || today.toString().contains("00:00")) {
                today = Date(today.time + 60000)
            }
            val tourInfo = PrefsUtil.getPrefTourInfo()
            tourInfo?.let {
                // Base rates are refreshed for the fare type, the seat count (0 if unknown) and
                // the possibly shifted time before any segment is built.
                tourInfo.fareBaseRates = CFareDao.getBaseRate(tourInfo.fareType?.fareTypeId, tourInfo.seatingCapacity
                        ?: 0, today)
            }
            PrefsUtil.savePrefTourInfo(tourInfo)
        } catch (e: Exception) {
            // If base rates cannot be loaded, the driver is told the fare cannot be selected,
            // resume state is cleared and no new segment is made, so priceLog still holds the
            // previous one. Failures while reporting, including a missing running activity, are
            // swallowed.
            try {
                val runningActivity = AppUtils.runningActivity!!
                runningActivity.runOnUiThread {
                    DialogUtil.showDialog(runningActivity, runningActivity.getString(R.string.fare_cannot_be_selected), null, true, true, false, null)
                }
                ErrorLogUtil.logException(e)
                FirebaseAnalyticsUtil.logOnServer("CFareDao.getBaseRate", CFareDao.map.toString())
                Timber.e("Fare Base Object: %s", CFareDao.map.toString())
            } catch (ignored: Exception) {
            }
            ResumeTourUtil.isResumed = false
            ResumeTourUtil.tPriceLog = null
            return

        }

        // Worked example: a calculated tour price of 40.0 and CPriceLogDao.getPrice returning 25.0
        // gives totalPrice 15.0, which is passed as the argument after the category id. A null
        // from getPrice throws here.
        val totalPrice = (PrefsUtil.getPrefTourInfo()?.price?.calculatedPrice ?: 0.0) - (CPriceLogDao.getPrice(PrefsUtil.getTourId().toLong())!!)


        try {
            val today1 = Date()
            // Start and end time and start and end km get the same values, so the segment opens
            // with zero length and is completed later by addPreviousPriceLog. The last argument
            // marks it waiting or running from the booking's customers, using an empty list when
            // there is no booking.
            priceLog = PriceLog(PrefsUtil.getTourId().toLong(),
                    pickUpTime,
                    pickUpTime,
                    TourStartedInfo.distanceInKm,
                    TourStartedInfo.distanceInKm,
                    PrefsUtil.getPrefTourInfo()?.fareBaseRates?.priceType?.kmPrice
                            ?: 0.0,
                    PrefsUtil.getPrefTourInfo()?.fareBaseRates?.priceType?.timePrice
                            ?: 0.0,
                    eventOccurred,
                    null,
                    PrefsUtil.getPrefTourInfo()?.fareBaseRates?.priceType?.priceTypeId,
                    PrefsUtil.getPrefTourInfo()?.fareBaseRates?.dateCategory?.priceCategoryId,
                    totalPrice,
                    PrefsUtil.getPrefTourInfo()?.fareType?.fareTypeId,
                    DateTimeUtil.formatDate(today1),
                    PrefsUtil.getPrefTourInfo()?.seatingCapacity
                            ?: 0,
                    if (MultiCustomerActionUtils.isWaiting(PrefsUtil.getBookingOffered()?.customerDetails ?: ArrayList())) Constant.WaitingFareType.Waiting.code else Constant.WaitingFareType.Running.code)

            /*Checking if fare type change event then update fare in prefs*/
            if (eventOccurred == CommonUtil.FARE.DATE_CATEGORY_CHANGED.ordinal || eventOccurred == CommonUtil.FARE.PRICE_RANGE_CHANGED.ordinal) {
                // Date-category and price-range events reload base rates for the current moment,
                // so the rates that follow match the new category or range.
                val tourInfo = PrefsUtil.getPrefTourInfo()
                tourInfo?.let {
                    tourInfo.fareBaseRates = CFareDao.getBaseRate(PrefsUtil.getPrefTourInfo()?.fareType?.fareTypeId!!,
                            PrefsUtil.getPrefTourInfo()?.seatingCapacity ?: 0, Date())
                }
                PrefsUtil.savePrefTourInfo(tourInfo)
            } else if (eventOccurred == CommonUtil.FARE.BREAKPOINT_REACHED.ordinal) {
                // A breakpoint event applies the last stored breakpoint's rates to the segment
                // just created.
                val breakPoints = PrefsUtil.getBreakPoints()
                changesInPriceLog(eventOccurred, getLastReachedBreakPoint(breakPoints))
            }
        } catch (e: Exception) {
            // priceLog may already point at the new segment when this runs.
            ErrorLogUtil.logException(e)
            e.printStackTrace()
            FirebaseAnalyticsUtil.logOnServer("CFareDao.getBaseRate", CFareDao.map.toString())
            Timber.e("Fare Base Object: %s", CFareDao.map.toString())
            ResumeTourUtil.isResumed = false
            ResumeTourUtil.tPriceLog = null
        }

    }

    /**
     * Only the breakpoint event changes anything. The breakpoint's km and time prices overwrite
     * both the open segment and the tour's stored price type, so later calculations use them. A
     * null breakpoint or a null price throws.
     */
    fun changesInPriceLog(eventOccurred: Int, priceTypeBreakpoints: PriceTypeBreakpoints?) {
        if (eventOccurred == CommonUtil.FARE.BREAKPOINT_REACHED.ordinal) {
            val tourInfo = PrefsUtil.getPrefTourInfo()

            this.priceLog?.breakPointId = priceTypeBreakpoints?.breakPointId
            this.priceLog?.kmPrice = priceTypeBreakpoints?.kmPrice!!
            this.priceLog?.timePrice = priceTypeBreakpoints!!.timePrice!!


            tourInfo?.fareBaseRates?.priceType?.kmPrice = priceTypeBreakpoints!!.kmPrice!!
            tourInfo?.fareBaseRates?.priceType?.timePrice = priceTypeBreakpoints!!.timePrice!!

            priceTypeBreakpoints!!.IsBreakpointApplied = true
            PrefsUtil.savePrefTourInfo(tourInfo)
        }
    }

    /**
     * Returns the final list entry, or a new empty PriceTypeBreakpoints when the list is null or
     * empty, so the result is never null.
     */
    fun getLastReachedBreakPoint(breakPoints: ArrayList<PriceTypeBreakpoints>?): PriceTypeBreakpoints {
        var lastBreakPoint = PriceTypeBreakpoints()
        if ((breakPoints?.size ?: 0) > 0) {
            lastBreakPoint = breakPoints!!.last()
        }
        return lastBreakPoint
    }

    fun breakPointLogic(distance: Double, duration: Long) {
        val tourInfo = PrefsUtil.getPrefTourInfo()
        // A distance or duration of zero or less is replaced by the with-passenger distance or
        // time since pickup; duration is in seconds.
        val finalDistance = if (distance <= 0) TourUtils.getWithPassengerKM(tourInfo?.customerPicked) else distance
        val finalDuration = if (duration <= 0) {
            val formatedWithPassengerTime = TourUtils.getFormatedWithPassengerTime(tourInfo?.customerPicked)
            TourUtils.getWithPassengerTime(formatedWithPassengerTime).toLong()
        } else duration

        val breakPoints = tourInfo?.fareBaseRates?.priceTypeBreakpointsList
        if (breakPoints != null && breakPoints.size > 0) {
            // Breakpoints are scanned from last to first, and each branch that acts ends the scan,
            // so at most one is acted on per call.
            for (index in breakPoints.withIndex().reversed()) {
                val breakPoint = index.value
                // A breakpoint qualifies when a non-zero afterKm has been reached, or when a
                // non-"0.0" afterTime is reached by whole elapsed minutes. For example, afterTime
                // "10" with 605 seconds gives 10 <= 10 and qualifies, while 599 seconds gives 9
                // and does not.
                if ((breakPoint.afterKm ?: 0.0) != 0.0 && (breakPoint.afterKm ?: 0.0) <= finalDistance ||
                        (breakPoint.afterTime ?: "0.0") != "0.0" && (breakPoint.afterTime ?: "0.0").toFloat() <= TimeUnit.SECONDS.toMinutes(finalDuration)) {
                    if (!PrefsUtil.isBreakPointApplied(breakPoint)) {
                        PrefsUtil.addBreakPoint(breakPoint)
                        // During a normal tour the open segment is closed and a new one started.
                        // While a trip is resuming, only the in-memory segment takes the new rates
                        // and nothing is saved.
                        if (!CommonUtil.isTripResume) {
                            createPriceLog(true, true, CommonUtil.FARE.BREAKPOINT_REACHED.ordinal)
                            break
                        } else {
                            this.priceLog?.breakPointId = breakPoint.breakPointId
                            this.priceLog?.kmPrice = breakPoint.kmPrice!!
                            this.priceLog?.timePrice = breakPoint.timePrice!!
                            break
                        }
                    }
                }
                // Runs whether or not this breakpoint qualified: an already applied breakpoint for
                // the current price type re-imposes its rates on the segment and tour info, and
                // the scan stops.
                if (PrefsUtil.isBreakPointApplied(breakPoint) && breakPoint.priceTypeId == tourInfo?.fareBaseRates?.priceType?.priceTypeId) {
                    changesInPriceLog(CommonUtil.FARE.BREAKPOINT_REACHED.ordinal, breakPoint)
                    break
                }
            }

        }
    }

    /**
     * These delegate to CPriceLogDao with no extra logic.
     */
    fun getPriceLogs(tourId: Long) = CPriceLogDao.getPriceLogs(tourId)
    fun getPriceLogs(tourId: Long, tempId: Long) = CPriceLogDao.getPriceLogs(tourId, tempId)
    fun updatePriceLogOnServer(priceLogs: List<PriceLog>) = CPriceLogDao.updatePriceLogOnServer(priceLogs)
    fun savePriceLog(priceLog: PriceLog) = CPriceLogDao.insertPriceLogObject(priceLog)
    fun savePriceLogs(priceLogs: List<PriceLog>) = CPriceLogDao.insertPriceLogsList(priceLogs)
    fun getEndTime(tourId: Long) = CPriceLogDao.getEndTime(tourId)
    fun getEndDistance(tourId: Long) = CPriceLogDao.getEndDistance(tourId)
    fun getPriceLogCountByTourId(tourId: Long): Int = CPriceLogDao.getPriceLogCountByTourId(tourId)
    fun removeLastInsertedPriceLog(id: Long) = CPriceLogDao.removeLastInsertedId(id)


}
