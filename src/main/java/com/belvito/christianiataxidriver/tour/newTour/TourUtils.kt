/*
 * Answers questions about the current tour by combining the in-memory TourBuilder.tour with state
 * stored through PrefsUtil: the tour id, the tour info with its TourType, and the offered booking.
 * Each yes/no check exists as a property and as a same-named function that returns it.
 * bookingCancelled tears a tour down step by step and then tells the driver why. The remaining
 * helpers split TourStartedInfo.distanceInKm into legs with and without a passenger, and turn
 * colon-separated time strings into a single number, such as "01:30" into 90.
 */
package com.belvito.christianiataxidriver.tour.newTour

import androidx.appcompat.app.AlertDialog
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.enums.DialogEnum
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.models.DistanceTime
import com.belvito.christianiataxidriver.models.MeterModel
import com.belvito.christianiataxidriver.service.signalR.TripCancellationNotifyModel
import com.belvito.christianiataxidriver.tour.OfflineUtil
import com.belvito.christianiataxidriver.tour.TourStartedInfo
import com.belvito.christianiataxidriver.tour.newTour.dialogs.fare_type_dialog.FareTypeDialog
import com.belvito.christianiataxidriver.tour.newTour.dialogs.seating_capacity_dialog.SeatingCapacityDialog
import com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog.CustomerStateEnum
import com.belvito.christianiataxidriver.ui.left_menu_main.AvailableDateTimeEventBusModel
import com.belvito.christianiataxidriver.ui.sub_menu.SubMenuEventEnum
import com.belvito.christianiataxidriver.ui.zones_and_maps.ZoneAndMapsActionsEventBusModel
import com.belvito.christianiataxidriver.util.BookingOfferedStatusUpdateUtil
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.TourLogUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * A stateless singleton: every check reads TourBuilder and PrefsUtil again on each call, so
 * results follow the stored state as soon as it changes.
 */
object TourUtils {

    fun isOnTour(): Boolean = isOnTour

    /**
     * The getter of a Boolean property named isOnTour compiles to isOnTour(), which would clash
     * with the function above, so the getter is given its own JVM name; the same holds for each
     * JvmName below.
     */
    @get:JvmName("isOnTourValue")
    val isOnTour: Boolean
        get() = if (TourBuilder.tour != null && PrefsUtil.getTourId() > 0) true else false

    fun isTourFixedPriceWithStreetPick(): Boolean = isTourFixedPriceWithStreetPick

    @get:JvmName("isTourFixedPriceWithStreetPickValue")
    val isTourFixedPriceWithStreetPick: Boolean
        get() {
            // With no in-memory tour this is false even when prefs still hold street-pick tour
            // info.
            return if (TourBuilder.tour == null){
                false
            } else{
                // Missing tour info or tourType makes the safe-call comparison false, so the
                // result is false rather than an exception.
                if (PrefsUtil.getPrefTourInfo()?.tourType?.tourSourceType == TourEnums.TourSourceType.STREET_PICK){
                    if (PrefsUtil.getPrefTourInfo()?.tourType?.tourPriceType == TourEnums.TourPriceType.FIXED_PRICE){
                        true
                    } else{
                        false
                    }

                } else{
                    false
                }

            }
        }

    /**
     * Same check as the fixed-price street-pick one, but for DYNAMIC_PRICE; it has no function
     * wrapper, so Java callers reach it only through its default getter.
     */
    val isTourDynamicPriceWithStreetPick: Boolean
        get() {
            return if (TourBuilder.tour == null){
                false
            } else{
                if (PrefsUtil.getPrefTourInfo()?.tourType?.tourSourceType == TourEnums.TourSourceType.STREET_PICK){
                    if (PrefsUtil.getPrefTourInfo()?.tourType?.tourPriceType == TourEnums.TourPriceType.DYNAMIC_PRICE){
                        true
                    } else{
                        false
                    }

                } else{
                    false
                }

            }
        }

    fun isTourFixedPrice(): Boolean = isTourFixedPrice

