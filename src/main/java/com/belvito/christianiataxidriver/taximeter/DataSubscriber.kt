/*
 * Bridges a Bluetooth taximeter to the driver app's tour, price and shift-statistics state. A
 * TaxiMeterBuilder is connected through subscribeToTaxiMeterStatus, and the subscribe functions
 * then attach forever-observers to its LiveData streams for trip data, meter status, shift stats,
 * configuration, printer status and tour-start acknowledgement requests. The status observer
 * starts, stops, resumes or re-hires tours, and it records the latest status; the trip-data
 * observer reads that status to decide whether to apply readings. Trip readings are turned into
 * tour time, distance and price, with any partial payments taken off, then saved through PrefsUtil
 * and posted on EventBus. Every piece of shared state lives in this singleton's mutable fields, so
 * the observers and the stats request loop all read and write the same flags.
 */
package com.belvito.christianiataxidriver.taximeter

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belvito.christianiataxidriver.DriverApplication
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.database.MyRoomDatabase
import com.belvito.christianiataxidriver.database.daos.custom_daos.CPaymentDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CPriceLogDao
import com.belvito.christianiataxidriver.database.entities.room_entities.FareType
import com.belvito.christianiataxidriver.database.entities.room_entities.Payment
import com.belvito.christianiataxidriver.database.entities.room_entities.TripLog
import com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation
import com.belvito.christianiataxidriver.enums.TourEventsEnum
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.legal.model.PartialPrice
import com.belvito.christianiataxidriver.managers.TaxiMeterManager
import com.belvito.christianiataxidriver.models.general_event_bus_args_models.TourStoppedChatHeaderService
import com.belvito.christianiataxidriver.taximeter.enums.TaxiMeterStatusEnum
import com.belvito.christianiataxidriver.taximeter.models.MeterConfigModel
import com.belvito.christianiataxidriver.taximeter.models.MeterStatsModel
import com.belvito.christianiataxidriver.taximeter.models.TaxiMeterStatusChange
import com.belvito.christianiataxidriver.taximeter.models.TripDataChangeModel
import com.belvito.christianiataxidriver.tour.newTour.TourBuilder
import com.belvito.christianiataxidriver.tour.newTour.TourEnums
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.tour.newTour.ToursActionsUtil
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.DistanceUpdateEventBusModel
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.MinPriceEventBusModel
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.RoundedPriceEventBusModel
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.TimeUpdatedEventBusModel
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.TourEndedTaxiMeterEventBusModel
import com.belvito.christianiataxidriver.ui.ExtrasUtil
import com.belvito.christianiataxidriver.ui.dialogs.IDialogEvents
import com.belvito.christianiataxidriver.ui.menus.app_header_menu.AppHeaderContextMenuEventEnum
import com.belvito.christianiataxidriver.ui.payment.PaymentFragment
import com.belvito.christianiataxidriver.ui.sub_menu.SubMenuEventEnum
import com.belvito.christianiataxidriver.util.BookingOfferedStatusUpdateUtil
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.ConnectivityUtil
import com.belvito.christianiataxidriver.util.LoggingUtility
import com.belvito.christianiataxidriver.util.MultiCustomerActionUtils
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.belvito.christianiataxidriver.util.common_util.DistanceUtil
import com.belvito.christianiataxidriver.util.taximeterutils.AlberenUtil
import com.google.gson.Gson
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import timber.log.Timber

/**
 * Singleton: every flag below is global to the process and shared by all observers registered
 * here, so a change made in one callback is seen by the next event of any other.
 */
object DataSubscriber {

    const val TAG = "TAXIMETER"

    /**
     * Expressed in milliseconds, given the Long literal.
     */
    const val TAXI_METER_STATUS_REQUEST_DELAY = 1000L

    /**
     * Together with runnable, cancelled by disconnectionOccurred; nothing in this object assigns
     * either field.
     */
    var handler: Handler? = null
    var runnable: Runnable? = null

    /**
     * Mirrors the enum of the most recent status event, or null when that event was null or none
     * has arrived.
     */
    var taxiMeterStatus: TaxiMeterStatusEnum? = null

    /**
     * Evaluated once, when the object is first touched. If a tour id is already saved (for example
     * after a process restart), a later TAXI_HIRED event takes the "already starting" path instead
     * of creating a second tour.
     */
    var isStartingTour = PrefsUtil.getTourId() > 0
    /**
     * Set when a PAYMENT status has begun stopping the tour. It is cleared on TAXI_FOR_HIRE and
     * TAXI_HIRED so that a repeated PAYMENT event does not stop the same tour twice.
     */
    var isStoppingTour = false
    /**
     * Read only by subscribeToAckRequest: for Nissy bookings the meter's tour-start request is
     * acknowledged only while this is true.
     */
    var isRequestedTourStart = false
    /**
     * When true for a Nissy booking, TAXI_FOR_HIRE is forwarded to endTripExplicitlyLiveData
     * instead of the usual handling, and PAYMENT stops re-hiring the taxi except when the fare is
     * still below the meter price plus the amount paid.
     */
    var isRequestedTourEndExplicit = false

    /**
     * Makes auto tour ending fire at most once per hire cycle: set when the auto-end is triggered
     * and cleared on the next TAXI_HIRED.
     */
    var isNotifiedAutoTourEnding = false

    /**
     * Trip-data handling reads this to drop readings while the meter reports TAXI_FOR_HIRE or OFF,
     * and sendDataRequest treats TAXI_HIRED as a running trip.
     */
    var latestStatusOfTaximeter: TaxiMeterStatusChange? = null

    var latestTripNumber = ""

    /**
     * -1 means nothing received yet. The trip, status, stats and config observers each stamp it
     * with the wall-clock time on every event they handle.
     */
    var lastDataReceivedTime: Long? = -1

    /**
     * Connects only when connect is true; otherwise the call just logs. The callback object gets
     * the same builder, so connection events can drive later steps on it.
     */
    fun subscribeToTaxiMeterStatus(connect: Boolean, taxiMeterBuilder: TaxiMeterBuilder, meterSerialNo: String?) {

        if (connect) {
            LoggingUtility.logAlberen("Starting to connect via bluetooth...")
            addLoggableData("conn")
            addLoggableData("Starting to connect via bluetooth...")
            taxiMeterBuilder.connectToTaxiMeter(TaxiMeterConnectionCallback(taxiMeterBuilder), meterSerialNo)
        } else {
            LoggingUtility.logAlberen("Else block of Data Subscriber...")
            addLoggableData("connecting establishing method called, but connect bit is false, so not taking any action")
        }
    }

    /**
     * Cancels the pending runnable on handler when both are set; the safe calls make this a no-op
     * when either is null.
     */
    fun disconnectionOccurred() {
        addLoggableData("disconnection occurred")
        runnable?.let { handler?.removeCallbacks(it) }
    }

