/*
 * Shared helpers for the driver app. They build the periodic vehicle-location report with trip and
 * taximeter data, and they run a trip timer that ticks about once a second to update elapsed time
 * and the meter price. They also print receipts on a connected taximeter printer and handle small
 * UI and image-file jobs. The timer reads and rewrites the tour info stored through PrefsUtil on
 * each tick, and getLocationVehicleObject reports those same stored values. updateTime installs
 * the timer through timeHandler and timeRunnable, and stopTime removes it through the same pair.
 * The mutable fields on this object are process-wide state shared by every caller.
 */
package com.belvito.christianiataxidriver.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.MediaStore
import android.text.SpannableString
import android.text.style.UnderlineSpan

import androidx.appcompat.app.AppCompatActivity

import com.belvito.christianiataxidriver.DriverApplication
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.database.daos.custom_daos.CFareDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CPaymentDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CPriceLogDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CTripDao
import com.belvito.christianiataxidriver.database.entities.room_entities.Payment
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceLog
import com.belvito.christianiataxidriver.database.entities.room_entities.Trip
import com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation
import com.belvito.christianiataxidriver.enums.RegistrationType
import com.belvito.christianiataxidriver.enums.TaxiMeterFlowEnum
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.legal.model.PartialPrice
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.AutoCompleteManager
import com.belvito.christianiataxidriver.managers.AutoCompleteResponse
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.models.BusinessNoResult
import com.belvito.christianiataxidriver.models.Driver
import com.belvito.christianiataxidriver.models.MeterModel
import com.belvito.christianiataxidriver.taximeter.DataSubscriber
import com.belvito.christianiataxidriver.taximeter.PrinterBuilder
import com.belvito.christianiataxidriver.taximeter.TaxiMeterBuilder
import com.belvito.christianiataxidriver.taximeter.models.PrinterPriceLog
import com.belvito.christianiataxidriver.taximeter.models.PrinterReceiptModel
import com.belvito.christianiataxidriver.tour.PriceUtil
import com.belvito.christianiataxidriver.tour.TourStartedInfo
import com.belvito.christianiataxidriver.tour.newTour.TourBuilder
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.RoundedPriceEventBusModel
import com.belvito.christianiataxidriver.ui.ExtrasUtil
import com.belvito.christianiataxidriver.ui.dialogs.send_receipt_dialog.response.ListTourPriceLog
import com.belvito.christianiataxidriver.ui.dialogs.send_receipt_dialog.response.ReceiptData
import com.belvito.christianiataxidriver.ui.payment.PaymentUtil
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressDialog
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.belvito.christianiataxidriver.util.driver_app_utils.TourUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import com.google.firebase.perf.metrics.Trace
import com.google.gson.Gson
import com.google.gson.JsonArray

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Type
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import kotlin.math.roundToLong

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

object CommonUtil {
    /**
     * The tick that is currently scheduled. updateTime replaces it, and each tick reposts whatever
     * this field holds at that moment, so removing it from timeHandler ends the loop.
     */
    internal var timeRunnable: Runnable? = null
    var progress = 0
    var cardTransactionTimeTrace: Trace? = null
    /**
     * The last fare result, written either by the timer's price calculation or by setFixedPrice.
     */
    var price: PartialPrice? = null
    var customerValue = 0.0
    var municipality = 0.0
    /**
     * The start price worked out in updateTime. It is passed to PriceUtil.calculatePrice on every
     * tick unless the tour has a fixed price.
     */
    var startPrice = 0.0

    // A formatter each use: the trip timer's ticks run on the IO pool and may overlap, and a SimpleDateFormat is not
    // safe to share between threads.
    @get:SuppressLint("SimpleDateFormat")
    private val timeFormat: SimpleDateFormat get() = SimpleDateFormat("HH:mm:ss")

    var mTimer: Runnable? = null
    internal var isDialogShown: Boolean? = false
    /**
     * The no-argument Handler constructor binds to the looper of the thread that first touches
     * this object, so that thread must have a looper.
     */
    var mHandler = Handler()
    /**
     * The trip timer's ticks are posted and reposted on this handler's looper. Only their
     * coroutine bodies move to the IO pool.
     */
    var timeHandler: Handler? = Handler()
    var isTripResume = false
    /**
     * A one-shot payload. The next location report sends it under "extraInfo" and then sets it
     * back to null.
     */
    var dataToSendInExtraInfo: String? = null
    /**
     * Each call returns a new dialog, because the property getter below builds a fresh one on
     * every read.
     */
    fun getProgressDialog(): TransparentProgressDialog? = progressDialog

    /**
     * The JVM name keeps this getter from clashing with the getProgressDialog() function above,
     * which would otherwise have the same JVM signature.
     */
    @get:JvmName("progressDialogValue")
    val progressDialog: TransparentProgressDialog?
        get() {
            // Returns null when no activity is running, so every caller has to handle a missing
            // dialog.
            if (AppUtils.runningActivity == null) return null
            // Reads the stack frame at depth 3 so the log shows which code asked for the dialog.
            val className = Thread.currentThread().stackTrace[3].className
            val methodName = Thread.currentThread().stackTrace[3].methodName
            val fileName = Thread.currentThread().stackTrace[2].fileName
            Timber.e("Calling Class show: Class-> $className, MethodName -> $methodName")

            val progressDialog = TransparentProgressDialog(AppUtils.runningActivity)
            // The dialog cannot be cancelled by the back key or by touching outside it. It closes
            // only when code dismisses it, for example through hideProgressDialog.
            progressDialog.setCanceledOnTouchOutside(false)
            progressDialog.setCancelable(false)
            return progressDialog
        }

