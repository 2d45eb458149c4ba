/*
 * Runs the setup of a new tour in order: fare type, then seating capacity, then starting or
 * resuming the tour, and keeps every choice in the PrefTourInfo held by PrefsUtil. One shared
 * builder lives in the companion object: init creates it, and completeTour drops it and clears the
 * stored tour state. start waits until fares are loaded, records the tour type and starting info,
 * then hands over to setFare. setFare takes a default or booked fare, or shows a fare dialog whose
 * callback calls setFare again with fareChanged true, which leads on to setSeatingCapacity. That
 * dialog's callback then reprices the fare through setFareWithRates, posts a resume event, or
 * starts the tour. Each step re-reads and re-saves PrefTourInfo, so a later step sees an earlier
 * choice only through storage.
 */
package com.belvito.christianiataxidriver.tour.newTour

import android.os.Handler
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.database.MyRoomDatabase
import com.belvito.christianiataxidriver.database.daos.custom_daos.CCalculateFareDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CFareDao
import com.belvito.christianiataxidriver.database.entities.room_entities.CalculateFareResponseModel
import com.belvito.christianiataxidriver.database.entities.room_entities.CarsPrice
import com.belvito.christianiataxidriver.database.entities.room_entities.FareType
import com.belvito.christianiataxidriver.database.entities.room_entities.SeatingCapacity
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStart
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.models.prefsModels.PrefTourInfo
import com.belvito.christianiataxidriver.models.prefsModels.TourStartingInfo
import com.belvito.christianiataxidriver.taximeter.DataSubscriber
import com.belvito.christianiataxidriver.tour.newTour.dialogs.fare_type_dialog.FareSelectedCallback
import com.belvito.christianiataxidriver.tour.newTour.dialogs.fare_type_dialog.FareTypeDialog
import com.belvito.christianiataxidriver.tour.newTour.dialogs.fare_type_dialog.FareTypeDialogArgsModel
import com.belvito.christianiataxidriver.tour.newTour.dialogs.seating_capacity_dialog.SeatingCapacityDialog
import com.belvito.christianiataxidriver.tour.newTour.dialogs.seating_capacity_dialog.SeatingCapacitySelectedCallback
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.TourStartedEventBusModel
import com.belvito.christianiataxidriver.ui.action_bar.ShowHideFareCalculatorEventBus
import com.belvito.christianiataxidriver.ui.sub_menu.SubMenuEventEnum
import com.belvito.christianiataxidriver.ui.trip_start.TourStartedFragment
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.PriceLogUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import com.belvito.christianiataxidriver.util.driver_app_utils.TourUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import java.util.Date
import kotlin.math.roundToLong
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * The constructor is private, so instances come only from init in the companion object.
 */
class TourBuilder private constructor() {

    /**
     * Set through setCalculateFareResponseModelInTourBuild and cleared by completeTour; it
     * supplies the fare estimate id in start, trip points on resume, and the model passed to
     * startTour.
     */
    var calculateFareResponseModel: CalculateFareResponseModel? = null
        private set

    /**
     * The seating capacity callback reads this flag through the companion's shared instance to
     * choose between posting a resume event and starting a new tour.
     */
    private var isResumed: Boolean = false