    /**
     * Call after connecting. observeForever keeps the observer until it is removed, and none is
     * removed here, so each call adds one more observer to the same LiveData. faresList is emptied
     * first so fare types are read from the database again on the next reading.
     */
    fun subscribeToTripData(taxiMeterBuilder: TaxiMeterBuilder) {

        addLoggableData("subscribing to taximeter trip data")

        faresList.clear()

        taxiMeterBuilder.taxiDataChangeObservable.observeForever(Observer<TripDataChangeModel> { tripDataChangeModel ->
            DriverApplication.logFile.appendLog("Taxi Data Change Observe")
            // With no usable internet connection the reading is dropped before any state changes,
            // including lastDataReceivedTime.
            if (!ConnectivityUtil.isInternetHot()) {
                return@Observer
            }

            lastDataReceivedTime = System.currentTimeMillis()
            LoggingUtility.logAlberen("""subscribeToTripData
time added : $lastDataReceivedTime""")
            var receivedData = Gson().toJson(tripDataChangeModel)
            addLoggableData("Trip Data Received: $receivedData")
            DriverApplication.logFile.appendLog("Trip Data Received: $receivedData")
            // Recorded before any filtering below, so it always holds the last trip number the
            // meter sent, even for readings that are then ignored.
            DataSubscriber.latestTripNumber = tripDataChangeModel.tripNumber
            val taxiMeterTourId = PrefsUtil.getTaxiMeterTourId()
            // A saved meter trip id that differs from this reading means the meter is running a
            // different trip from the one tied to the MDT tour, so the reading is ignored. While
            // on tour the saved id is replaced, which lets the next reading with this number pass
            // the check; the analytics event is sent only once, guarded by the checked flag.
            if (taxiMeterTourId != null && taxiMeterTourId.isNotBlank() && taxiMeterTourId != tripDataChangeModel.tripNumber) {
                // Meter Start on MDT Tour During Tour it will Update the Taxi Meter Tour Id
                if (TourUtils.isOnTour()) {
                    PrefsUtil.saveTaxiMeterTourId(tripDataChangeModel.tripNumber)
                }
                DriverApplication.logFile.appendLog("Trip Number is Changed")
                DriverApplication.logFile.appendLog("Trip Number Old : " + taxiMeterTourId)
                DriverApplication.logFile.appendLog("Trip Number new : " + tripDataChangeModel.tripNumber)
                val map = HashMap<String, String>()
                map["TripRunningOnMDT"] = PrefsUtil.getTaxiMeterTourId()
                map["TripRunningOnTaximeter"] = tripDataChangeModel.tripNumber
                map["NewTourData"] = receivedData
                if (!PrefsUtil.getIsTaxiMeterIdChecked()) {
                    PrefsUtil.setIsTaxiMeterIdChecked(true)
                    FirebaseAnalyticsUtil.logOnServer("TOUR_ON_TOUR_STARTED_ALBEREN", map)
                }
                DriverApplication.logFile.appendLog("")
                return@Observer
            }
            val isTripStopped = TourUtils.isTourStopped()
            DriverApplication.logFile.appendLog(" Is Trip Stopped : $isTripStopped")
            LoggingUtility.logAlberen("Tour is stopped? in trip data: $isTripStopped")

            LoggingUtility.logAlberen("TAXIMETER, Trip Data Received")
            LoggingUtility.logAlberen("Date: " + tripDataChangeModel?.date)
            LoggingUtility.logAlberen("Distance: " + tripDataChangeModel?.distance)
            LoggingUtility.logAlberen("DriverNumber: " + tripDataChangeModel?.driverNumber)
            LoggingUtility.logAlberen("Tariff Number: " + tripDataChangeModel?.tariffNumber)
            LoggingUtility.logAlberen("End Time: " + tripDataChangeModel?.endTime)
            LoggingUtility.logAlberen("Start Time: " + tripDataChangeModel?.startTime)
            LoggingUtility.logAlberen("Extras: " + tripDataChangeModel?.extras)
            LoggingUtility.logAlberen("Fare: " + tripDataChangeModel?.fare)
            LoggingUtility.logAlberen("Total Fare: " + tripDataChangeModel?.totalFare)
            LoggingUtility.logAlberen("Trip Number: " + tripDataChangeModel?.tripNumber)

            DriverApplication.logFile.appendLog("Set Object:")
            // From here on latestTripDataObj holds this same reading; the PAYMENT status handling
            // later reads its totalFare_2.
            latestTripDataObj = tripDataChangeModel

            receivedData = Gson().toJson(latestTripDataObj)
            addLoggableData("Verify Latest TripDataObj: $receivedData")
            DriverApplication.logFile.appendLog("Verify LatestTripDataObj: $receivedData")
            DriverApplication.logFile.appendLog("Reminder : LatestTripDataObj is same Trip Data Received")

            /*
            * If the tariff number received from the meter is empty, the driver number is used as tariff number
            * */
            if (tripDataChangeModel.tariffNumber.isEmpty() || tripDataChangeModel.tariffNumber == " ") {
                tripDataChangeModel.tariffNumber = tripDataChangeModel.driverNumber
            } else if (tripDataChangeModel.tariffNumber.trim { it <= ' ' }.isEmpty()) {
                tripDataChangeModel.tariffNumber = tripDataChangeModel.driverNumber
            }

            // execute this only if customer is picked up
            if (TourUtils.isOnTour() && TourUtils.isBooking() &&
                    PrefsUtil.getPrefTourInfo()?.customerPicked == null) {

                // we will ignore tour till customer is picked up
                DriverApplication.logFile.appendLog("" + TourUtils.isOnTour() + "\n2- isBooking : " + TourUtils.isBooking() + "\n3- isCustomerPicked : " + PrefsUtil.getPrefTourInfo()?.customerPicked)
                return@Observer
            }

            /*
            * we will not be proceeding any further if status of taxi is free or off
            * */
            if (latestStatusOfTaximeter != null) {
                if (latestStatusOfTaximeter?.taxiMeterStatusEnum === TaxiMeterStatusEnum.TAXI_FOR_HIRE) {
                    DriverApplication.logFile.appendLog("" + latestStatusOfTaximeter?.taxiMeterStatusEnum)
                    return@Observer
                } else if (latestStatusOfTaximeter?.taxiMeterStatusEnum === TaxiMeterStatusEnum.OFF) {
                    DriverApplication.logFile.appendLog("" + latestStatusOfTaximeter?.taxiMeterStatusEnum)
                    return@Observer
                }
            }


            // For non-Nissy bookings, a tariff change on the meter switches the tour's fare. For
            // example, a tour on fare "1" that receives tariff "2" is set to the FareType named
            // "2". If no fare has that name, nothing changes. Any exception in this block is
            // caught, so the time and distance updates still run.
            if (!TourUtils.isNissyBooking()) {
                DriverApplication.logFile.appendLog("Not Nissy Booking")
                try {
                    val prefTourInfo = PrefsUtil.getPrefTourInfo()

                    // load fare types from db only once
                    if (faresList.isEmpty()) {
                        // Loaded only while the list is empty, so the database is read on the
                        // first reading after subscribeToTripData and not again until the list is
                        // cleared.
                        faresList.addAll(MyRoomDatabase.getInstance().fareDao()?.allFaresList() ?: ArrayList())
                    }

                    val currentTariffOnTour = prefTourInfo?.fareType?.Name
                    val newTariffFound = currentTariffOnTour != tripDataChangeModel.tariffNumber
                    if (newTariffFound) {
                        // if there's a tour,then change the tour fare.
                        for (type in faresList) {
                            if (type.Name == tripDataChangeModel.tariffNumber) {
                                TourBuilder.getTour()?.setFare(type, true, false, true)
                            }
                        }
                    }
                } catch (ex: Exception) {
                }
            }

            // Entered only when the tour is stopped and the booking is not Nissy. The price is
            // then settled once after the stop; priceUpdatedAfterStop blocks repeats until a
            // reading outside the stopped state resets it below.
            if (isTripStopped && latestTripDataObj != null &&
                    latestTripDataObj!!.tripNumber == tripDataChangeModel.tripNumber &&
                    latestTripDataObj!!.extras == tripDataChangeModel.extras &&
                    latestTripDataObj!!.fare == tripDataChangeModel.fare &&
                    latestTripDataObj!!.totalFare == tripDataChangeModel.totalFare &&
                    !TourUtils.isNissyBooking()) {
                addLoggableData("Trip is stopped and fares are same on MDT and Meter")
                val prefTourInfo = PrefsUtil.getPrefTourInfo()
                if (prefTourInfo?.priceUpdatedAfterStop != true) {
                    // load payments made for this tour
                    if (payments == null) {
                        // Payments are read on the IO dispatcher, but runBlocking holds the
                        // observer's thread until the query returns, because the results are
                        // needed right away.
                        runBlocking {
                            payments = withContext(Dispatchers.IO) {
                                CPaymentDao.getPaymentsByTourId(PrefsUtil.getTourId().toLong())
                            }
                        }
                    }

                    // With payments recorded, the meter's figures are reduced by what was already
                    // paid. For example, with fare "100.00", extras "20.00" and one payment with
                    // tripAmount 50, partialPaymentAmount 30, discount 0 and tripExtra 5,
                    // priceWithoutExtras becomes 70, the extras owed become 15 and meterPrice
                    // becomes 70 + 15 = 85.
                    if ((payments?.size ?: 0) > 0) { // price details from taxi builder doesn't represent actual price.
                        // deduct payments made to prefTourInfo and update fare of tour
                        ExtrasUtil.extraAmount = tripDataChangeModel?.extras?.split(' ')?.get(0)?.toDouble() ?: 0.0

                        val priceWithoutExtras = tripDataChangeModel?.fare?.split(' ')?.get(0)?.toDouble() ?: 0.0
                        val price = (tripDataChangeModel?.extras?.split(' ')?.get(0)?.toDouble() ?: 0.0) + (tripDataChangeModel?.fare?.split(' ')?.get(0)?.toDouble() ?: 0.0)
                        val calculatedPrice = tripDataChangeModel?.fare?.split(' ')?.get(0)?.toDouble() ?: 0.0
                        val partialPrice = PartialPrice(priceWithoutExtras, price, calculatedPrice)
                        val result = calculatePartialPayment(partialPrice) // price with the payments already made deducted
                        val pp = result.first
                        val partialPayments = result.second

                        // deduct partialPayments from meterFare
                        val priceAfterDeductionOfExtras = partialPrice.priceWithoutExtras
                        partialPrice.meterPrice = priceAfterDeductionOfExtras + (ExtrasUtil.extraAmount - partialPayments)

                        // deduct partialPayments from extraAmount
                        ExtrasUtil.extraAmount -= partialPayments

                        // set extra amount to tour
                        if (prefTourInfo != null) {
                            prefTourInfo.alberenExtraPayable = ExtrasUtil.extraAmount // if there's no partial tour payment then extra amount will remain as it is.
                        }

                        // check if price is changed and refresh tour
                        if (prefTourInfo?.METER_PRICE != partialPrice.meterPrice ||
                                prefTourInfo?.METER_PRICE_WITH_OUT_EXTRAS != partialPrice.calculatedPrice) {
                            prefTourInfo?.priceUpdatedAfterStop = true
                            prefTourInfo?.price = partialPrice
                            prefTourInfo?.METER_PRICE = partialPrice.meterPrice
                            prefTourInfo?.METER_PRICE_WITH_OUT_EXTRAS = partialPrice.calculatedPrice
                            PrefsUtil.savePrefTourInfo(prefTourInfo)
                            EventBus.getDefault().post(RoundedPriceEventBusModel(partialPrice.meterPrice, false))
                        } else {
                            PrefsUtil.savePrefTourInfo(prefTourInfo)
                            // Clearing payments makes the next reading query the database again,
                            // so payments added in between are included.
                            payments = null
                            return@Observer
                        }

                        payments = null
                        return@Observer
                    } else {
                        // With no payments, the meter's total fare is adopted when fare is below
                        // totalFare. It is also adopted when the stored METER_PRICE is below
                        // totalFare. For example, fare 120, totalFare 120 and a stored price of
                        // 110 still updates; a stored price of 120 skips the update.
                        val fareValue = tripDataChangeModel?.fare?.split(' ')?.get(0)?.toDouble() ?: 0.0
                        val totalFareValue = tripDataChangeModel?.totalFare?.split(' ')?.get(0)?.toDouble() ?: 0.0
                        if (!(fareValue < totalFareValue)) {
                            if ((payments?.size ?: 0) != 0) {
                                payments = null
                                return@Observer
                            }
                            // skip if meter price on MDT is not less than meter total fare.
                            val meterPrice = prefTourInfo?.METER_PRICE ?: 0.0
                            if (!(meterPrice < totalFareValue)) {
                                payments = null
                                return@Observer
                            }
                        }

                        // price details from taxi builder represent actual price.
                        prefTourInfo?.priceUpdatedAfterStop = true
                        // totalFare_2 is taken straight from the model, not parsed here like the
                        // string fields.
                        prefTourInfo?.METER_PRICE = tripDataChangeModel?.totalFare_2
                        PrefsUtil.savePrefTourInfo(prefTourInfo)
                        EventBus.getDefault().post(RoundedPriceEventBusModel(prefTourInfo?.METER_PRICE ?: 0.0, false))
                    }
                }

                payments = null

                return@Observer
            }

            // The first accepted reading ties the meter's trip number to the tour; the mismatch
            // check at the top of this observer compares later readings against it.
            if (!PrefsUtil.containsTaxiMeterTourId()) {
                PrefsUtil.saveTaxiMeterTourId(tripDataChangeModel?.tripNumber)
                DriverApplication.logFile.appendLog("Save Taxi meter tour Id : " + tripDataChangeModel?.tripNumber)
            }

            var prefTourInfo = PrefsUtil.getPrefTourInfo()
            // Reset on every reading that reaches this point, so the next stop runs the after-stop
            // price settlement again.
            prefTourInfo?.priceUpdatedAfterStop = false
            if (!TourUtils.isNissyBooking()) {
                DriverApplication.logFile.appendLog("not Nissy Booking")

                DriverApplication.logFile.appendLog("start Time : " + tripDataChangeModel?.startTime)
                DriverApplication.logFile.appendLog("End Time : " + tripDataChangeModel?.endTime)

                // Both times must split into exactly three colon-separated parts; otherwise the
                // stored minutes and seconds are left as they were and only posted again.
                val endTimeValue = tripDataChangeModel?.endTime?.split(':') ?: ArrayList()
                val startTimeValue = tripDataChangeModel?.startTime?.split(':') ?: ArrayList()
                // proceed only if start and end time both have 3 parts
                if (endTimeValue.size == startTimeValue.size && startTimeValue.size == 3) {
                    // Parses the meter date, in month-day-year order with dashes, joined to each
                    // time. If either parse fails, both ends become now, which gives a zero
                    // duration.
                    val dateTimeFormatter = DateTimeFormat.forPattern("MM-dd-yyyy'T'HH:mm:ss")
                    var startDate: LocalDateTime
                    var endDate: LocalDateTime
                    try {
                        startDate = LocalDateTime.parse(tripDataChangeModel.date + "T" + tripDataChangeModel.startTime, dateTimeFormatter)
                        endDate = LocalDateTime.parse(tripDataChangeModel.date + "T" + tripDataChangeModel.endTime, dateTimeFormatter)
                        DriverApplication.logFile.appendLog("Locate start Time : $startDate")
                        DriverApplication.logFile.appendLog("Loacate End Time : $endDate")
                    } catch (ex: Exception) {
                        DriverApplication.logFile.appendLog("Exception Caught : " + ex.localizedMessage)
                        startDate = LocalDateTime.now()
                        endDate = LocalDateTime.now()
                        DriverApplication.logFile.appendLog("Current Locate Date for both")
                        DriverApplication.logFile.appendLog("Locate start Time : $startDate")
                        DriverApplication.logFile.appendLog("Loacate End Time : $endDate")
                    }

                    var seconds = DateTimeUtil.getDateDifferenceTaxiMeter(startDate, endDate).toPeriod().seconds
                    var minutes = DateTimeUtil.getDateDifferenceTaxiMeter(startDate, endDate).toPeriod().minutes
                    var hours = DateTimeUtil.getDateDifferenceTaxiMeter(startDate, endDate).toPeriod().hours
                    DriverApplication.logFile.appendLog("Duration Between start and End Time : $hours : $minutes : $seconds")

                    // Hours are folded into minutes so the display is minutes:seconds. For
                    // example, 1 h 14 min 40 s becomes 74 minutes and 40 seconds.
                    minutes = minutes + hours * 60
                    DriverApplication.logFile.appendLog("Duration Between start and End Time(in Minutes) : $minutes : $seconds")

                    // Time driven without a passenger, stored as "MM:SS", is added unless it is
                    // "00:00". For example, 74:40 plus "03:35" gives 77 minutes and 75 seconds,
                    // which is then carried to 78:15. A null value adds nothing.
                    if (prefTourInfo?.withoutPassengerBookingAlberenTime != "00:00") {
                        DriverApplication.logFile.appendLog("Without Passenger Booking Alberen Time : " + prefTourInfo?.withoutPassengerBookingAlberenTime)
                        val withoutPassengerTime = prefTourInfo?.withoutPassengerBookingAlberenTime?.split(":")
                        val withoutPassengerSeconds = withoutPassengerTime?.get(1)?.toInt() ?: 0
                        minutes = minutes + (withoutPassengerTime?.get(0)?.toInt() ?: 0)
                        seconds += withoutPassengerSeconds

                        if (seconds > 59) {
                            minutes = minutes + seconds/60
                            seconds %= 60
                        }
                        DriverApplication.logFile.appendLog("Duration Between start and End Time(in Minutes) : $minutes : $seconds")

                    }
                    prefTourInfo?.seconds = seconds
                    prefTourInfo?.minutes = minutes
                    // Gives at least two digits per part, so 78 minutes 15 seconds becomes "78:15"
                    // and 5 minutes 3 seconds becomes "05:03".
                    prefTourInfo?.currentTime = "%02d:%02d".format(minutes, seconds)
                }

                DriverApplication.logFile.appendLog("Time posted over Event Bus : " + String.format(Locale.getDefault(), "%02d", prefTourInfo?.minutes) + " : " + String.format(Locale.getDefault(), "%02d", prefTourInfo?.seconds))
                // Posted for non-Nissy tours even when the time was not recalculated above, in
                // which case the last stored values are repeated.
                EventBus.getDefault().post(TimeUpdatedEventBusModel(String.format(Locale.getDefault(), "%02d", prefTourInfo?.minutes) + ":" + String.format(Locale.getDefault(), "%02d", prefTourInfo?.seconds)))

            }

            DriverApplication.logFile.appendLog("Distance : " + tripDataChangeModel.distance)
            // The first space-separated token is the meter distance. It and the no-passenger
            // distance are both multiplied by 1000, summed and passed through DistanceUtil.round
            // with 1. For example, "12.345 km" plus 0.5 gives 12845.0 before rounding.
            val distance = tripDataChangeModel.distance.split(" ")
            if (distance.isNotEmpty()) {
                val distanceValue = distance[0]
                val distanceAlberen = DistanceUtil.round(distanceValue.toDouble() * 1000 + (prefTourInfo?.withoutPassengerBookingAlberenDistance ?: 0.0) * 1000, 1)
                // For Nissy bookings the covered distance only grows: a reading that is not larger
                // than the stored value is logged as invalid and dropped. Other tours take every
                // reading as is.
                if (TourUtils.isNissyBooking()) {
                    if (distanceAlberen > (prefTourInfo?.currentDistanceCovered ?: 0.0)) {
                        prefTourInfo?.currentDistanceCovered = distanceAlberen
                        Timber.e("Alberen KM Valid $distanceAlberen")
                        DriverApplication.logFile.appendLog("Alberen KM Valid $distanceAlberen")
                    } else {
                        Timber.e("Alberen KM Invalid $distanceAlberen")
                        DriverApplication.logFile.appendLog("Alberen KM Invalid $distanceAlberen")
                    }
                } else {
                    prefTourInfo?.currentDistanceCovered = distanceAlberen
                }
            }
            Timber.e("Alberen KM Total " + prefTourInfo?.getDistanceInKilometers())



            DriverApplication.logFile.appendLog("Distance Posted Over Event Bus : " + (prefTourInfo?.getDistanceInKilometers() ?: 0.0))
            EventBus.getDefault().post(DistanceUpdateEventBusModel(prefTourInfo?.getDistanceInKilometers() ?: 0.0))


            // Price recalculation applies only to non-Nissy bookings. Unlike the stopped branch,
            // payments here are loaded directly on the observer's thread.
            if (!TourUtils.isNissyBooking()) {

                if (payments == null) {
                    payments = CPaymentDao.getPaymentsByTourId(PrefsUtil.getTourId().toLong())
                }

                // The meter extras are first saved as fully payable; if payments exist, the amount
                // is reduced further down.
                ExtrasUtil.extraAmount = tripDataChangeModel?.extras?.split(' ')?.get(0)?.toDouble() ?: 0.0
                prefTourInfo?.alberenExtraPayable = ExtrasUtil.extraAmount

                prefTourInfo = PrefsUtil.savePrefTourInfo(prefTourInfo)
                DriverApplication.logFile.appendLog("extra amount in Util : " + ExtrasUtil.extraAmount)

                var priceWithoutExtras = tripDataChangeModel?.fare?.split(' ')?.get(0)?.toDouble() ?: 0.0
                var price = (tripDataChangeModel?.extras?.split(' ')?.get(0)?.toDouble() ?: 0.0) + (tripDataChangeModel?.fare?.split(' ')?.get(0)?.toDouble() ?: 0.0)
                var calculatedPrice = tripDataChangeModel?.fare?.split(' ')?.get(0)?.toDouble() ?: 0.0
                var partialPrice = PartialPrice(priceWithoutExtras, price, calculatedPrice)


                DriverApplication.logFile.appendLog("extra amount : " + ExtrasUtil.extraAmount)
                DriverApplication.logFile.appendLog("Price : $partialPrice")
                // Same deduction as in the stopped branch: calculatePartialPayment subtracts paid
                // trip amounts and discounts from priceWithoutExtras and returns the paid extras,
                // which are then taken off the payable extras.
                if (payments != null && payments!!.isNotEmpty()) { // partially paid.
                    val result = calculatePartialPayment(partialPrice)
                    val pp = result.first
                    val partialPayments = result.second

                    // deduct partialPayments from meterFare
                    priceWithoutExtras = partialPrice.priceWithoutExtras
                    partialPrice.meterPrice = priceWithoutExtras + (ExtrasUtil.extraAmount - partialPayments)

                    // deduct partialPayments from extraAmount
                    ExtrasUtil.extraAmount -= partialPayments
                    prefTourInfo?.alberenExtraPayable = ExtrasUtil.extraAmount
                }
                payments = null

                DriverApplication.logFile.appendLog("Price : $partialPrice")
                // An unchanged meter price and price without extras ends processing after a save,
                // so no price events, max-price dialogs or broadcast go out for that reading.
                if (prefTourInfo?.METER_PRICE == partialPrice.meterPrice &&
                        prefTourInfo?.METER_PRICE_WITH_OUT_EXTRAS == partialPrice.calculatedPrice) {

                    DriverApplication.logFile.appendLog("Save Tour Info : $prefTourInfo")
                    DriverApplication.logFile.appendLog("")

                    PrefsUtil.savePrefTourInfo(prefTourInfo)
                    return@Observer
                }
                prefTourInfo?.price = partialPrice
                prefTourInfo?.METER_PRICE = partialPrice.meterPrice
                prefTourInfo?.METER_PRICE_WITH_OUT_EXTRAS = partialPrice.calculatedPrice
                EventBus.getDefault().post(MinPriceEventBusModel(prefTourInfo?.MIN_PRICE ?: 0.0))
                EventBus.getDefault().post(RoundedPriceEventBusModel(partialPrice.meterPrice, false))


                // For max-price bookings each dialog is shown at most once while its flag stays
                // false. For example, with fixedPrice 300, a calculated price of 292 shows the
                // about-to-reach dialog, and 300 or more shows the reached dialog, first
                // dismissing the warning.
                if (TourUtils.isMaxPriceBooking()) {
                    if (partialPrice.calculatedPrice >= (PrefsUtil.getBookingOffered()?.fixedPrice ?: 0.0)) {

                        // show max price reached dialog once.
                        if (!isMaxPriceReachedDialogShown) {

                            // dismiss currently showing max price about to reach dialog.
                            AlberenUtil.dismissMaxPriceAboutToReachDialog()

                            AlberenUtil.showMaxPriceReachedDialog(object : IDialogEvents {
                                override fun onDismiss() {

                                }
                            })
                            isMaxPriceReachedDialogShown = true
                        }
                    } else if (partialPrice.calculatedPrice >= (PrefsUtil.getBookingOffered()?.fixedPrice ?: 0.0) - 10) {

                        // show max price about to reach dialog once.
                        if (!isMaxPriceAboutToReachDialogShown) {
                            AlberenUtil.showMaxPriceAboutToReachDialog(object : IDialogEvents {
                                override fun onDismiss() {

                                }
                            })
                            isMaxPriceAboutToReachDialogShown = true
                        }
                    }
                }
            }

            // Sends time, meter price to two decimals and minimum price to the home screen's
            // broadcast only while a HomeActivity instance exists and the booking is not Nissy.
            if (HomeActivity.homeActivity != null && !TourUtils.isNissyBooking()) {
                DriverApplication.logFile.appendLog("Send Meter Broadcast at : " + String.format("%02d", prefTourInfo?.minutes) + " : " + String.format("%02d", prefTourInfo?.seconds))
                CommonUtil.sendMeterBroadcast(HomeActivity.homeActivity!!,
                        String.format("%02d", prefTourInfo?.minutes) + ":" + String.format("%02d", prefTourInfo?.seconds),
                        String.format("%.2f", prefTourInfo?.price?.meterPrice),
                        "Min Price: " + String.format("%.2f", prefTourInfo?.MIN_PRICE))
            }
            PrefsUtil.savePrefTourInfo(prefTourInfo)

            addLoggableData("Data updated on MDT")
            DriverApplication.logFile.appendLog("Data updated on MDT")
        })
    }