    @get:JvmName("isTourFixedPriceValue")
    val isTourFixedPrice: Boolean
        get() {
            return if (TourBuilder.tour == null){
                false
            } else{
                // Unlike the street-pick variants, any source type counts here, so fixed-price
                // bookings are included.
                if (PrefsUtil.getPrefTourInfo()?.tourType?.tourPriceType == TourEnums.TourPriceType.FIXED_PRICE){
                    true
                } else{
                    false
                }

            }
        }

    fun isTripStarted(): Boolean = isTripStarted

    @get:JvmName("isTripStartedValue")
    val isTripStarted: Boolean
        get() = if (TourBuilder.tour != null || PrefsUtil.getTourId() > 0) true else false

    fun isStreetPick(): Boolean = isStreetPick

    @get:JvmName("isStreetPickValue")
    val isStreetPick: Boolean
        get() {
            return if (TourBuilder.tour == null){
                false
            } else{
                // A stored offered booking wins over the tour type, so street pick is reported
                // only when no booking is stored.
                if (PrefsUtil.getBookingOffered() == null){
                    if (PrefsUtil.getPrefTourInfo()?.tourType?.tourSourceType == TourEnums.TourSourceType.STREET_PICK){
                        true
                    } else{
                        false
                    }
                } else{
                    false
                }
            }
        }

    /**
     * Looks only at the given type, with no tour or booking check; a null type gives false.
     */
    fun isStreetPick(tourType: TourType?): Boolean {
        return if (tourType?.tourSourceType == TourEnums.TourSourceType.STREET_PICK){
            true
        } else{
            false
        }
    }

    fun isBooking(): Boolean = isBooking

    @get:JvmName("isBookingValue")
    val isBooking: Boolean
        get() {
            return if (TourBuilder.tour == null){
                false
            } else{
                // Needs both the BOOKING source type and a stored offered booking.
                if (PrefsUtil.getPrefTourInfo()?.tourType?.tourSourceType == TourEnums.TourSourceType.BOOKING){
                    PrefsUtil.getBookingOffered() != null
                } else{
                    false
                }
            }
        }

    fun isNissyBooking(): Boolean = isNissyBooking

    @get:JvmName("isNissyBookingValue")
    val isNissyBooking: Boolean
        get() {
            return if (TourBuilder.tour == null){
                false
            } else{
                // Unlike isBooking, this does not require a stored offered booking.
                if (PrefsUtil.getPrefTourInfo()?.tourType?.tourSourceType == TourEnums.TourSourceType.BOOKING){
                    if (PrefsUtil.getPrefTourInfo()?.tourType?.tourCustomerType == TourEnums.TourCustomerType.NISSY){
                        true
                    } else{
                        false
                    }
                } else{
                    false
                }
            }
        }

    fun isAnyCustomerPickedInNissyTour(): Boolean = isAnyCustomerPickedInNissyTour

    @get:JvmName("isAnyCustomerPickedInNissyTourValue")
    val isAnyCustomerPickedInNissyTour: Boolean
        get() {
            if(TourBuilder.tour == null){
                return false
            }

            val bookingOffered = PrefsUtil.getBookingOffered() ?: return false

            for (customerDetails in bookingOffered.customerDetails) {
                // NO_SHOW counts as well as PICKED, so one no-show customer is enough to return
                // true.
                if(customerDetails.customerStateEnum == CustomerStateEnum.PICKED ||
                    customerDetails.customerStateEnum == CustomerStateEnum.NO_SHOW) {
                    return true
                }
            }
            return false
        }

    fun isMaxPriceBooking(): Boolean = isMaxPriceBooking

    @get:JvmName("isMaxPriceBookingValue")
    val isMaxPriceBooking: Boolean
        get() {
            // True for a booking whose customer type is not NISSY, such as SINGLE_CUSTOMER,
            // provided an offered booking is stored.
            return if (isBooking && !isNissyBooking){
                true
            } else{
                false
            }

        }