    /**
     * fareChanged true means a fare has already been picked, so the flow moves to seating
     * capacity. isFareChange marks a fare change on an existing tour. autoFareChange lets a given
     * fare be applied without showing the fare dialog.
     */
    fun setFare(
        fareTypeArgs: FareType?,
        isFareChange: Boolean,
        fareChanged: Boolean = false,
        autoFareChange: Boolean = false
    ) {
        var prefTourInfo: PrefTourInfo? = PrefsUtil.getPrefTourInfo()
        // The recursive calls below and the dialog callback take this exit once they hold a fare.
        if (fareChanged && fareTypeArgs != null) {
            setSeatingCapacity(isFareChange)
            return
        }

        val bookingOfferedModel = PrefsUtil.getBookingOffered()

        // For a street pick with no fare yet and only one spot fare, the spot fare is used without
        // asking; prefTourInfo takes the saved result so the check further down sees the fare.
        if (prefTourInfo?.tourType?.tourSourceType == TourEnums.TourSourceType.STREET_PICK
            && prefTourInfo?.fareType == null
            && fareTypeArgs == null
            && !CFareDao.isMultipleSpotFares()
        ) {
            prefTourInfo?.fareType = CFareDao.spotFare
            prefTourInfo = PrefsUtil.savePrefTourInfo(prefTourInfo)
        } else if (bookingOfferedModel != null) {
            // A booking with a positive fare type id fixes the fare of a new tour. For example,
            // fareType 3 stores CFareDao.getFareType(3), then the recursion with fareChanged true
            // goes straight to seating capacity. A null or 0 id becomes -1 or 0 here and falls
            // through.
            if ((bookingOfferedModel.fareType ?: -1) > 0) {

                if (fareTypeArgs != null || bookingOfferedModel.fareType != null) {

                    if (!isFareChange) {
                        prefTourInfo?.fareType = CFareDao.getFareType(bookingOfferedModel.fareType!!)
                        val savePrefTourInfo: PrefTourInfo? =
                            PrefsUtil.savePrefTourInfo(prefTourInfo)
                        val fareType = fareTypeArgs ?: savePrefTourInfo?.fareType
                        setFare(fareType, isFareChange, true)
                        return
                    }

                }
            }
        }

        // For a new tour with a known fare, the dialog is skipped; a fare change, or a tour with
        // no fare yet, always goes to the selection branch.
        if (prefTourInfo?.fareType != null && !isFareChange) {
            setSeatingCapacity(isFareChange)
        } else {


            val fareTypeDialogArgsModel = FareTypeDialogArgsModel(
                isFareChange,
                prefTourInfo?.tourType?.tourSourceType == TourEnums.TourSourceType.STREET_PICK
            )
            val fareTypeDialog =
                FareTypeDialog.getInstance(fareTypeDialogArgsModel, object : FareSelectedCallback {
                    // A non-null choice is saved before re-entering setFare. A null choice fails
                    // the fareChanged check at the top, so it runs through the whole selection
                    // logic again.
                    override fun onFareSelected(fareType: FareType?, isFareChange: Boolean) {
                        if (fareType != null) {
                            val prefTourInfo = PrefsUtil.getPrefTourInfo()
                            prefTourInfo?.fareType = fareType
                            PrefsUtil.savePrefTourInfo(prefTourInfo)
                        }
                        setFare(fareType, isFareChange, true)
                    }
                })

            // Because && binds tighter than ||, the fare is applied without the dialog in two
            // cases. One is when a fare was passed with autoFareChange and an activity is running.
            // The other is every Alberen meter flow that is not a Nissy booking, where a null
            // fareTypeArgs falls back to the spot fare.
            if (fareTypeArgs != null && AppUtils.runningActivity != null && autoFareChange || TaxiMeterUtil.isAlberenMeterFlow() && !TourUtils.isNissyBooking()) {
                FareTypeDialog.selectFareType(
                    AppUtils.runningActivity!!,
                    isFareChange,
                    fareTypeArgs ?: CFareDao.spotFare
                )
            } else {
                DialogUtil.showFragmentDialog(AppUtils.runningActivity!!, fareTypeDialog)
            }
        }
    }

    /**
     * With isFareChange true, the booking shortcut and the skip at the known-fare check are both
     * bypassed, so fare selection always runs, starting from the currently stored fare.
     */
    fun changeFare() {
        val tourInfo = PrefsUtil.getPrefTourInfo()
        setFare(tourInfo?.fareType, true)
    }

    /**
     * A null value leaves the stored capacity unchanged; it returns this so calls can be chained.
     */
    fun presetSeatingCapacity(seatingCapacity: Int?): TourBuilder {
        if (seatingCapacity != null) {
            val prefTourInfo = PrefsUtil.getPrefTourInfo()
            prefTourInfo?.seatingCapacity = seatingCapacity
            PrefsUtil.savePrefTourInfo(prefTourInfo)
        }
        return this
    }

    /**
     * The flag is also copied to TourStartedFragment.tripResumed, so both places agree on whether
     * the trip is a resume.
     */
    fun setIsResumed(isResumed: Boolean): TourBuilder {
        TourStartedFragment.tripResumed = isResumed
        this.isResumed = isResumed
        return this
    }

    fun setCalculateFareResponseModelInTourBuild(responseModel: CalculateFareResponseModel?): TourBuilder {
        calculateFareResponseModel = responseModel
        return this
    }

    /**
     * The JvmName annotations keep the property accessors from clashing on the JVM with the
     * explicit getFixedPrice and setFixedPrice functions below.
     */
    var fixedPrice: Double
        @JvmName("fixedPriceValue") get() = getFixedPrice()
        @JvmName("fixedPriceAssign") set(value) {
            setFixedPrice(value)
        }