    // contains fare types
    val faresList = ArrayList<FareType>()

    /**
     * Reads the payments field, so callers must load it first; when it is null the price comes
     * back unchanged with 0.0 extras. For each payment, a partly paid trip (tripAmount greater
     * than partialPaymentAmount) deducts the partial amount, otherwise the trip amount is
     * deducted, and the discount is deducted in both cases. The passed price is changed in place
     * and returned with the summed tripExtra. A null field on any payment throws a
     * NullPointerException through the !! operator.
     */
    fun calculatePartialPayment(price: PartialPrice): Pair<PartialPrice, Double> {

        var extraAmount = 0.0
        val payments: List<Payment> = this.payments ?: listOf()

        for (payment in payments) {
            if (payment.tripAmount!! > payment.partialPaymentAmount!!) {
                price.priceWithoutExtras -= payment.partialPaymentAmount!!
                price.priceWithoutExtras -= payment.tripDiscount!!
            } else {
                price.priceWithoutExtras -= payment.tripAmount!!
                price.priceWithoutExtras -= payment.tripDiscount!!
            }
            extraAmount += payment.tripExtra!!
        }

        return Pair(price, extraAmount)
    }

    /**
     * Every status event is recorded in latestStatusOfTaximeter and taxiMeterStatus before
     * branching, so trip-data handling sees the new status even when the branch returns early.
     */
    fun subscribeToTaxiMeterStatusChange(taxiMeterBuilder: TaxiMeterBuilder) {

        LoggingUtility.logAlberen("Subscribing to taxi status change...")
        addLoggableData("Subscribing to taxi status change...")

        taxiMeterBuilder.taxiStatusChangeObservable.observeForever(Observer<TaxiMeterStatusChange?> { taxiMeterStatusChange ->

            if (!ConnectivityUtil.isInternetHot()) {
                return@Observer
            }

            DataSubscriber.lastDataReceivedTime = System.currentTimeMillis()
            LoggingUtility.logAlberen("""subscribeToTaxiMeterStatusChange
time added : $lastDataReceivedTime""")
            LoggingUtility.logAlberen("TAXIMETER, STATUS Data Received")
            latestStatusOfTaximeter = taxiMeterStatusChange
            LoggingUtility.logAlberen(Gson().toJson(taxiMeterStatusChange))
            addLoggableData("Status Data Received, " + Gson().toJson(taxiMeterStatusChange))
            taxiMeterStatus = taxiMeterStatusChange?.taxiMeterStatusEnum

            when (taxiMeterStatusChange?.taxiMeterStatusEnum) {
                TaxiMeterStatusEnum.TAXI_FOR_HIRE -> {

                    LoggingUtility.logAlberen("Taxi status has been changed to free")

                    // The status is published to alberenTourStarted for other listeners before any
                    // other handling.
                    MultiCustomerActionUtils.alberenTourStarted.value = TaxiMeterStatusChange(TaxiMeterStatusEnum.TAXI_FOR_HIRE)
                    isStoppingTour = false
                    isStartingTour = false


                    // For a Nissy booking whose end was requested explicitly, the free status is
                    // handed to endTripExplicitlyLiveData and nothing else runs.
                    if (TourUtils.isNissyBooking() && isRequestedTourEndExplicit) {
                        endTripExplicitlyLiveData.value = TaxiMeterStatusChange(TaxiMeterStatusEnum.TAXI_FOR_HIRE)
                        return@Observer
                    }

                    // A tour id with no booking means a street tour is running; blocking resume
                    // makes later TAXI_HIRED events ignore the meter until the driver ends it.
                    if (PrefsUtil.getTourId() > 0 && !TourUtils.isBooking()) {
                        PrefsUtil.setBlockTourResume(true)
                    }
                    // Auto tour ending needs a started trip, the driver config flag and a
                    // picked-up customer, and it runs once until the next TAXI_HIRED clears
                    // isNotifiedAutoTourEnding.
                    if (TourUtils.isTripStarted() && !isNotifiedAutoTourEnding) {

                        if (PrefsUtil.getDriverObject()?.config?.isTourAutoEndingAlberenEnabled == true) {
                            isNotifiedAutoTourEnding = true

                            if (PrefsUtil.getPrefTourInfo()?.customerPicked != null) {
                                PaymentFragment.paymentFragment?.tourEndedFromTaxiMeter(TourEndedTaxiMeterEventBusModel())
                            }
                        }
                    }
                    AlberenUtil.dismissForwardedTourAlert()
                }

                TaxiMeterStatusEnum.PAYMENT -> {

                    MultiCustomerActionUtils.alberenTourStarted.value = TaxiMeterStatusChange(TaxiMeterStatusEnum.PAYMENT)
                    // Both live data are updated before any early return, so listeners learn of
                    // PAYMENT even when the tour is already stopped.
                    endTripExplicitlyLiveData.value = TaxiMeterStatusChange(TaxiMeterStatusEnum.PAYMENT)

                    if (isStoppingTour || TourUtils.isTourStopped()) {
                        LoggingUtility.logAlberen("Tour is on stopped screen already, so skipping redirection to payment again")
                        return@Observer
                    }
                    // Nissy bookings are never stopped here. If every customer was a no-show, the
                    // taxi is hired again while the total fare is below the no-show amount.
                    // Otherwise it is hired again unless the end was requested explicitly and the
                    // total fare has reached METER_PRICE truncated to an int plus the amount paid.
                    // For example, 150.7 and 50 paid gives 200, so a total fare of 180 re-hires.
                    if (TourUtils.isNissyBooking()) {
                        val amountPaid = CPriceLogDao.getTotalAmountPaidForTour(PrefsUtil.getTourId().toLong())

                        // if no customer showed up, hire the taxi again while tour price is less than no show amount.
                        if (CPaymentDao.allCustomersNoShow(PrefsUtil.getTourId().toLong())) {
                            if ((latestTripDataObj?.totalFare_2 ?: 0.0) < (PrefsUtil.getBookingOffered().NoShowAmount ?: 0.0)) {
                                HomeActivity.homeActivity?.taxiMeterBuilder?.hireTaxi()
                            }
                        } else if (!isRequestedTourEndExplicit || (latestTripDataObj?.totalFare_2 ?: 0.0) <
                                (PrefsUtil.getPrefTourInfo()?.METER_PRICE ?: 0.0).toInt() + amountPaid) {
                            HomeActivity.homeActivity?.taxiMeterBuilder?.hireTaxi()
                        }
                        return@Observer
                    }


                    // For other tours, the menus and max-price dialogs are closed and
                    // isStoppingTour is set before stopTour, so a repeated PAYMENT returns early.
                    // The stop itself runs only when a vehicle location is saved, because the trip
                    // log takes its coordinates.
                    if (PrefsUtil.getTourId() > 0 && TourBuilder.getTour() != null) {

                        AlberenUtil.dismissMaxPriceAboutToReachDialog()
                        AlberenUtil.dismissMaxPriceReachedDialog()

                        LoggingUtility.logAlberen("Stopping tour, to payment screen, meter status has change to payment")
                        isStoppingTour = true
                        EventBus.getDefault().post(SubMenuEventEnum.HIDE_MENU)
                        EventBus.getDefault().post(AppHeaderContextMenuEventEnum.HIDE_MENU)

                        if (AppUtils.isAppInBackground()) {
                            EventBus.getDefault().post(TourStoppedChatHeaderService(true))
                        }
                        val tourId = PrefsUtil.getTourId().toInt()
                        val log = TripLog()
                        val vehicleLocation: VehicleLocation? = PrefsUtil.getVehicleLocation()

                        if (tourId != 0) {
                            log.tourId = (tourId)
                        }
                        if (vehicleLocation != null) {
                            log.vehLat = (vehicleLocation.vehLat)
                            log.vehLng = (vehicleLocation.vehLong)
                            if (vehicleLocation.zoneId != null) {
                                log.vehZoneId = vehicleLocation.zoneId
                            }
                            ToursActionsUtil.stopTour(false, log, -1.toLong())
                        }
                    }
                    LoggingUtility.logAlberen("taxi status change to payment but no block of code invokded properly")
                }

                TaxiMeterStatusEnum.TAXI_HIRED -> {
                    // A new hire cycle re-arms the auto-end notice before any early return.
                    isNotifiedAutoTourEnding = false
                    // While resume is blocked, a second meter trip started during a street tour is
                    // not turned into a tour.
                    if (PrefsUtil.getBlockTourResume()) {
                        LoggingUtility.logAlberen("Tour on tour has been started, waiting for driver to end this one")
                        return@Observer
                    }
                    LoggingUtility.logAlberen("Taxi Hired, starting tour")
                    isStoppingTour = false
                    // A start already in progress swallows repeated hire events, except for Nissy
                    // bookings, which continue so alberenTourStarted can be published again.
                    if (isStartingTour && !TourUtils.isTourStopped()) {
                        LoggingUtility.logAlberen("Already tour init is in progress")

                        if (!TourUtils.isNissyBooking()) {
                            return@Observer
                        }
                    }
                    // Hiring again after a stop resumes the stopped non-Nissy tour, but only if a
                    // meter trip id is saved.
                    if (PrefsUtil.getTourId() > 0 && TourUtils.isTourStopped() &&
                            !TourUtils.isNissyBooking()) {

                        LoggingUtility.logAlberen("tour was stopped before, now resuming")

                        if (PrefsUtil.containsTaxiMeterTourId()) {
                            ToursActionsUtil.resumeTour()
                        }
                        return@Observer
                    } else if (PrefsUtil.getTourId() > 0 && !TourUtils.isBooking()) {
                        LoggingUtility.logAlberen("Tour already running")

                        return@Observer
                    }
                    // Set before any tour init so that hire events arriving while the tour is
                    // being created take the in-progress path above.
                    isStartingTour = true //set tour starting to avoid duplication of tour init

                    LoggingUtility.logAlberen("Calling init tour on tour builder")

                    // A saved tour type means a booking is waiting. If there is none, a new
                    // dynamic-price street-pick tour with a single customer is started.
                    val type = PrefsUtil.getPrefTourInfo()?.tourType
                    if (type != null) {

                        if (PrefsUtil.getTourId() > 0 && TourUtils.isNissyBooking()) {
                            MultiCustomerActionUtils.alberenTourStarted.value = TaxiMeterStatusChange(TaxiMeterStatusEnum.TAXI_HIRED)
                        } else {

                            // booking tour whose customer is not picked yet
                            if (PrefsUtil.getTourId() > 0 && TourUtils.isBooking() &&
                                    PrefsUtil.getPrefTourInfo()?.customerPicked == null) {

                                EventBus.getDefault().post(TourEventsEnum.CUSTOMER_PICKED)
                                CommonUtil.stopTime()
                                return@Observer
                            }
                            BookingOfferedStatusUpdateUtil.startBookingTour(type)
                            AlberenUtil.dismissStartTourAlert()
                        }

                    } else {
                        TourBuilder.init().start(
                                TourEnums.TourPriceType.DYNAMIC_PRICE,
                                TourEnums.TourSourceType.STREET_PICK,
                                TourEnums.TourCustomerType.SINGLE_CUSTOMER
                        )
                    }
                }

                else -> {
                }
            }
        })
    }