    val isFixedPriceNissyBooking: Boolean
        get() {
        // Both checks read the tour info from prefs on their own.
        return if (isNissyBooking && isTourFixedPrice) true else false
        }


    /**
     * Works from the given type alone, so it can be used before a tour exists; null gives false.
     */
    fun isSingleCustomerBooking(tourType: TourType?): Boolean {
        return tourType != null
                && tourType.tourSourceType == TourEnums.TourSourceType.BOOKING
                && tourType.tourCustomerType == TourEnums.TourCustomerType.SINGLE_CUSTOMER
    }

    fun isTourStopped(): Boolean = isTourStopped

    @get:JvmName("isTourStoppedValue")
    val isTourStopped: Boolean
        get() = TourLogUtil.isTourStopped()

    fun isDriverReached(): Boolean = isDriverReached

    @get:JvmName("isDriverReachedValue")
    val isDriverReached: Boolean
        get() = TourLogUtil.isDriverReached()

    /**
     * Each stage has its own try block, so a failure in one stage does not stop the later ones.
     * The order is: close dialogs, complete TourBuilder.tour, reset the UI, clear the stored tour
     * info and booking, mark the trip completed, then show the message.
     */
    fun bookingCancelled(tripCancellationNotifyModel: TripCancellationNotifyModel) {
        try {
            FareTypeDialog.dismissDialog()
            SeatingCapacityDialog.dismissDialog()
            CommonUtil.hideProgressDialog(BookingOfferedStatusUpdateUtil.finalDialog)
        } catch (e: Exception) {
            // If dismissing a dialog throws, the final progress dialog is still hidden.
            CommonUtil.hideProgressDialog(BookingOfferedStatusUpdateUtil.finalDialog)
        }


        try {
            // The !! throws when there is no home activity, and the empty catch swallows it.
            DialogUtil.showPtAlberenDialog(
                HomeActivity.homeActivity!!,
                DialogEnum.DISMISS_DIALOG,false,0
            )
        } catch (e: Exception) {
        }

        try {
            val tour = TourBuilder.tour
            // With no in-memory tour there is nothing to complete.
            tour?.completeTour()
        } catch (e: Exception) {
            ErrorLogUtil.logException(e)
        }

        try {
            EventBus.getDefault().post(AvailableDateTimeEventBusModel(DateTimeUtil.getTime()))
            val homeActivity = HomeActivity.homeActivity
            homeActivity?.tourBeforePicked()
            // After these removals the pref-based checks above find no tour info or booking and
            // return false.
            PrefsUtil.removePrefTourInfo()
            PrefsUtil.removeBookingOffered()
            EventBus.getDefault().post(SubMenuEventEnum.HIDE_MENU)
            EventBus.getDefault().post(ZoneAndMapsActionsEventBusModel.RESET_MAP)
            EventBus.getDefault().post(ZoneAndMapsActionsEventBusModel.RESET_DROP_MAP)

            OfflineUtil.completeTour()
        } catch (e: Exception) {
            ErrorLogUtil.logException(e)
        }

        try {
            // Failures here go to Timber as well as ErrorLogUtil.
            TourStartedInfo.tripCompleted()
        } catch (e: Exception) {
            Timber.e(e)
            ErrorLogUtil.logException(e)
        }

        // Needs a running activity; when there is none, the driver gets no message.
        val runningActivity = AppUtils.getRunningActivity() ?: return
        // The dialog text is the server message carried in the cancellation model.
        val builder = AlertDialog.Builder(
            runningActivity
        )
        builder.setMessage(tripCancellationNotifyModel.message).setPositiveButton(
            "Okay"
        ) { dialog, id -> dialog.dismiss() }
        builder.create().show()
    }

    /**
     * The leg with a passenger is the total distance minus the distance stored at the mark, for
     * example 12.5 − 4.0 = 8.5; with no mark it is 0.0.
     */
    fun getWithPassengerKM(distanceTime: DistanceTime?): Double {
        var withPassengerKM = 0.0
        if (distanceTime != null) {
            distanceTime.distance
            withPassengerKM = TourStartedInfo.distanceInKm - distanceTime.distance
        }
        return withPassengerKM
    }