    /**
     * The price is stored as a rounded Long, so 149.5 is saved as 150 and getFixedPrice later
     * returns 150.0.
     */
    fun setFixedPrice(fixedPrice: Double): TourBuilder {
        val prefTourInfo: PrefTourInfo? = PrefsUtil.getPrefTourInfo()
        prefTourInfo?.fixedPrice = fixedPrice.roundToLong()
        PrefsUtil.savePrefTourInfo(prefTourInfo)
        return this
    }

    /**
     * Returns -1.0 when there is no tour info or no fixed price; setFareWithRates uses the same
     * sentinel.
     */
    fun getFixedPrice(): Double {
        val prefTourInfo: PrefTourInfo? = PrefsUtil.getPrefTourInfo()
        return (prefTourInfo?.fixedPrice?.toDouble() ?: -1.0)
    }

    fun isResumed(): Boolean {
        return isResumed
    }

    /**
     * The stored tour info must already hold a fare type, which the !! below requires. The dialog
     * callback saves the capacity, then reprices, resumes or starts depending on isFareChange and
     * the resumed flag.
     */
    private fun setSeatingCapacity(isFareChange: Boolean) {
        val isStreetPick: Boolean = TourUtils.isStreetPick()


        val prefTourInfo = PrefsUtil.getPrefTourInfo()


        val seatingCapacityDialog = SeatingCapacityDialog.getInstance(
            prefTourInfo?.fareType!!,
            isFareChange,
            object : SeatingCapacitySelectedCallback {
                override fun onSeatingCapacitySelected(seatingCapacity: SeatingCapacity?) {
                    // If no capacity is chosen, only a snackbar is shown; nothing is saved and the
                    // tour does not advance.
                    if (seatingCapacity == null) {
                        SnackbarUtil.displaySnackbar(
                            HomeActivity.homeActivity, HomeActivity.view,
                            HomeActivity.homeActivity?.getString(R.string.seating_capacity_n)
                        )
                    } else {
                        val bookingOfferedModel = PrefsUtil.getBookingOffered()
                        val prefTourInfo = PrefsUtil.getPrefTourInfo()
                        prefTourInfo?.seatingCapacity = seatingCapacity.value!!
                        PrefsUtil.savePrefTourInfo(prefTourInfo)

                        // On a fare change the price log records the change, and the rates are
                        // recomputed for the new fare and capacity; a booking offer, if present,
                        // gets the new seating value first.
                        if (isFareChange) {

                            PriceLogUtil.createPriceLog(
                                true,
                                true,
                                CommonUtil.FARE.FARE_TYPE_CHANGE.ordinal
                            )
                            if (bookingOfferedModel != null) {
                                bookingOfferedModel.vehicleSeatingValue = seatingCapacity.value
                                PrefsUtil.saveBookingOffered(bookingOfferedModel)
                                setFareWithRates()
                            } else {
                                setFareWithRates()
                            }
                        } else {
                            // The resume event takes trip points from the builder's response
                            // model, or else from the last stored fare calculation for the current
                            // tour id.
                            if (tour?.isResumed() == true) {
                                val eventBusModel = TourStartedEventBusModel(
                                    calculateFareResponseModel?.tripPoints
                                        ?: CCalculateFareDao.getLastCalculateFareResponseObjectByTourId(
                                            PrefsUtil.getTourId().toLong()
                                        )?.tripPoints, PrefsUtil.getPrefTourInfo()?.tourType
                                )

                                EventBus.getDefault().postSticky(eventBusModel)
                            } else {

                                val tripStartModel: TripStart = TourUtil.tripStartModel
                                // The tour starts only when the trip start model has a driver id
                                // and a positive vehicle id; otherwise the callback ends without
                                // starting anything.
                                if (tripStartModel.driverId != null && tripStartModel.vehicleId > 0) {
                                    if (bookingOfferedModel != null) {
                                        bookingOfferedModel.vehicleSeatingValue =
                                            seatingCapacity.value
                                        PrefsUtil.saveBookingOffered(bookingOfferedModel)
                                        // Frame 3 of the current thread's stack trace is logged as
                                        // the class and method above this callback, to trace where
                                        // the tour start came from.
                                        val className = Thread.currentThread().stackTrace[3].className
                                        val methodName = Thread.currentThread().stackTrace[3].methodName
                                        Thread.currentThread().stackTrace[2].fileName
                                        Timber.e("Tour Start: Calling Class Hide: Class-> " + className + ", MethodName -> " + methodName)
                                        ToursActionsUtil.startTour(
                                            tripStartModel,
                                            calculateFareResponseModel
                                        )
                                    } else {
                                        val className = Thread.currentThread().stackTrace[3].className
                                        val methodName = Thread.currentThread().stackTrace[3].methodName
                                        Thread.currentThread().stackTrace[2].fileName
                                        Timber.e("Tour Start: Calling Class Hide: Class-> " + className + ", MethodName -> " + methodName)
                                        ToursActionsUtil.startTour(
                                            tripStartModel,
                                            calculateFareResponseModel
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            },
            isStreetPick
        )
        // The dialog is shown only when getInstance returns one.
        if (seatingCapacityDialog != null) {
            DialogUtil.showFragmentDialog(AppUtils.runningActivity!!, seatingCapacityDialog)
        }
    }

    /**
     * Splits the tour type into its three parts. If any part is missing it throws with a list of
     * them; for example, a missing source type alone gives "TourType contains null values: Null
     * Values: Tour Source Type,".
     */
    fun start(tourType: TourType?) {
        val tourPriceType = tourType?.tourPriceType
        val tourSourceType = tourType?.tourSourceType
        val tourCustomerType = tourType?.tourCustomerType
        if (tourPriceType != null && tourSourceType != null && tourCustomerType != null) {
            start(tourPriceType, tourSourceType, tourCustomerType)
        } else {
            var msg = "Null Values: "
            if (tourType?.tourCustomerType == null)
                msg += "Customer Type,"
            if (tourType?.tourSourceType == null)
                msg += "Tour Source Type,"
            if (tourType?.tourPriceType == null)
                msg += "Tour Price Type"
            throw Exception("TourType contains null values: $msg")
        }
    }

    /**
     * Uses the first fare in the list returned for the id; a null or empty list leaves the stored
     * fare unchanged.
     */
    fun setFareType(fareTypeId: Int): TourBuilder {
        var fareTypeList = MyRoomDatabase.getInstance()?.fareDao()?.getFareTypeList(fareTypeId)
        if (fareTypeList == null) {

            fareTypeList = ArrayList()
        }
        if (fareTypeList.isNotEmpty()) {
            val prefTourInfo = PrefsUtil.getPrefTourInfo()
            prefTourInfo?.fareType = fareTypeList[0]
            PrefsUtil.savePrefTourInfo(prefTourInfo)
        }

        return this
    }

    fun start(
        tourPriceType: TourEnums.TourPriceType,
        tourSourceType: TourEnums.TourSourceType,
        tourCustomerType: TourEnums.TourCustomerType
    ) {


        // Fares are not loaded yet, try again in a second
        if (CFareDao.getAllFares().isEmpty()) {
            // The no-argument Handler posts to the current thread's Looper; the retry repeats
            // every 1000 ms, with no limit, until some fare exists.
            Handler().postDelayed({
                start(
                    tourPriceType,
                    tourSourceType,
                    tourCustomerType
                )
            }, 1000)
            return
        }

        // Existing starting info is kept; otherwise new info is built from this tour type and the
        // current response model.
        PrefsUtil.saveTourStartingInfo(
            if (PrefsUtil.getTourStartingInfo() != null) PrefsUtil.getTourStartingInfo()!!
            else TourStartingInfo(
                null,
                null,
                true,
                null,
                null,
                TourType(tourPriceType, tourSourceType, tourCustomerType),
                null,
                calculateFareResponseModel
            )
        )




        val prefTourInfo = PrefsUtil.getPrefTourInfo()

        // A tour type already stored is kept rather than replaced by the arguments.
        if (prefTourInfo?.tourType == null) {
            prefTourInfo?.tourType = TourType(tourPriceType, tourSourceType, tourCustomerType)

        }

        // This is overwritten on every start and becomes null when no response model is set.
        prefTourInfo?.fareEstimatedId = calculateFareResponseModel?.fareEstimateId
        PrefsUtil.savePrefTourInfo(prefTourInfo)

        // Street picks drop any stored booking offer, so setFare cannot take the booked fare path.
        if (tourSourceType == TourEnums.TourSourceType.STREET_PICK) {
            PrefsUtil.removeBookingOffered()
        }

        // A stored fare goes straight to seating capacity through fareChanged true; without one,
        // full fare selection runs.
        val fareType = prefTourInfo?.fareType
        if (fareType != null) {
            setFare(fareType, false, true)
        } else {
            setFare(null, false)
        }


        // These events are posted as soon as setFare returns, which can happen while a dialog is
        // still waiting for the driver.
        EventBus.getDefault().post(ShowHideFareCalculatorEventBus.HIDE_CALCULATOR)
        EventBus.getDefault().post(SubMenuEventEnum.SHOW_MENU_ICON)


    }

    /**
     * Clearing the companion reference makes getTour return null until init runs again; the static
     * DataSubscriber flags are reset so the next tour starts clean.
     */
    fun completeTour() {
        tourBuilder = null
        calculateFareResponseModel = null
        PriceLogUtil.priceLog = null
        isResumed = false
        PrefsUtil.removeBreakPoints()
        PrefsUtil.removePrefTourInfo()
        DataSubscriber.isMaxPriceAboutToReachDialogShown = false
        DataSubscriber.isMaxPriceReachedDialogShown = false
        DataSubscriber.isStartingTour = false
    }

    /**
     * Seating capacity below 1, or missing, is treated as 4, so 0 becomes 4 and 6 stays 6. The
     * base rate is looked up for the stored fare type, that capacity and the current time.
     */
    fun setFareWithRates() {
        try {
            val prefTourInfo: PrefTourInfo? = PrefsUtil.getPrefTourInfo()
            var seatingCapacityValue = if ((prefTourInfo?.seatingCapacity ?: 0) >= 1) {
                prefTourInfo?.seatingCapacity ?: 0
            } else {
                4
            }
            val fareBaseRates = CFareDao.getBaseRate(
                PrefsUtil.getPrefTourInfo()?.fareType?.fareTypeId,
                seatingCapacityValue,
                Date()
            )

            fareBaseRates?.isFixedPrice = TourUtils.isTourFixedPrice()
            if (fareBaseRates?.isFixedPrice == true) {
                fareBaseRates?.fixedPriceAmount =
                    (PrefsUtil.getPrefTourInfo()?.fixedPrice?.toDouble() ?: -1.0)
            }
            // The minimum price is scaled by the car multiplier, for example 50.0 × 1.2 = 60.0;
            // with no carsPrice the multiplier stays 1.0.
            var carMultiplier = 1.0
            val carsPrice: CarsPrice? = fareBaseRates?.carsPrice
            if (carsPrice != null) {
                carMultiplier = carsPrice.MP!!
            }

            prefTourInfo?.MIN_PRICE =
                (fareBaseRates?.priceType?.minimumPrice ?: 0.0) * carMultiplier
            prefTourInfo?.fareBaseRates = fareBaseRates
            PrefsUtil.savePrefTourInfo(prefTourInfo)
        } catch (e: Exception) {
            try {
                ErrorLogUtil.logException(e)
                val runningActivity = AppUtils.runningActivity!!
                runningActivity.runOnUiThread {
                    DialogUtil.showDialog(
                        runningActivity,
                        runningActivity.getString(R.string.fare_cannot_be_selected) ?: "",
                        null,
                        true,
                        true,
                        false,
                        null
                    )
                }
                FirebaseAnalyticsUtil.logOnServer(
                    "CFareDao.getBaseRate",
                    "${CFareDao.map}"
                )
                Timber.e("Fare Base Object: %s", "${CFareDao.map}")
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Stores a new FareType with the id of the given fare or the spot fare, and its name, or
     * "Spot" when the name is null.
     */
    fun saveSpotFare(fareTypeArgs: FareType?) {
        val fareType = fareTypeArgs ?: CFareDao.spotFare

        val prefTourInfo = PrefsUtil.getPrefTourInfo()
        prefTourInfo?.fareType = FareType(fareType?.fareTypeId, fareType?.Name ?: "Spot")
        PrefsUtil.savePrefTourInfo(prefTourInfo)
    }

    /**
     * Holds the single shared builder that the callbacks and the other screens reach through tour
     * or getTour.
     */
    companion object {
        private var tourBuilder: TourBuilder? = null

        fun getTour(): TourBuilder? = tour

        @get:JvmName("tourValue")
        val tour: TourBuilder?
            get() {
                return tourBuilder
            }

        /**
         * init replaces any existing builder, which loses its fields, but writes an empty
         * PrefTourInfo only when none is stored, so the stored info of a tour in progress is kept.
         */
        fun init(): TourBuilder {
            tourBuilder = TourBuilder()
            if (PrefsUtil.getPrefTourInfo() == null) {
                PrefsUtil.savePrefTourInfo(PrefTourInfo())
            }
            return tourBuilder!!
        }
    }

}