    /**
     * Stores the latest shift stats for the server request built in checkIfDataIsReceived, hands
     * them to HomeActivity for a distance calculation, and checks them against the previous stats.
     * Unlike the trip and status observers, it does not check connectivity first.
     */
    fun subscribeToMeterStatsData() {

        addLoggableData("subscribing to meter stats data")

        HomeActivity.homeActivity?.taxiMeterBuilder?.meterStatsRetrievedObservable?.observeForever(Observer<MeterStatsModel?> { stats ->

            addLoggableData("meter stats data received: " + Gson().toJson(stats))

            lastDataReceivedTime = System.currentTimeMillis()
            LoggingUtility.logAlberen("""subscribeToMeterStatsData
time added : $lastDataReceivedTime""")

            if (stats != null) {

                CommonUtil.dataToSendInExtraInfo = "TaxiMeterShiftData: " + Gson().toJson(stats)

                DriverApplication.logFile.appendLog("Meter Stats Object: $stats")

                HomeActivity.homeActivity?.calculateDistanceFromMeter(stats)

                val prevData = PrefsUtil.getTaxiMeterStatsData()
                // Compared only when no tour is running (tour id below 1). A mismatch in total
                // extras or total trips is reported once through Firebase; the flag clears again
                // when a later reading matches.
                if (prevData != null && PrefsUtil.getTourId() < 1) {
                    var message = ""
                    if (prevData.totalExtras != stats.totalExtras) {
                        message += "Total Extras from previous attempt did not match" + System.lineSeparator()
                    }
                    if (prevData.totalTrips != stats.totalTrips) {
                        message += "Total Trips count from previous attempt did not match" + System.lineSeparator()
                    }
                    if (message.isNotEmpty()) {

                        // if there's a data mismatch from meter send to firebase.
                        // log a message only once.
                        if (!FirebaseAnalyticsUtil.meter_data_not_match) {
                            FirebaseAnalyticsUtil.logTaxiMeterDataDidNotMatch(prevData, stats) // log with previous and passed data
                        }

                        // save a flag against it.
                        FirebaseAnalyticsUtil.meter_data_not_match = true
                    } else { // data is same
                        FirebaseAnalyticsUtil.meter_data_not_match = false
                    }
                }

                // save in prefs for any post ops.
                PrefsUtil.setTaxiMeterStatsData(stats)
            }
        })
    }