    /**
     * Dismisses the dialog only when it is showing, and logs the calling frame the same way the
     * getter does. Any exception raised while dismissing is caught and ignored.
     */
    fun hideProgressDialog(progress: TransparentProgressDialog?) {
        try {
            if (progress != null && progress.isShowing) {
                val className = Thread.currentThread().stackTrace[3].className
                val methodName = Thread.currentThread().stackTrace[3].methodName
                val fileName = Thread.currentThread().stackTrace[2].fileName
                Timber.e("Calling Class Hide: Class-> $className, MethodName -> $methodName")
                progress.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Turns the JsonArray back into text and parses it as className. For the cast to Array<Any> to
     * succeed, gson must be non-null and className must be an array class.
     */
    fun getArrayFromJson(gson: Gson?, jsonArray: JsonArray?, className: Class<*>?): Array<Any> {
        return gson?.fromJson<Any>(jsonArray.toString(), className as Type?) as Array<Any>
    }

    /**
     * Builds one location report from the driver and a fix, and returns null when either is
     * missing. Optional Location fields are copied only when the fix reports them, so fields
     * without data keep the entity's defaults.
     */
    fun getLocationVehicleObject(driver: Driver?, latLng: Location?): VehicleLocation? {
        if (driver == null || latLng == null) return null

        val vehicleLocation = VehicleLocation()
        vehicleLocation.vehLat = latLng.latitude
        vehicleLocation.vehLong = latLng.longitude
        vehicleLocation.meterReading = PrefsUtil.getMeterReading()
        vehicleLocation.lastModifiedDate =
            DateTimeUtil.getDateTime(DateTimeUtil.formatDate(Date(System.currentTimeMillis())))
        vehicleLocation.directions = latLng.bearing
        vehicleLocation.vehicleId = driver.vehicleId
        vehicleLocation.driverId = driver.driverId
        vehicleLocation.shiftId = driver.shiftId.toLong()
        if (latLng.hasAccuracy()) vehicleLocation.accuracy = latLng.accuracy
        if (latLng.hasSpeed()) vehicleLocation.speed = latLng.speed
        if (latLng.hasAltitude())
            vehicleLocation.altitude = latLng.altitude
        val tourInfo = PrefsUtil.getPrefTourInfo()
        // The speed, vertical and bearing accuracy getters exist only from API 26, so they are
        // read only on those devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (latLng.hasSpeedAccuracy()) vehicleLocation.speedAccuracy =
                latLng.speedAccuracyMetersPerSecond
            if (latLng.hasVerticalAccuracy())
                vehicleLocation.verticalAccuracyMeters = latLng.verticalAccuracyMeters
            if (latLng.hasBearing()) vehicleLocation.bearing = latLng.bearing
            if (latLng.hasBearingAccuracy()) vehicleLocation.bearingAccuracyDegrees =
                latLng.bearingAccuracyDegrees
        }

        // WithPassenger is only ever set to true here. Without a pickup it keeps the entity's
        // default.
        if (tourInfo?.customerPicked != null) {
            vehicleLocation.WithPassenger = true
        }

        // A tour id is attached only while the stored id is positive. Reports made outside a tour
        // carry a null tour id.
        if (PrefsUtil.getTourId() > 0) {
            vehicleLocation.tourId = PrefsUtil.getTourId().toInt()
        } else {
            vehicleLocation.tourId = null
        }
        vehicleLocation.zoneId = driver.zoneId
        vehicleLocation.onlineTime = PrefsUtil.getOnlineTimeSeconds()

        // Collects the optional trip, fare and meter details. The map is serialized to JSON and
        // stored as extraInfo at the end of this method.
        val extraInfoSerialize: HashMap<String, Any?> = HashMap()

        // Distance, time and the price parts are reported only while a trip is started, so idle
        // reports carry none of them.
        if (TourUtils.isTripStarted()) {
            val prefTourInfo = PrefsUtil.getPrefTourInfo()
            extraInfoSerialize["KM_Travelled"] = prefTourInfo?.getDistanceInKilometers()
            extraInfoSerialize["Travelling_Time"] = prefTourInfo?.currentTime
            extraInfoSerialize["Meter_Price"] = prefTourInfo?.METER_PRICE
            extraInfoSerialize["Min_Price"] = prefTourInfo?.MIN_PRICE
            extraInfoSerialize["KM_Price"] = prefTourInfo?.KM_PRICE
            extraInfoSerialize["Time_Price"] = prefTourInfo?.TIME_PRICE
            extraInfoSerialize["Meter_Price_Without_Extras"] =
                prefTourInfo?.METER_PRICE_WITH_OUT_EXTRAS

            // fare details are sent at most every 3 minutes
            val currentTimeMillis = System.currentTimeMillis()
            // Because lastConditionalDataSentTime starts at 0, the first report of a run always
            // includes the fare objects. For example, if they are sent at t=0, a report at 2:59
            // omits them and a report at 3:01 includes them again. The timestamp is shared object
            // state and is only checked while a trip is started.
            if (lastConditionalDataSentTime == 0L ||
                currentTimeMillis - lastConditionalDataSentTime > DateTimeUtil.getMillisOfMins(3)
            ) {
                lastConditionalDataSentTime = System.currentTimeMillis()
                extraInfoSerialize["Fare_Type_Object"] = PrefsUtil.getPrefTourInfo()?.fareType

                extraInfoSerialize["Tour_Type_Object"] = PrefsUtil.getPrefTourInfo()?.tourType

                extraInfoSerialize["Fare_Base_Rates"] = PrefsUtil.getPrefTourInfo()?.fareBaseRates
            }
        }

        // Sent once and then cleared, so the same payload never appears in two reports.
        if (dataToSendInExtraInfo != null && dataToSendInExtraInfo!!.isNotEmpty()) {
            extraInfoSerialize["extraInfo"] = dataToSendInExtraInfo
            dataToSendInExtraInfo = null
        }
        // In the Alberen meter flow each report carries the latest meter status, plus the trip
        // data while on a tour. Both are also written to the app log file.
        if (PrefsUtil.getDriverObject()?.taxiMeterFlowEnum == TaxiMeterFlowEnum.ALBEREN_METER_FLOW) {
            extraInfoSerialize["AlberenMeterStatus"] =
                Gson().toJson(DataSubscriber.latestStatusOfTaximeter)
            if (TourUtils.isOnTour()) {
                DriverApplication.logFile.appendLog("Tour is ON")
                extraInfoSerialize["AlberenTripData"] =
                    Gson().toJson(DataSubscriber.latestTripDataObj)
                DriverApplication.logFile.appendLog("Fetch Object :")
                DriverApplication.logFile.appendLog(
                    "Alberen Trip LatestTripDataObj : " + Gson().toJson(
                        DataSubscriber.latestTripDataObj
                    )
                )
            }

            // A failure to serialize the collected logs is ignored. The status and the logs are
            // still cleared below either way.
            try {
                extraInfoSerialize["AlberenOtherLogs"] =
                    Gson().toJson(DataSubscriber.loggableInfo)
            } catch (e: Exception) {
            }
            // Clearing after attaching means each meter status and log entry is reported at most
            // once.
            DataSubscriber.latestStatusOfTaximeter = null
            DataSubscriber.loggableInfo.clear()
        }
        vehicleLocation.extraInfo = Gson().toJson(extraInfoSerialize)
        return vehicleLocation
    }

    /**
     * Counts the ticks that got past the guard checks. updateTime and stopTime both reset it to 0.
     */
    var iteration = 0
    internal var offset = 0
    /**
     * Time in milliseconds when the fare objects were last added to a report; 0 means never.
     */
    var lastConditionalDataSentTime: Long = 0

    /*-----------------------------Start Trip Timer Task Starts Here -----------------------------*/
    /**
     * Starts the trip timer which updates the tour time and the meter price every second.
     */
    fun updateTime(isResumeTrip: Boolean, activity: HomeActivity) {
        // A fresh trip zeroes the stored hours, minutes and seconds. A resumed trip keeps them, so
        // its timer continues from the saved elapsed time.
        if (!isResumeTrip) {
            val tourInfo = PrefsUtil.getPrefTourInfo()
            tourInfo?.hours = 0
            tourInfo?.minutes = 0
            tourInfo?.seconds = 0
            PrefsUtil.savePrefTourInfo(tourInfo)
        }
        iteration = 0
        // TourBuilder.tour must be set before this is called; the !! on the next line throws
        // otherwise.
        val tourBuilder = TourBuilder.tour
        isTripResume = isResumeTrip

        // -1.0 marks "no fixed price". The check in calculatePrice's arguments relies on this
        // value to decide whether startPrice is used.
        tourBuilder!!.fixedPrice = PrefsUtil.getPrefTourInfo()?.fixedPrice?.toDouble() ?: -1.0

        // For a fixed-price tour, the price is published at once and the fixed amount is recorded
        // on the stored fare rates before any tick runs.
        if (TourUtils.isTourFixedPrice) {
            val prefTourInfo = PrefsUtil.getPrefTourInfo()

            setFixedPrice(tourBuilder.fixedPrice)
            prefTourInfo?.fareBaseRates?.isFixedPrice = true
            prefTourInfo?.fareBaseRates?.fixedPriceAmount = tourBuilder.fixedPrice
            PrefsUtil.savePrefTourInfo(prefTourInfo)
        }
        var minPriceFactor = 0.0

        val prefTourInfo = PrefsUtil.getPrefTourInfo()

        // With car-specific prices, the start price is the price type's start price times SP, and
        // the minimum-price factor is MP. Both values must be present, because the !! operators
        // throw otherwise.
        val carsPrice = prefTourInfo?.fareBaseRates?.carsPrice
        if (carsPrice != null) {
            // Existing price logs mean the tour has already been priced, as on a resume, so the
            // stored start price is reused instead of being recomputed.
            if (CPriceLogDao.countPriceLogByTourId(PrefsUtil.getTourId().toLong()) > 0) {
                startPrice = PrefsUtil.getPrefTourInfo()?.startPrice?.toDouble()!!
            } else {
                startPrice = PrefsUtil.getPrefTourInfo()?.fareBaseRates?.priceType?.startPrice!! *
                        PrefsUtil.getPrefTourInfo()?.fareBaseRates?.carsPrice?.SP!!
                val tourInfoForStartPrice = PrefsUtil.getPrefTourInfo()
                // The stored copy is rounded, while this run keeps the unrounded value. For
                // example, 49.5 × 1.0 keeps 49.5 in startPrice and stores 50.
                tourInfoForStartPrice?.startPrice = startPrice.roundToLong()
                PrefsUtil.savePrefTourInfo(tourInfoForStartPrice)
            }
            minPriceFactor = PrefsUtil.getPrefTourInfo()?.fareBaseRates?.carsPrice?.MP!!
        } else {
            // Without car prices, a positive stored start price is reused. Otherwise the price
            // type's start price is stored rounded, and the value read back from what
            // savePrefTourInfo returns is used, or 0.0 when it is absent. The minimum-price factor
            // stays at 1.0 in this branch.
            startPrice = if ((PrefsUtil.getPrefTourInfo()?.startPrice ?: 0L) > 0L)
                PrefsUtil.getPrefTourInfo()?.startPrice?.toDouble()!!
            else {
                val tourInfoForStartPrice = PrefsUtil.getPrefTourInfo()
                tourInfoForStartPrice?.startPrice =
                    tourInfoForStartPrice?.fareBaseRates?.priceType?.startPrice?.roundToLong() ?: 0L
                PrefsUtil.savePrefTourInfo(tourInfoForStartPrice).fareBaseRates?.priceType?.startPrice ?: 0.0
            }
            minPriceFactor = 1.0
        }
        // A nonzero minimum price from getFCMinPrice overrides the fare. Otherwise the minimum is
        // the price type's minimumPrice (1.0 when absent) times the factor, so 80 × 1.25 gives
        // 100.
        val cpMinPrice = PrefsUtil.getFCMinPrice().toDouble()
        val tourInfoForMinPrice = PrefsUtil.getPrefTourInfo()
        if (cpMinPrice != 0.0) {
            tourInfoForMinPrice?.MIN_PRICE = cpMinPrice
        } else if (tourInfoForMinPrice != null) {
            tourInfoForMinPrice.MIN_PRICE =
                (tourInfoForMinPrice.fareBaseRates?.priceType?.minimumPrice ?: 1.0) * minPriceFactor
        }
        PrefsUtil.savePrefTourInfo(tourInfoForMinPrice)

        // Removes the earlier pending tick. Since each tick reposts whatever timeRunnable holds,
        // only the new runnable stays scheduled once it is assigned below.
        if (timeRunnable != null) timeHandler?.removeCallbacks(timeRunnable!!)

        // Payments are loaded once, when the timer starts. Payments made later are not subtracted
        // until updateTime runs again.
        val paymentsList =
            CPaymentDao.getPaymentsByTourId(PrefsUtil.getTourId().toLong())

        // Time Update
        val timeStart = System.currentTimeMillis()
        val storedSeconds = tourInfoForMinPrice?.seconds ?: 0
        val storedMinute = tourInfoForMinPrice?.minutes ?: 0

        // Each tick reposts itself before doing anything else, so the one-second cadence holds
        // even when the coroutine returns early. The work itself runs in a new IO coroutine on
        // every tick.
        val runnable = Runnable {
            timeRunnable?.let { timeHandler?.postDelayed(it, 1000L) }
            CoroutineScope(Dispatchers.IO).launch {
                // While the trip is not started or is stopped, ticks keep rescheduling but do
                // nothing.
                if (PrefsUtil.getPrefTourInfo()?.isTripStarted != true || TourUtils.isTourStopped()) {
                    return@launch
                }
                // Leaving HomeActivity cancels the timer altogether, and only a new updateTime
                // call restarts it.
                if (AppUtils.runningActivity !is HomeActivity) {
                    stopTime()
                    return@launch
                }

                // In the Alberen flow with a passenger on board, when not a Nissy booking and
                // while the meter connector is connected, the next tick is pushed to 2 s. This
                // tick then skips all time and price work.
                if (PrefsUtil.getDriverObject()
                        ?.taxiMeterFlowEnum == TaxiMeterFlowEnum.ALBEREN_METER_FLOW &&
                    PrefsUtil.getPrefTourInfo()?.customerPicked != null &&
                    !TourUtils.isNissyBooking()
                ) {
                    if (HomeActivity.homeActivity?.taxiMeterBuilder?.mConnector?.isConnected == true) {
                        timeRunnable?.let {
                            timeHandler?.removeCallbacks(it)
                            timeHandler?.postDelayed(it, 2000L)
                        }
                        return@launch
                    }
                }

                iteration += 1

                val prefTourInfo = PrefsUtil.getPrefTourInfo()
                prefTourInfo?.tripTime = System.currentTimeMillis()
                val timeDifference =
                    (System.currentTimeMillis() - timeStart + storedSeconds * 1000) / 1000
                val minute = timeDifference / 60
                val second = timeDifference % 60
                prefTourInfo?.minutes = (storedMinute + minute).toInt()
                prefTourInfo?.seconds = second.toInt()
                // The time text is minutes and seconds, each padded to at least two digits.
                // Minutes are not wrapped into hours, so 125 minutes and 3 seconds shows as
                // "125:03".
                prefTourInfo?.currentTime = "%02d:%02d".format(prefTourInfo?.minutes, prefTourInfo?.seconds)
                PrefsUtil.savePrefTourInfo(prefTourInfo)

                // UI events run on the main thread. Any failure there is ignored so that pricing
                // still runs.
                try {
                    withContext(Dispatchers.Main) {
                        updateTimeTourEvents()
                    }
                } catch (e: Exception) {
                }

                // Elapsed time in fractional minutes, so 13:10 becomes about 13.167. The stored
                // tour info must be present for the !! operators.
                val elapsedMinutes = PrefsUtil.getPrefTourInfo()?.minutes!!.toFloat() +
                        PrefsUtil.getPrefTourInfo()?.seconds!! / 60.0f

                // A fixed-price tour only shows its price and returns, so no price logs,
                // calculation or breakpoints run. Under the Alberen flow the price type's start
                // price is preferred over the builder's fixed price. For example, a fixed price of
                // 300 with 25 outstanding is shown as "325.00".
                if (TourUtils.isTourFixedPrice) {
                    val fixedPrice = if (TaxiMeterUtil.isAlberenMeterFlow()) {
                        PrefsUtil.getPrefTourInfo()?.fareBaseRates?.priceType?.startPrice
                            ?: tourBuilder.fixedPrice
                    } else {
                        tourBuilder.fixedPrice
                    }
                    setFixedPrice(fixedPrice)
                    val formattedMinutes = String.format("%02d", PrefsUtil.getPrefTourInfo()?.minutes)
                    val formattedSeconds = String.format("%02d", PrefsUtil.getPrefTourInfo()?.seconds)
                    val outstandingAmount = PrefsUtil.getBookingOffered()?.OutstandingAmount ?: 0.0
                    val formattedPrice = String.format("%.2f", fixedPrice + outstandingAmount)
                    val formattedMinPrice = String.format("%.2f", PrefsUtil.getPrefTourInfo()?.MIN_PRICE)
                    sendMeterBroadcast(
                        activity,
                        "$formattedMinutes:$formattedSeconds",
                        formattedPrice,
                        "Min Price: " + formattedMinPrice
                    )
                    isTripResume = false
                    Timber.e("Coroutine Log " + Thread.currentThread().name)
                    return@launch
                }

                // a new price log is needed when the date category or the price range no longer applies
                if (PrefsUtil.getPrefTourInfo()?.customerPicked != null) {
                    try {
                        val date = Date()
                        val startHour =
                            PrefsUtil.getPrefTourInfo()?.fareBaseRates?.priceCategoryRange?.StartHour
                        val endHour =
                            PrefsUtil.getPrefTourInfo()?.fareBaseRates?.priceCategoryRange?.EndHour
                        // The hours are parsed as HH:mm:ss onto the same base day as the current
                        // time, so only time of day is compared. The range is inclusive, so with
                        // 06:00:00–18:00:00 a time of 18:00:00 is still in range and 18:00:01 is
                        // not.
                        if (!startHour.isNullOrEmpty() && !endHour.isNullOrEmpty()) {
                            val beforeTime = timeFormat.parse(startHour)
                            val afterTime = timeFormat.parse(endHour)
                            val currentTime = timeFormat.format(date)
                            // For the whole minute 23:59 no date or range check is made.
                            if (!currentTime.contains("23:59")) {
                                val currTime = timeFormat.parse(currentTime)
                                // A date change is checked before a range change, so at most one
                                // new price log is requested per tick, and a date change takes
                                // priority.
                                val isSameDate = CFareDao.dateRangeFormat.format(date) ==
                                        PrefsUtil.getPrefTourInfo()?.fareBaseRates?.dateCategory?.applyDate
                                val isInPriceRange =
                                    (currTime.after(beforeTime) || currTime == beforeTime) &&
                                            (currTime.before(afterTime) || currTime == afterTime)
                                if (!isSameDate) {
                                    val timeInfo = HashMap<String, Any?>()
                                    timeInfo["ApplyDate"] =
                                        PrefsUtil.getPrefTourInfo()?.fareBaseRates?.dateCategory?.applyDate
                                            ?: "null"
                                    timeInfo["CurrentDate"] = date
                                    timeInfo["CurrentDateFormatted"] =
                                        CFareDao.dateRangeFormat.format(date) ?: "null"
                                    timeInfo["tourInfoModel"] =
                                        prefTourInfo ?: PrefsUtil.getPrefTourInfo() ?: "null"
                                    logNewPriceLogEntry(FARE.DATE_CATEGORY_CHANGED.ordinal, timeInfo)
                                    PriceLogUtil.createPriceLog(
                                        true,
                                        true,
                                        FARE.DATE_CATEGORY_CHANGED.ordinal
                                    )
                                } else if (!isInPriceRange) {
                                    val timeInfo = HashMap<String, Any?>()
                                    timeInfo["startHour"] = startHour
                                    timeInfo["beforeTime"] = beforeTime ?: "null"
                                    timeInfo["endHour"] = endHour
                                    timeInfo["afterTime"] = afterTime ?: "null"
                                    timeInfo["currTime"] = currTime ?: "null"
                                    timeInfo["currentTime"] = currentTime
                                    timeInfo["currentDate"] = date
                                    timeInfo["tourInfoModel"] =
                                        prefTourInfo ?: PrefsUtil.getPrefTourInfo() ?: "null"
                                    logNewPriceLogEntry(FARE.PRICE_RANGE_CHANGED.ordinal, timeInfo)
                                    PriceLogUtil.createPriceLog(
                                        true,
                                        true,
                                        FARE.PRICE_RANGE_CHANGED.ordinal
                                    )
                                }
                            }
                        } else {
                            // When either hour is missing, the tick ends here without any price
                            // calculation or breakpoint check.
                            withContext(Dispatchers.Main) {
                            }
                            return@launch
                        }
                    } catch (e: ParseException) {
                        // A parse failure is logged, and the tick continues on to pricing.
                        ErrorLogUtil.logException(e)
                        e.printStackTrace()
                    }
                }

                // Picks the baseline that the current segment is priced from. Multi-customer trips
                // use the last price log's end, or the pickup when there is no log. Bookings use
                // the later of the last log's end time and the pickup time, with distance always
                // measured from pickup. Other trips use the last log's end when there is one, and
                // the pickup otherwise.
                var endTime = PriceLogUtil.getEndTime(PrefsUtil.getTourId().toLong())
                val endDistance = PriceLogUtil.getEndDistance(PrefsUtil.getTourId().toLong())
                val bookingOffered = PrefsUtil.getBookingOffered()
                val timeDifferenceInMinutes: Float
                var distanceDifference: Double
                if (bookingOffered != null && bookingOffered.isMultiCustomer) {
                    val lastPriceLog = CPriceLogDao.getLastPriceLog(PrefsUtil.getTourId().toLong())
                    if (lastPriceLog != null) {
                        timeDifferenceInMinutes = elapsedMinutes - TourUtil.getTime(lastPriceLog.endTime)
                        distanceDifference = TourStartedInfo.distanceInKm - lastPriceLog.endKm
                    } else {
                        timeDifferenceInMinutes = elapsedMinutes - TourUtil.customerPickedDuration
                        distanceDifference =
                            TourStartedInfo.distanceInKm - TourUtil.customerPickedDistance
                    }
                } else if (TourUtils.isBooking()) {
                    // For a booking, the baseline time is never earlier than the pickup. With a
                    // pickup at 4.0 minutes and no log (endTime 0.0), the baseline becomes 4.0. At
                    // 13.167 elapsed minutes the difference is then about 9.167.
                    if (endTime != 0.0f) {
                        if (!(endTime > TourUtil.customerPickedDuration)) {
                            endTime = TourUtil.customerPickedDuration
                        }
                    } else {
                        endTime = TourUtil.customerPickedDuration
                    }
                    timeDifferenceInMinutes = elapsedMinutes - endTime
                    distanceDifference =
                        TourStartedInfo.distanceInKm - TourUtil.customerPickedDistance
                } else if (endTime != 0.0f) {
                    timeDifferenceInMinutes = elapsedMinutes - endTime
                    distanceDifference = TourStartedInfo.distanceInKm - endDistance
                } else {
                    timeDifferenceInMinutes = elapsedMinutes - TourUtil.customerPickedDuration
                    distanceDifference =
                        TourStartedInfo.distanceInKm - TourUtil.customerPickedDistance
                }

                // The with-passenger distance and time are taken before pricing and are passed to
                // breakPointLogic after the price has been updated.
                val withPassengerKm =
                    TourUtils.getWithPassengerKM(PrefsUtil.getPrefTourInfo()?.customerPicked)
                val withPassengerTime = TourUtils.getWithPassengerTime(
                    TourUtils.getFormatedWithPassengerTime(PrefsUtil.getPrefTourInfo()?.customerPicked)
                )
                // In the Alberen flow a negative distance is logged and clamped to zero, so the
                // segment is never priced below zero kilometres.
                if (TaxiMeterUtil.isAlberenMeterFlow() && distanceDifference < 0.0) {
                    DriverApplication.logFile.appendLog("Alberen KM CommonUtil Invalid " + distanceDifference)
                    distanceDifference = 0.0
                }

                try {
                    // Any fixed price other than the -1.0 default sends 0.0 as the start price.
                    // Missing fare rates or prices throw here, and the catch below logs the error
                    // and lets the tick go on to breakpoints.
                    price = PriceUtil.calculatePrice(
                        activity,
                        PrefsUtil.getTourId().toInt(),
                        if (tourBuilder.fixedPrice > -1.0) 0.0 else startPrice,
                        PrefsUtil.getPrefTourInfo()?.fareBaseRates!!.priceType.minimumPrice!!,
                        PrefsUtil.getPrefTourInfo()?.fareBaseRates!!.priceType.kmPrice!!,
                        PrefsUtil.getPrefTourInfo()?.fareBaseRates!!.priceType.timePrice!!,
                        PrefsUtil.getPrefTourInfo()?.fareBaseRates!!.carsPrice,
                        timeDifferenceInMinutes,
                        distanceDifference
                    )
                    val tourInfoWithPrice = PrefsUtil.getPrefTourInfo()
                    tourInfoWithPrice?.price = price
                    PrefsUtil.savePrefTourInfo(tourInfoWithPrice)

                    // subtract what has already been paid
                    val bookingOffer = PrefsUtil.getBookingOffered()
                    // Each payment reduces the price without extras. If tripAmount exceeds
                    // partialPaymentAmount only the partial amount is taken, otherwise the whole
                    // tripAmount is taken, and trips that are not multi-customer also take the
                    // discount. For example, 400 minus partial 100 and discount 20 gives 280, and
                    // with 15 in extras the meter price is 295.
                    if (paymentsList != null && paymentsList.isNotEmpty()) {
                        for (payment in paymentsList) {
                            if (payment.tripAmount > payment.partialPaymentAmount) {
                                price!!.priceWithoutExtras =
                                    if (bookingOffer != null && bookingOffer.isMultiCustomer) {
                                        price!!.priceWithoutExtras - payment.partialPaymentAmount!!
                                    } else {
                                        price!!.priceWithoutExtras - payment.partialPaymentAmount!! -
                                                payment.tripDiscount!!
                                    }
                            } else {
                                price!!.priceWithoutExtras =
                                    if (bookingOffer != null && bookingOffer.isMultiCustomer) {
                                        price!!.priceWithoutExtras - payment.tripAmount!!
                                    } else {
                                        price!!.priceWithoutExtras - payment.tripAmount!! -
                                                payment.tripDiscount!!
                                    }
                            }
                            price!!.meterPrice = price!!.priceWithoutExtras + ExtrasUtil.getExtraAmount()
                        }
                    }

                    // Rounds to one decimal with half-up rounding, so 295.25 becomes 295.3 and
                    // 295.24 becomes 295.2.
                    var roundedMeterPrice: Double? =
                        BigDecimal(price!!.meterPrice).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
                    // A booking that has not picked up its customer yet shows the start price
                    // instead of the calculated one.
                    if (bookingOffer != null) {
                        if (PrefsUtil.getPrefTourInfo()?.customerPicked == null) {
                            roundedMeterPrice = price!!.startPrice
                        }
                    }
                    val tourInfoWithMeterPrice = PrefsUtil.getPrefTourInfo()
                    tourInfoWithMeterPrice?.METER_PRICE = roundedMeterPrice!!
                    // The price without extras is derived from the rounded meter price, so both
                    // stored values carry the same rounding.
                    tourInfoWithMeterPrice?.METER_PRICE_WITH_OUT_EXTRAS =
                        roundedMeterPrice!! - ExtrasUtil.getExtraAmount()
                    PrefsUtil.savePrefTourInfo(tourInfoWithMeterPrice)

                    // The meter display is updated on the main thread with the rounded price.
                    withContext(Dispatchers.Main) {
                        sendMeterUpdate(activity, roundedMeterPrice!!)
                    }
                } catch (e: Exception) {
                    ErrorLogUtil.logException(e)
                }

                // Breakpoint checks run only after pickup, and they are skipped during the minute
                // 23:59 just like the price-range check.
                if (PrefsUtil.getPrefTourInfo()?.customerPicked != null) {
                    val currentTime = timeFormat.format(Date())
                    if (!currentTime.contains("23:59")) {
                        PriceLogUtil.breakPointLogic(withPassengerKm, withPassengerTime.toLong())
                    }
                }
                isTripResume = false
                Timber.e("Coroutine Log " + Thread.currentThread().name)
            }
        }
        // A resumed trip waits 1.5 s before its first tick, while a fresh trip ticks immediately.
        timeRunnable = runnable
        if (isResumeTrip) {
            timeHandler?.postDelayed(runnable, 1500L)
        } else {
            timeHandler?.post(runnable)
        }
        // Enables in-app navigation 15 s after the timer starts, independent of whether the timer
        // is still running.
        Handler().postDelayed({ MultiPlacesUtil.inAppNavigationEnabled = true }, 15000L)
    }

    /**
     * Sends an analytics event saying why a new price log was requested. It carries the FARE
     * ordinal, the timing details, the device time and the caller's frame. The frame at depth 2 is
     * the code that called this method, and its class name is cut after the last dot, so "a.b.C"
     * becomes "C".
     */
    private fun logNewPriceLogEntry(eventOccurred: Int, timeInfo: HashMap<String, Any?>) {
        val eventInfo = HashMap<String, Any?>()
        eventInfo["eventOccurred"] = eventOccurred
        eventInfo["timeInfo"] = timeInfo
        eventInfo["CurrentTimeOnDevice"] = DateTimeUtil.getDateTimeForApiAsString()

        val className = Thread.currentThread().stackTrace[2].className
        val shortClassName =
            className.substring(className.lastIndexOf(".") + 1)
        val methodName = Thread.currentThread().stackTrace[2].methodName
        val line = Thread.currentThread().stackTrace[2].lineNumber
        eventInfo["Class_Name"] = shortClassName
        eventInfo["methodName"] = methodName
        eventInfo["lineNumber"] = line
        FirebaseAnalyticsUtil.logOnServer(
            "NEW_PRICE_LOG_CREATION_REQUESTED",
            Gson().toJson(eventInfo)
        )
    }

    /**
     * Each tick reposts itself before launching its coroutine. Removing callbacks here therefore
     * also cancels the repost made by a tick that calls this method, as the HomeActivity check
     * does.
     */
    fun stopTime() {
        if (timeRunnable != null) {
            timeHandler?.removeCallbacks(timeRunnable!!)
        }
        iteration = 0
    }

    /**
     * Nothing is sent while HomeActivity.meterReceiver is null. The distance is always formatted
     * to two decimals, but the meter model is attached only when time, price and minimum price are
     * all non-null.
     */
    fun sendMeterBroadcast(
        activity: AppCompatActivity, time: String?, price: String?,
        minPrice: String?
    ) {
        val distance = String.format("%.2f", TourStartedInfo.distanceInKm)
        val meterModel = MeterModel(
            distance,
            price,
            time,
            minPrice
        )

        if (HomeActivity.meterReceiver == null) return
        val intent = Intent()
        intent.action = "com.belvito.driverapp.MeterUpdateService"

        if (time != null && price != null && minPrice != null) {
            intent.putExtra("meterModel", meterModel as Serializable)
        }
        activity.sendBroadcast(intent)
    }

    /**
     * Non-positive values, including the -1.0 default, change nothing. Otherwise the shared price
     * is replaced, METER_PRICE stores the amount without extras, and the event carries the meter
     * price with extras rounded to one decimal. For example, 300 plus 15 in extras posts 315.0.
     */
    fun setFixedPrice(fixedPrice: Double) {
        if (fixedPrice > 0) {
            val prefTourInfo = PrefsUtil.getPrefTourInfo()
            price = PartialPrice()
            price!!.priceWithoutExtras = fixedPrice
            prefTourInfo?.METER_PRICE = price!!.priceWithoutExtras
            price!!.meterPrice = price!!.priceWithoutExtras + ExtrasUtil.getExtraAmount()
            PrefsUtil.savePrefTourInfo(prefTourInfo)
            val rp = BigDecimal(price!!.meterPrice)
            val bd = rp.setScale(1, BigDecimal.ROUND_HALF_UP)
            EventBus.getDefault()
                .post(RoundedPriceEventBusModel(bd.toDouble(), false))
        }
    }

    /**
     * Shows a new progress dialog, or none when no activity is running. It then hands that dialog
     * and the caller's callback to AutoCompleteRestResponse for the business-services lookup.
     */
    fun autocomplete(context: Context, input: String, autoCompleteResponse: AutoCompleteResponse?) {
        val mProgressDoalog = progressDialog
        mProgressDoalog?.show()
        AutoCompleteManager().getBusinessServices(
            context,
            input,
            AutoCompleteRestResponse(mProgressDoalog, autoCompleteResponse)
        )
    }

    /**
     * Callers pass ordinal, not value, to logs and price-log creation. Declaration order therefore
     * defines the codes sent, which currently match the values 0 to 5.
     */
    enum class FARE(private val value: Int) {
        /**
         * Initial point
         */
        START(0),

        BREAKPOINT_REACHED(1),

        PRICE_RANGE_CHANGED(2),

        DATE_CATEGORY_CHANGED(3),

        /**
         * start trip fare
         */
        START_TRIP_FARE(4),

        FARE_TYPE_CHANGE(5),
    }

    /**
     * Starts as an empty list, created in init when the object is first used.
     */
    internal var businessNoResultArrayList: ArrayList<BusinessNoResult>

    init {
        businessNoResultArrayList = ArrayList()
    }

    /**
     * Underlines the whole text from index 0 to its length.
     */
    fun underlineView(text: String): SpannableString {
        val spannableString = SpannableString(text)
        spannableString.setSpan(UnderlineSpan(), 0, text.length, 0)
        return spannableString
    }

    /**
     * Name of the app-private directory that holds saved receipt images. Context.getDir creates it
     * on first use.
     */
    private val gcReceiptsDir = "gcReceipts"


    /**
     * Writes the bitmap as PNG under the name <current millis>.jpg in the private receipts
     * directory and returns that path. A running activity is required for the context. The quality
     * value is ignored for PNG, and the path is returned even if the write failed.
     */
    fun saveToInternalStorage(bitmapImage: Bitmap): String {

        val cw =
            ContextWrapper(AppUtils.runningActivity!!)
        val directory = cw.getDir(gcReceiptsDir, Context.MODE_PRIVATE)
        val imgName = System.currentTimeMillis().toString() + ".jpg"
        val mypath = File(directory, imgName)


        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(mypath)
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fos!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return directory.absolutePath + "/" + imgName
    }

    /**
     * Shrinks an image file in place to a power-of-two subsample and re-encodes it as JPEG at
     * quality 50. It returns the same file, or null if anything throws.
     */
    fun saveBitmapToFile(file: File): File? {
        return try {
            val o = BitmapFactory.Options()
            // With inJustDecodeBounds only the size is read, so outWidth and outHeight hold the
            // file's full dimensions and no pixels are loaded.
            o.inJustDecodeBounds = true
            o.inSampleSize = 6
            val inputStream = FileInputStream(file)

            BitmapFactory.decodeStream(inputStream, null, o)
            inputStream.close()

            // The new size we want to scale to
            val REQUIRED_SIZE = 75

            // Find the correct scale value. It should be the power of 2.
            var scale = 1
            // Doubles the scale while both halved sides stay at or above 75. For a 1000×800 image,
            // the scale goes 1, 2, 4, 8 and stops because 62 < 75, so the image decodes at about
            // 125×100.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE && o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2
            }
            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale
            var selectedBitmap: Bitmap? = null
            var inputStream2 = FileInputStream(file)

            selectedBitmap = BitmapFactory.decodeStream(inputStream2, null, o2)
            inputStream2.close()

            // here i override the original image file
            file.createNewFile()
            val outputStream = FileOutputStream(file)

            // Overwrites the original file's contents. The use block closes the stream even if
            // compress throws.
            outputStream.use { selectedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 50, it) }
            file
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Inserts an empty image entry into the shared media store and returns its Uri, or null if the
     * insert fails.
     */
    private fun getOutputMediaFile(activity: Activity): Uri? {
        val values = ContentValues(1)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
        return activity.contentResolver
            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    /**
     * Prints a receipt from server receipt data, but only while the taximeter's printer connector
     * is connected; otherwise it does nothing. Times arrive in seconds and are converted to
     * minutes, and missing numbers default to zero.
     */
    fun printReceipt(context: HomeActivity, receipt: ReceiptData?) {
        if (context.taxiMeterBuilder?.mConnector?.isConnected == true) {
            val driverDC = PrefsUtil.getDriverObject()
            val printerReceiptModel =
                PrinterReceiptModel()
            if (receipt?.listTourPriceLog?.size ?: 0 > 0) {
                val printerPriceLogs: MutableList<PrinterPriceLog> =
                    ArrayList<PrinterPriceLog>()
                for (i in receipt?.listTourPriceLog?.indices!!) {
                    val priceLog: ListTourPriceLog = receipt.listTourPriceLog!!.get(i)
                    val printerPriceLog = setValuesInPrinterPriceLog(priceLog)
                    printerPriceLogs.add(printerPriceLog)
                }
                printerReceiptModel.printerPriceLogs = printerPriceLogs
            }
            printerReceiptModel.timeWithOutPassenger = DateTimeUtil.convertSecondsToMinutes(
                receipt?.tripWithoutPassengerTime ?: 0
            ).toString()
            printerReceiptModel.timeWithPassenger = DateTimeUtil.convertSecondsToMinutes(
                receipt?.withPassengerTime
                    ?: 0
            ).toString()
            printerReceiptModel.totalTimeSpent = DateTimeUtil.convertSecondsToMinutes(
                (receipt?.tripWithoutPassengerTime ?: 0) + (receipt?.withPassengerTime ?: 0)
            ).toString()
            printerReceiptModel.distanceWithOutPassenger =
                receipt?.tripWithoutPassengerKm ?: 0.0
            printerReceiptModel.distanceWithPassenger =
                receipt?.tripWithPassengerKm ?: 0.0
            printerReceiptModel.totalDistance =
                (receipt?.tripWithoutPassengerKm ?: 0.0) + (receipt?.withPassengerKm ?: 0.0)
            printerReceiptModel.receiptNo = receipt?.receiptNo
            printerReceiptModel.driverId = receipt?.driverDisplayId?.toString() ?: "0"
            printerReceiptModel.taxiNo = driverDC.getLoyvehaverNumber().toString()
            printerReceiptModel.taxiRegNo = driverDC.getVehicleRegNo().toString()
            printerReceiptModel.vat =
                driverDC.getConfig().vat
            printerReceiptModel.startDateTime = receipt?.tripStartDate
            printerReceiptModel.endDateTime = receipt?.tripEndDate
            printerReceiptModel.totalPrice = receipt?.tripTotalAmount ?: 0.0
            printerReceiptModel.extraPrice = receipt?.extras ?: 0.0
            printerReceiptModel.setStartPrice(receipt?.tripStartPrice)
            var fareType = " "
            try {
                // The fare name comes from the last price log's fare type, then the current
                // tour's, and finally -1. A failed lookup leaves " ", and a null result gives "".
                fareType = CFareDao.getFareTypeName(
                    receipt?.listTourPriceLog?.lastOrNull()?.fareTypeId
                        ?: PrefsUtil.getPrefTourInfo()?.fareType?.fareTypeId
                        ?: -1
                ) ?: ""
            } catch (ex: Exception) {
            }
            printerReceiptModel.fareTypeName = fareType

            // FREE_RIDERS tenants print the vehicle business's name and phone; all other tenants
            // print the tenant name and the configured support number.
            if (driverDC.getConfig().getTenantTypeName() == RegistrationType.FREE_RIDERS) {
                printerReceiptModel.siteName = driverDC.vehicleBusinessName ?: ""

                printerReceiptModel.supportNo = driverDC.vehicleBusinessPhoneNumber ?: ""
            } else {
                printerReceiptModel.siteName = driverDC.tenantName ?: ""

                printerReceiptModel.supportNo =
                    driverDC.getConfig().supportPhoneNumber ?: ""
            }
            printerReceiptModel.orgNumber = driverDC.vehicleBusinessOrgNumber
            printerReceiptModel.paymentMethod = receipt?.paymentTypeName
            printerReceiptModel.driverPhoneNumber = receipt?.driverPhoneNumber
            // The source is "Spot" when the time without a passenger is under 10, and "Booking"
            // otherwise. So 8 gives Spot and 45 gives Booking.
            printerReceiptModel.source =
                if ((receipt?.tripWithoutPassengerTime ?: 0) < 10) "Spot" else "Booking"
            printerReceiptModel.toAddress = receipt?.dropAddress
            printerReceiptModel.fromAddress = receipt?.pickAddress
            // A new PrinterBuilder is made for every print and kept in the shared TaxiMeterBuilder
            // field.
            TaxiMeterBuilder.printerBuilder =
                PrinterBuilder(
                    context, context.taxiMeterBuilder?.mConnector
                )
            TaxiMeterBuilder.printerBuilder?.printDemoReceiptOne(printerReceiptModel)
        }
    }


    /**
     * Prints a receipt from the local payment and trip records when the printer is connected,
     * logging each step to the app log file. The printReceipt flag is cleared afterwards in every
     * case, even when nothing was printed.
     */
    fun printReceipt(context: HomeActivity, payment: Payment, trip: Trip?) {
        DriverApplication.logFile.appendLog("Taxi Meter Printer: Method Called printReceipt()")
        DriverApplication.logFile.appendLog(
            "Taxi Meter Printer: Printer connection status is " + context.taxiMeterBuilder?.mConnector?.isConnected
        )
        if (context.taxiMeterBuilder?.mConnector?.isConnected == true) {
            DriverApplication.logFile.appendLog("Taxi Meter Printer: inside the if block")
            val driverDC = PrefsUtil.getDriverObject()
            val printerReceiptModel = PrinterReceiptModel()
            // Price logs come from the trip's tour, or from the current tour when no trip is
            // given.
            val priceLogs = CPriceLogDao.getPriceLogs(
                trip?.tourId?.toLong() ?: PrefsUtil.getTourId().toLong()
            )
            if ((priceLogs?.size ?: 0) > 0) {
                val printerPriceLogs = mutableListOf<PrinterPriceLog>()
                for (index in priceLogs?.indices!!) {
                    val priceLog = priceLogs[index]
                    val printerPriceLog = setValuesInPrinterPriceLog(priceLog)
                    printerPriceLogs.add(printerPriceLog)
                }
                printerReceiptModel.printerPriceLogs = printerPriceLogs
            }
            printerReceiptModel.timeWithOutPassenger = DateTimeUtil.convertSecondsToMinutes(
                payment.withoutPassengerTime
            ).toString()
            printerReceiptModel.timeWithPassenger = DateTimeUtil.convertSecondsToMinutes(
                payment.withPassengerTime
            ).toString()
            printerReceiptModel.totalTimeSpent = DateTimeUtil.convertSecondsToMinutes(
                trip?.totalTripTime ?: 0
            ).toString()
            printerReceiptModel.distanceWithOutPassenger = payment.withoutPassengerKM
            printerReceiptModel.distanceWithPassenger = payment.withPassengerKM
            printerReceiptModel.totalDistance = (payment.withoutPassengerKM + payment.withPassengerKM)
            // A trip with more than one payment gets a numbered suffix, so a third payment on tour
            // 5120 prints "5120-2". Otherwise the trip's tour id is used, or the stored tour id
            // when there is no trip.
            printerReceiptModel.receiptNo =
                if (trip != null && (trip.payments?.size ?: 0) > 1) "${trip.tourId}-${trip.payments?.size!!.minus(1)}" else trip?.tourId ?: PrefsUtil.getTourId().toString()
            printerReceiptModel.driverId = driverDC.driverDisplayId?.toString() ?: "0"
            printerReceiptModel.taxiNo = driverDC.getLoyvehaverNumber().toString()
            printerReceiptModel.taxiRegNo = driverDC.getVehicleRegNo().toString()
            printerReceiptModel.vat =
                driverDC.getConfig().vat
            // the trip's start date is written by formatDate, in the same form as its end date
            printerReceiptModel.startDateTime = DateTimeUtil.getFormatedDateTime(
                trip?.tripStartDate?.toString() ?: DateTimeUtil.formatDate(
                    Date()
                ), false
            )
            printerReceiptModel.endDateTime = DateTimeUtil.getFormatedDateTime(
                trip?.tripEndDate?.toString() ?: DateTimeUtil.formatDate(Date()),
                false
            )
            // The printed total is the trip amount plus extras, with each treated as 0.0 when
            // missing.
            printerReceiptModel.totalPrice = (payment.tripAmount ?: 0.0) + (payment.tripExtra ?: 0.0)
            printerReceiptModel.extraPrice = payment.tripExtra ?: 0.0
            printerReceiptModel.setStartPrice(payment.startPrice)
            printerReceiptModel.fareTypeName = CFareDao.getFareTypeName(
                trip?.fareTypeId ?: (PrefsUtil.getPrefTourInfo()?.fareType?.fareTypeId
                    ?: -1)
            )
            if (driverDC.getConfig().getTenantTypeName() == RegistrationType.FREE_RIDERS) {
                printerReceiptModel.siteName = driverDC.vehicleBusinessName ?: ""

                printerReceiptModel.supportNo = driverDC.vehicleBusinessPhoneNumber ?: ""
            } else {
                printerReceiptModel.siteName = driverDC.tenantName ?: ""

                printerReceiptModel.supportNo =
                    driverDC.getConfig().supportPhoneNumber ?: ""
            }
            printerReceiptModel.orgNumber = driverDC.vehicleBusinessOrgNumber
            printerReceiptModel.paymentMethod =
                PaymentUtil.getPaymentMethodById(payment.paymentTypeId)?.name
            printerReceiptModel.driverPhoneNumber = driverDC?.driverInfo?.phoneNumber
            // The source is "Booking" whenever a booking offer is stored and "Spot" otherwise,
            // whatever the trip itself records.
            printerReceiptModel.source =
                if (PrefsUtil.getBookingOffered() == null) "Spot" else "Booking"
            printerReceiptModel.toAddress = payment.dropAddress
            // The pickup address comes from CTripDao.getTripForPrinter, not from the trip passed
            // in.
            printerReceiptModel.fromAddress = CTripDao.getTripForPrinter()?.pickAddress
            TaxiMeterBuilder.printerBuilder = PrinterBuilder(
                context, context.taxiMeterBuilder?.mConnector
            )
            TaxiMeterBuilder.printerBuilder?.printDemoReceiptOne(printerReceiptModel)
        }
        TaxiMeterUtil.printReceipt = false
    }

    /**
     * Copies a stored price log into the printer's model. The category, price type and fare type
     * ids must be non-null because of the !! operators, and the name lookups here are not wrapped,
     * so their errors reach the caller.
     */
    fun setValuesInPrinterPriceLog(priceLog: PriceLog): PrinterPriceLog {
        val printerPriceLog = PrinterPriceLog()
        printerPriceLog.actionPerformed = priceLog.actionPerformed.toString()
        printerPriceLog.endKm = priceLog.endKm
        printerPriceLog.startKm = priceLog.startKm
        printerPriceLog.kmPrice = priceLog.kmPrice
        printerPriceLog.kmPriceCalculated = priceLog.kmPriceCalculated
        printerPriceLog.calculatedPrice = priceLog.priceCalculated
        printerPriceLog.endTime = priceLog.endTime
        printerPriceLog.startTime = priceLog.startTime
        printerPriceLog.timePrice = priceLog.timePrice
        printerPriceLog.timePriceCalculated = priceLog.timePriceCalculated
        printerPriceLog.priceCategoryId = priceLog.priceCategoryId!!
        printerPriceLog.priceTypeId = priceLog.priceTypeId!!
        printerPriceLog.fareTypeName = CFareDao.getFareTypeName(priceLog.fareTypeId!!)
        printerPriceLog.priceTypeName =
            CFareDao.getPriceTypeName(priceLog.fareTypeId!!, priceLog.priceTypeId!!)
        return printerPriceLog
    }

    /**
     * Does the same copy for a price log taken from server receipt data. A failed fare or price
     * type lookup leaves that name as "" instead of throwing.
     */
    private fun setValuesInPrinterPriceLog(priceLog: ListTourPriceLog): PrinterPriceLog {
        var fareType = ""
        var priceType = ""
        val printerPriceLog = PrinterPriceLog()
        printerPriceLog.actionPerformed = priceLog.actionPerformed.toString()
        printerPriceLog.endKm = priceLog.endKm
        printerPriceLog.startKm = priceLog.startKm
        printerPriceLog.kmPrice = priceLog.kmPrice
        printerPriceLog.kmPriceCalculated = priceLog.kmPriceCalculated
        printerPriceLog.calculatedPrice = priceLog.priceCalculated
        printerPriceLog.endTime = priceLog.endTime
        printerPriceLog.startTime = priceLog.startTime
        printerPriceLog.timePrice = priceLog.timePrice
        printerPriceLog.timePriceCalculated = priceLog.timePriceCalculated
        printerPriceLog.priceCategoryId = priceLog.priceCategoryId
        printerPriceLog.priceTypeId = priceLog.priceTypeId
        try {
            fareType = CFareDao.getFareTypeName(priceLog.fareTypeId) ?: ""
        } catch (e: Exception) {

        }


        printerPriceLog.fareTypeName = fareType
        try {
            priceType = CFareDao.getPriceTypeName(priceLog.fareTypeId, priceLog.priceTypeId) ?: ""
        } catch (e: Exception) {

        }

        printerPriceLog.priceTypeName = priceType
        return printerPriceLog
    }


}