    /**
     * The leg without a passenger is the distance at the mark, or the whole total when there is no
     * mark. With a mark, this value and getWithPassengerKM add up to TourStartedInfo.distanceInKm.
     */
    fun getWithoutPassengerKM(distanceTime: DistanceTime?): Double {
        var withoutPassengerKM = TourStartedInfo.distanceInKm

        if (distanceTime != null) {
            withoutPassengerKM = distanceTime.distance
        }
        return withoutPassengerKM
    }

    /**
     * Returns the first field times 60 plus the second, e.g. "01:15" gives 75. The distanceTime
     * time is tried first, then the meter time, then 0. A non-numeric field makes toInt throw
     * NumberFormatException.
     */
    fun getWithoutPassengerTime(distanceTime: DistanceTime?, meterModel: MeterModel?): Int {
        var withoutPassengerTime: Int
        if (distanceTime != null) {
            val timeStr = distanceTime.time
            if (timeStr != null && timeStr.isNotEmpty() && timeStr.contains(":")) {
                val timeArr = timeStr.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                if (timeArr.size >= 2) {
                    return timeArr[0].toInt() * 60 + timeArr[1].toInt()
                }
            }

            // Fall back to the meter time when the distance time is missing or incomplete
            val timeArr = (meterModel?.time ?: "00:00").split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            withoutPassengerTime = if (timeArr.size >= 2) timeArr[0].toInt() * 60 + timeArr[1].toInt() else 0
        } else {
            val timeStr = meterModel?.time

            // With no distanceTime, a meter time that is blank or has no colon is replaced by
            // "00:00".
            val timeArr = (
                if (timeStr != null && !timeStr.isBlank() && timeStr.contains(':')) timeStr else "00:00"
            ).split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            withoutPassengerTime = timeArr[0].toInt() * 60 + timeArr[1].toInt()
        }
        return withoutPassengerTime
    }

    /**
     * Needs stored tour info with a non-null currentTime, otherwise a !! throws. The start time is
     * currentTime, or the meter state time when currentTime is empty. When distanceTime or its
     * time is null, "00:00" is returned without reading prefs.
     */
    fun getFormatedWithPassengerTime(distanceTime: DistanceTime?): String {
        var meterStartTime = "00:00"
        if (distanceTime != null && distanceTime.time != null) {
            val time = distanceTime.time ?: "00:00"
            val currentTime = PrefsUtil.getPrefTourInfo()?.currentTime

            if (currentTime!!.isEmpty()) {
                meterStartTime = PrefsUtil.getPrefTourInfo()?.getMeterState()!!.time ?: meterStartTime
            } else {
                meterStartTime = PrefsUtil.getPrefTourInfo()?.currentTime!!
            }
            // The time at the mark is passed first and the start time second.
            meterStartTime =
                DateTimeUtil.getTimeDifference(time, meterStartTime)
        }

        return meterStartTime
    }

    /**
     * "02:05" gives 125; a string with fewer than two fields gives 0, and any third field is
     * ignored.
     */
    fun getWithPassengerTime(time: String): Int {

        val timeArr = time.split(":".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        var withPassengerTime = 0
        if (timeArr.size >= 2) {
            withPassengerTime = timeArr[0].toInt() * 60 + timeArr[1].toInt()
        }


        return withPassengerTime
    }

    fun getTotalTripTime(time: String): Int {
        val timeArr = time.split(":".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()

        var totalTripTime = 0
        if (timeArr.size > 1) {
            // Rounding a whole number changes nothing, so this gives the same result as
            // getWithPassengerTime, e.g. "1:30:00" gives 90.
            totalTripTime = (timeArr[0].toInt() * 60).toDouble().roundToInt() + timeArr[1].toInt()
        }

        return totalTripTime
    }

}