    /**
     * Saves each received meter configuration but keeps the printer version from the saved config,
     * or "" when there is none, because the printer version arrives separately through
     * subscribeToPrinterStatus.
     */
    fun subscribeToMeterConfig() {
        HomeActivity.homeActivity?.taxiMeterBuilder?.meterConfigurationRetrievedObservable?.observeForever(Observer<MeterConfigModel> { meterConfigModel ->

            lastDataReceivedTime = System.currentTimeMillis()
            LoggingUtility.logAlberen("""subscribeToMeterConfig
time added : $lastDataReceivedTime""")

            if (meterConfigModel != null) {

                // keep the printer version of the previously saved config.
                meterConfigModel.printerVersion = if (PrefsUtil.getTaximeterConfigs() != null && PrefsUtil.getTaximeterConfigs()!!.printerVersion != null) PrefsUtil.getTaximeterConfigs()!!.printerVersion else ""
                PrefsUtil.setTaximeterConfigs(meterConfigModel)
            }
        })
    }

    /**
     * Copies the printer version into the saved configuration and clears requestPrinterVersion on
     * the builder. The model received here is only used for its printer version field.
     */
    fun subscribeToPrinterStatus() {
        HomeActivity.homeActivity?.taxiMeterBuilder?.printerStatusRetrievedObservable?.observeForever({ meterConfigModel ->
            if (meterConfigModel != null) {
                val configs: MeterConfigModel? = PrefsUtil.getTaximeterConfigs()
                if (configs != null) {
                    configs.printerVersion = meterConfigModel.printerVersion ?: ""
                }
                PrefsUtil.setTaximeterConfigs(configs)
                HomeActivity.homeActivity?.taxiMeterBuilder?.requestPrinterVersion = false
            }
        })
    }

    /**
     * Decides whether to acknowledge the meter's tour-start request. A Nissy booking acknowledges
     * only after isRequestedTourStart is set, another booking always acknowledges, and without a
     * booking it acknowledges only when no tour id is saved.
     */
    fun subscribeToAckRequest() {
        HomeActivity.homeActivity?.taxiMeterBuilder?.tourStartRequestObservable?.observeForever {
            Timber.e("Ack_send ack request received")
            it?.let {
                Timber.e("Ack_send it is not null")
                if (TourUtils.isBooking()) {
                    if (TourUtils.isNissyBooking()) {
                        Timber.e("Ack_send TourID: " + PrefsUtil.getTourId())
                        Timber.e("Ack_send sending ack....")
                        if (isRequestedTourStart) {
                            Timber.e("Tour start is requested")
                            HomeActivity.homeActivity?.taxiMeterBuilder?.sendACK()
                        } else {
                            Timber.e("Tour start is not requested")
                        }

                    } else {
                        Timber.e("Ack_send TourID: " + PrefsUtil.getTourId())
                        Timber.e("Ack_send sending ack....")
                        HomeActivity.homeActivity?.taxiMeterBuilder?.sendACK()
                    }
                } else
                    if (PrefsUtil.getTourId() < 1) {
                        Timber.e("Ack_send TourID: " + PrefsUtil.getTourId())
                        Timber.e("Ack_send sending ack....")
                        HomeActivity.homeActivity?.taxiMeterBuilder?.sendACK()
                    }
            }
        }
    }

    /**
     * Entries are appended in call order to loggableInfo; nothing in this object trims the list.
     */
    fun addLoggableData(value: String) {
        loggableInfo.add(value)
    }


    var loggableInfo = ArrayList<String>()

    fun sendDataRequest(taxiMeterBuilder: TaxiMeterBuilder) {

        // Trip data is requested when the app has a started trip or when the meter last reported
        // TAXI_HIRED, even if the app has not started the trip yet.
        val isTripStarted = TourUtils.isTripStarted() || latestStatusOfTaximeter?.taxiMeterStatusEnum == TaxiMeterStatusEnum.TAXI_HIRED

        addLoggableData("Sending data request, status : true, tripData : $isTripStarted")
        LoggingUtility.logAlberen("sending data request---- isTripStarted=$isTripStarted")
        taxiMeterBuilder.requestData(isTripStarted)
    }


    fun requestDailyStatsReport() {
        HomeActivity.homeActivity?.taxiMeterBuilder?.requestDailyStats()
    }

    /**
     * @param eventType type of event, its value is sent with the meter stats data to server
     * @param vehicleId used when the driver object has no vehicle id
     * @param shiftId used when the driver object has no shift id
     */
    fun requestAllStats(eventType: TaxiMeterStatsDataEventTypeEnum, vehicleId: Int? = null, shiftId: Int? = null) {
        // Clearing the last value first means the polling in checkIfDataIsReceived waits for a
        // fresh reply instead of accepting older stats.
        HomeActivity.homeActivity?.taxiMeterBuilder?.meterStatsRetrievedObservable?.value = null

        requestStatsData(eventType, vehicleId, shiftId)
    }

    private fun requestStatsData(eventType: TaxiMeterStatsDataEventTypeEnum, vehicleId: Int? = null, shiftId: Int? = null) {
        Timber.e("Sending meter stats request")
        addLoggableData("sending meter stats request...")

        HomeActivity.homeActivity?.taxiMeterBuilder?.requestMeterStats()

        checkIfDataIsReceived(eventType, vehicleId, shiftId)
    }

    /**
     * Uses the calling thread's Looper through Handler(), so it must run on a thread that has one.
     * Every 2 seconds with no stats, the request is sent again and polling repeats until data
     * arrives.
     */
    private fun checkIfDataIsReceived(eventType: TaxiMeterStatsDataEventTypeEnum, vehicleId: Int? = null, shiftId: Int? = null) {
        Handler().postDelayed({
            val data = HomeActivity.homeActivity?.taxiMeterBuilder?.meterStatsRetrievedObservable?.getValue()
            if (data == null) {
                addLoggableData("stats are not yet received...")
                requestStatsData(eventType, vehicleId, shiftId)
            } else {

                addLoggableData("stats data received")

                val driverObject = PrefsUtil.getDriverObject()

                // Stats are sent only if some source can supply ids. Each id comes from the driver
                // object, then the argument, then -1. For example, a driver object without
                // vehicleId and vehicleId = 7 gives 7.
                if (driverObject != null || vehicleId != null || shiftId != null) {

                    addLoggableData("sending stats to server")

                    val driverVehicleId = driverObject?.vehicleId ?: vehicleId ?: -1
                    val driverShiftId = driverObject?.shiftId ?: shiftId ?: -1

                    // Each total is the first space-separated token of the meter string. A null or
                    // unparsable value leaves 0.0 (or 0 trips) instead of stopping the upload.
                    var totalFare = 0.0
                    try {
                        totalFare = data.totalFare!!.split(" ")[0].toDouble()
                    } catch (exc: Exception) {
                    }
                    var totalExtras = 0.0
                    try {
                        totalExtras = data.totalExtras!!.split(" ")[0].toDouble()
                    } catch (exc: Exception) {
                    }
                    var totalDistance = 0.0
                    try {
                        totalDistance = data.totalDistance!!.split(" ")[0].toDouble()
                    } catch (exc: Exception) {
                    }
                    var paidDistance = 0.0
                    try {
                        paidDistance = data.paidDistance!!.split(" ")[0].toDouble()
                    } catch (exc: Exception) {
                    }
                    var totalTrips = 0
                    try {
                        totalTrips = data.totalTrips!!.toInt()
                    } catch (exc: Exception) {
                    }

                    sendShiftData(TaxiMeterStatsApiRequestModel(driverVehicleId, driverShiftId, totalFare, totalExtras, totalDistance, paidDistance, totalTrips, eventType.value, null))
                }
            }
        }, 2 * 1000L) // wait for 2 seconds
    }

    var isSendingStats = false

    /**
     * isSendingStats drops calls made while a send is pending. Offline, the flag is released and
     * the send is retried every 5 seconds until the network is available; once the request goes
     * out, this function does not clear the flag.
     */
    fun sendShiftData(requestModel: TaxiMeterStatsApiRequestModel) {
        if (this.isSendingStats) {
            return
        }

        this.isSendingStats = true

        if (!ConnectivityUtil.isNetworkAvailable()) {
            Handler().postDelayed({
                // release the flag so that the retry is not skipped
                isSendingStats = false
                sendShiftData(requestModel)
            }, 5 * 1000L) // try after 5 seconds
            return
        }

        TaxiMeterManager().sendShiftDataToServer(requestModel, SendShiftDataResponse(requestModel))
    }

    var latestTripDataObj: TripDataChangeModel? = null

    /**
     * Carries PAYMENT events and, for explicitly ended Nissy tours, TAXI_FOR_HIRE events to
     * whoever observes it.
     */
    val endTripExplicitlyLiveData = MutableLiveData<TaxiMeterStatusChange>()
    /**
     * Cached payments for the current tour. Price handling sets it back to null after each use, so
     * every reading loads them again.
     */
    var payments : List<Payment>?= null

    /**
     * Each flag limits its max-price dialog to one showing; both are set in trip-data handling and
     * never cleared in this object.
     */
    var isMaxPriceReachedDialogShown = false
    var isMaxPriceAboutToReachDialogShown = false

}
