/*
 * Carries a taxi tour through its driver-side steps: taking a broadcast booking, starting,
 * reaching the customer, picking them up, stopping, resuming, rerouting after a diversion,
 * changing the drop address and completing. Most public actions stamp the stored meter reading and
 * tour id from PrefsUtil onto a request. When the network is up they call a BookingManager
 * endpoint; otherwise most go through OfflineUtil.performOfflineOperation. A successful response,
 * or an allowed offline run, then calls a follow-up such as tourStarted, tourStopped, tourResumed,
 * driverReachedLogic or customerPickedLogic. These follow-ups update the Room DAOs, the stored
 * PrefTourInfo, the price and tour logs, and static flags, then post EventBus events for the
 * screens. The order matters: the tour id must be saved in PrefsUtil before tourStarted runs,
 * because almost every later step reads it from there rather than taking it as an argument.
 */
package com.belvito.christianiataxidriver.tour.newTour

import android.os.Handler
import com.belvito.christianiataxidriver.CalculateDistanceCallback
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.database.daos.custom_daos.CCalculateFareDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CTripAddressDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CTripDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CTripPointsDao
import com.belvito.christianiataxidriver.database.entities.room_entities.CalculateFareResponseModel
import com.belvito.christianiataxidriver.database.entities.room_entities.FareType
import com.belvito.christianiataxidriver.database.entities.room_entities.TripAddress
import com.belvito.christianiataxidriver.database.entities.room_entities.TripLog
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStart
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStop
import com.belvito.christianiataxidriver.enums.CustomHttpStatusCodesEnum
import com.belvito.christianiataxidriver.enums.TourEventsEnum
import com.belvito.christianiataxidriver.firebase.FirebaseVehicleLocationUtil
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.BookingManager
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.adapters.BroadcastedToursAdapter
import com.belvito.christianiataxidriver.models.AddressUpdateModel
import com.belvito.christianiataxidriver.models.DistanceTime
import com.belvito.christianiataxidriver.models.TakeTrip
import com.belvito.christianiataxidriver.models.prefsModels.PrefTourInfo
import com.belvito.christianiataxidriver.models.requestModels.TripAfterDiversionRequestModel
import com.belvito.christianiataxidriver.taximeter.DataSubscriber
import com.belvito.christianiataxidriver.taximeter.TaxiMeterBuilder
import com.belvito.christianiataxidriver.taximeter.TaxiMeterStatsApiRequestModel
import com.belvito.christianiataxidriver.taximeter.TaxiMeterStatsDataEventTypeEnum
import com.belvito.christianiataxidriver.tour.OfflineUtil
import com.belvito.christianiataxidriver.tour.TourStartedInfo
import com.belvito.christianiataxidriver.tour.TripStatusEnum
import com.belvito.christianiataxidriver.tour.newTour.payment.PaymentProcessor
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.AccuracyEventBusModel
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.TourStartedEventBusModel
import com.belvito.christianiataxidriver.ui.ExtrasUtil
import com.belvito.christianiataxidriver.ui.menus.app_header_menu.AppHeaderContextMenu
import com.belvito.christianiataxidriver.ui.payment.payment_overview_dialog.end_trip_dialog.EndTripDialogArgsModel
import com.belvito.christianiataxidriver.ui.trip_start.TourActionEventBusModelEnum
import com.belvito.christianiataxidriver.ui.trip_start.TourStartedFragment
import com.belvito.christianiataxidriver.ui.widgets.InfoDialog
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressDialog
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel
import com.belvito.christianiataxidriver.ui.zones_and_maps.ZoneAndMapsActionsEventBusModel
import com.belvito.christianiataxidriver.util.BookingOfferedStatusUpdateUtil
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.ConnectivityUtil
import com.belvito.christianiataxidriver.util.CurrentLocationUtil
import com.belvito.christianiataxidriver.util.DataTypeConversionUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.FareCalculatorUtil
import com.belvito.christianiataxidriver.util.LocationUtil
import com.belvito.christianiataxidriver.util.MultiPlacesUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.PriceLogUtil
import com.belvito.christianiataxidriver.util.Run
import com.belvito.christianiataxidriver.util.TourLogUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.belvito.christianiataxidriver.util.common_util.DistanceUtil
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import com.belvito.christianiataxidriver.util.driver_app_utils.HomeActivityUtils
import com.belvito.christianiataxidriver.util.places_util.PlacesUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import cz.msebera.android.httpclient.Header
import java.nio.charset.Charset
import java.util.Date
import kotlin.math.roundToLong
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Holds no tour state of its own apart from reDrawMap. Callers drive it from the UI, and the
 * network results come back through IRestResponse callbacks. Any state those callbacks need is
 * captured in the closures or read again from PrefsUtil when the callback runs.
 */
object ToursActionsUtil {
    var reDrawMap: Boolean = false
    fun continueTripAfterDiversion(
        tripAfterDiversionRequestModel: TripAfterDiversionRequestModel?,
        calculateFareResponseModel: CalculateFareResponseModel?,
        overRiddenPrice: Double?
    ) {
        // With no network, only a snackbar is shown. Nothing is queued for later and no local
        // state changes, unlike the offline paths of the other actions.
        if (!ConnectivityUtil.isNetworkAvailable) {
            SnackbarUtil.displaySnackbar(
                HomeActivity.homeActivity,
                HomeActivity.view,
                HomeActivity.homeActivity?.getString(R.string.internet_not_available)
            )
        } else {
            // The dialog is read once and kept, so the same instance is shown in onStart and
            // hidden by every callback path.
            val progressDialog = CommonUtil.progressDialog
            BookingManager().continueTripWithDiversion(
                tripAfterDiversionRequestModel,
                object : IRestResponse() {
                    override fun onStart() {
                        progressDialog?.show()
                    }

                    override fun onSuccess(
                        statusCode: Int,
                        headers: Array<Header?>?,
                        binaryData: ByteArray?
                    ) {
                        try {
                            // A null body makes the !! throw. The catch logs it, no stored state
                            // changes, and the finally block still hides the dialog.
                            val response =
                                String(binaryData!!, Charset.forName("UTF-8"))
                            // The server accepts the diversion only with the literal text true, in
                            // any letter case. Any other body, including an empty one, is treated
                            // as a fare error.
                            if (response.equals("true", ignoreCase = true)) {
                                // The old points for the current tour are removed before the new
                                // fare response is stored under the same tour id. This keeps later
                                // lookups from mixing the two routes.
                                deleteTripPointsFromDb(PrefsUtil.getTourId().toLong())
                                insertTripDetailsIntoDB(
                                    false,
                                    calculateFareResponseModel,
                                    PrefsUtil.getTourId().toLong()
                                )
                                val prefTourInfo = PrefsUtil.getPrefTourInfo()
                                // Both values are forced with !!. If no tour info is stored, or no
                                // overridden price was passed, the exception is caught and the
                                // price is left unchanged. Example: METER_PRICE 120.4 plus
                                // overRiddenPrice 35.3 gives 155.7.
                                val meterPrice = prefTourInfo?.METER_PRICE!! + overRiddenPrice!!
                                // The preferences keep the rounded whole value, so 155.7 is stored
                                // as 156, while the in-memory tour below keeps the unrounded
                                // 155.7.
                                prefTourInfo?.fixedPrice = meterPrice.roundToLong()
                                PrefsUtil.savePrefTourInfo(prefTourInfo)
                                TourBuilder.getTour()?.fixedPrice = meterPrice
                                // The new trip points list is posted as its own event type, so
                                // subscribers to that type redraw the diverted route.
                                EventBus.getDefault()
                                    .post(calculateFareResponseModel?.tripPoints)

                            } else {
                                SnackbarUtil.displaySnackbar(
                                    AppUtils.getRunningActivity(),
                                    HomeActivity.view,
                                    HomeActivity.homeActivity?.getString(R.string.error_on_fare)
                                )
                            }
                        } catch (e: Exception) {
                            ErrorLogUtil.logException(e)
                            e.printStackTrace()
                        } finally {
                            // Runs after acceptance, after rejection and after any exception, so
                            // the dialog never stays open once a response arrives.
                            CommonUtil.hideProgressDialog(progressDialog)
                        }
                    }

                    override fun onFailure(
                        statusCode: Int,
                        headers: Array<Header?>?,
                        binaryData: ByteArray?,
                        error: Throwable?
                    ) {
                        // A transport failure changes no local data. It only hides the dialog and
                        // shows the same fare error as a rejected response.
                        CommonUtil.hideProgressDialog(progressDialog)
                        SnackbarUtil.displaySnackbar(
                            AppUtils.getRunningActivity(),
                            HomeActivity.view,
                            HomeActivity.homeActivity?.getString(R.string.error_on_fare)
                        )
                    }
                })
        }
    }


    /**
     * @param tripStarted Trip Start Object to be sent to server
     */

    fun startTour(
        tripStarted: TripStart,
        fareEstimateResponseModel: CalculateFareResponseModel? = null
    ) {
        // A stored start record that already carries a tour id means the server accepted an
        // earlier start. That stored request is replayed locally with redirect set, no second
        // start is sent, and the tripStarted argument is ignored.
        if (PrefsUtil.getTourStartingInfo() != null) {
            val tourStartingInfo = PrefsUtil.getTourStartingInfo()
            if (tourStartingInfo?.tourId != null) {
                PrefsUtil.saveTourID(tourStartingInfo.tourId!!)
                tourStarted(
                    tourStartingInfo.tripRequestModel!!,
                    tourStartingInfo.fareEstimateModel,
                    true
                )
                return
            }
        }
        // The meter reading is stamped before the branch, so the offline and the online starts
        // both carry it.
        tripStarted.meterReading = PrefsUtil.getMeterReading()

        if (!ConnectivityUtil.isNetworkAvailable) {
            // The offline start skips the server, so tourStarted works with whatever tour id
            // PrefsUtil already holds. It also passes no dialog to hide.
            if (OfflineUtil.performOfflineOperation(true)) {
                tourStarted(tripStarted, fareEstimateResponseModel, false)
            }
        } else {

            // The request and fare estimate are saved before the call; the replay check at the top
            // of startTour reads this same record. If getTourStartingInfo returns null, nothing is
            // saved and the call still goes ahead.
            val tourStartingInfo = PrefsUtil.getTourStartingInfo()
            tourStartingInfo?.tripRequestModel = tripStarted
            tourStartingInfo?.fareEstimateModel = fareEstimateResponseModel
            PrefsUtil.saveTourStartingInfo(tourStartingInfo)

            // When a booking offer is pending and its final dialog exists, that dialog stays up
            // through the start. Otherwise the common progress dialog is used. Whichever is picked
            // is later hidden by tourStarted or by onFailure.
            val finalDialog =
                if (PrefsUtil.getBookingOffered() != null && BookingOfferedStatusUpdateUtil.finalDialog != null) {
                    BookingOfferedStatusUpdateUtil.finalDialog
                } else {
                    CommonUtil.progressDialog
                }
            finalDialog?.show()
            // onStart is empty because the chosen dialog is already shown just above.
            BookingManager().startTrip(tripStarted.toMap(), object : IRestResponse() {
                override fun onStart() {}

                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header?>?,
                    binaryData: ByteArray?
                ) {
                    // If the home activity is gone or finishing, the response is dropped entirely.
                    if (HomeActivity.homeActivity != null && HomeActivity.homeActivity?.isFinishing != true) {
                        // A positive stored tour id means a tour is already running locally. This
                        // response is then ignored, so a late or repeated answer cannot replace
                        // the active tour id.
                        if (PrefsUtil.getTourId() > 0) {
                            return
                        }
                        // Frees the broadcast-trip flag once the start is confirmed; the failure
                        // path below frees it as well.
                        BroadcastedToursAdapter.isBroadcastTripFree = true
                        // The body is the new tour id as plain decimal text, for example "4521"
                        // becomes 4521. toInt throws on any text that is not an integer.
                        PrefsUtil.saveTourID(
                            String(
                                binaryData!!,
                                Charset.forName("UTF-8")
                            ).toInt()
                        )
                        // The tour id is saved first because tourStarted reads it from PrefsUtil.
                        // redirect keeps its default of false, and the dialog is handed over so
                        // tourStarted hides it when done.
                        tourStarted(tripStarted, fareEstimateResponseModel, finalDialog = finalDialog)
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    binaryData: ByteArray?,
                    error: Throwable?
                ) {
                    // A failed start rolls back everything startTour prepared: the starting flag,
                    // the dialog, the pending start record, the resume block, the broadcast-trip
                    // flag and both map views.
                    DataSubscriber.isStartingTour = false
                    CommonUtil.hideProgressDialog(finalDialog)
                    BookingOfferedStatusUpdateUtil.finalDialog = null
                    PrefsUtil.removeTourStartingInfo()
                    PrefsUtil.removeBlockTourResume()
                    BroadcastedToursAdapter.isBroadcastTripFree = true
                    EventBus.getDefault().post(ZoneAndMapsActionsEventBusModel.RESET_MAP)
                    EventBus.getDefault().post(ZoneAndMapsActionsEventBusModel.RESET_DROP_MAP)
                    try {
                        // A missing body becomes an empty string, so the fallback below can use
                        // the throwable's message.
                        var response =
                            String(binaryData ?: ByteArray(0), Charset.forName("UTF-8"))

                        // The dedicated status code for a shift that already has an active tour
                        // gets a fixed message. Every other failure shows the server text.
                        if (statusCode == CustomHttpStatusCodesEnum.SHIFT_ALREADY_HAS_ACTIVE_TOUR.code)
                            DialogUtil.showDialog(
                                AppUtils.getRunningActivity()!!,
                                "Shift, already has an active tour",
                                null,
                                true,
                                true,
                                false,
                                null
                            )
                        else {

                            // An empty body falls back to the error's localized message. If that
                            // is null too, the dialog reads only "Message : ".
                            if (response.isEmpty()) {
                                response = error?.getLocalizedMessage() ?: ""
                            }

                            DialogUtil.showDialog(
                                AppUtils.getRunningActivity()!!,
                                "Message : $response",
                                null,
                                true,
                                true,
                                false,
                                null
                            )
                        }
                    } catch (e: Exception) {
                        // Errors here, such as no running activity for the !!, are only logged and
                        // no dialog appears.
                        ErrorLogUtil.logException(e)
                    }
                }
            })
        }
    }

    /**
     * @param isWastedTrip Trip type wasted or not
     * @param customerId Customer Id of the trip
     * @param tripReach Trip log holding trip latitude, longitude,zone, tourId etc
     */

    fun stopTour(
        isWastedTrip: Boolean?,
        tripReach: TripLog?,
        customerId: Long?,
        isComingFromResume: Boolean = false
    ) {
        // Posted on every call, including the delayed retries, before any check decides whether
        // the stop goes ahead.
        EventBus.getDefault().post(AccuracyEventBusModel(false))
        val tour: PrefTourInfo? = PrefsUtil.getPrefTourInfo()
        // Outside the Alberen flow, the stop is held back when a good fix (accuracy under 14 m)
        // puts the vehicle more than 200 m from the last valid tour location. Example: 8 m
        // accuracy and 350 m apart defers the stop. A missing accuracy counts as 100 m, and a
        // missing last location skips the check, so both let the stop go ahead.
        if (!TaxiMeterUtil.isAlberenMeterFlow()) {
            if (tour?.lastValidTourVehicleLocation?.vehLat != null && tour.lastValidTourVehicleLocation?.vehLong != null && (CurrentLocationUtil.location?.accuracy
                    ?: 100f) < 14f && LocationUtil.calculateDisplacement(
                    CurrentLocationUtil.currentLatLng,
                    LatLng(
                        tour.lastValidTourVehicleLocation?.vehLat!!,
                        tour.lastValidTourVehicleLocation?.vehLong!!
                    )
                ) > 200f
            ) {
                val vehicleLocation =
                    CommonUtil.getLocationVehicleObject(
                        PrefsUtil.getDriverObject()!!,
                        CurrentLocationUtil.location
                    )
                // The distance is recalculated and stopTour is retried 2000 ms later with the same
                // arguments, which runs this check again. If the vehicle location or current location is null
                // nothing is scheduled, and the return below still skips the stop.
                if (vehicleLocation != null && CurrentLocationUtil.location != null) {
                    // recalculate the distance first, then retry stopping the tour
                    AppUtils.getHomeActivity()?.calculateDistance(
                        CurrentLocationUtil.location!!,
                        vehicleLocation,
                        object : CalculateDistanceCallback {
                            // The calculated distance is only logged; the retry does not use it.
                            override fun onDistanceCalculated(distance: Double) {
                                Timber.e("Distance:$distance")
                                // The retry runs the same accuracy and distance check again. While
                                // the fix stays good and more than 200 m off, each pass schedules
                                // another calculation and another retry.
                                Run.after(2000) {
                                    stopTour(
                                        isWastedTrip,
                                        tripReach,
                                        customerId,
                                        isComingFromResume
                                    )
                                }
                            }
                        }
                    )
                }
                return
            }
        }


        // tripReach may be null, and then no reading is stamped. The null log is still passed on
        // to tourStopped and to the server call.
        tripReach?.meterReading = PrefsUtil.getMeterReading()
        // A stop coming from the resume flow is applied only locally. No server call is made, and
        // tourStopped skips the tour log and price log updates.
        if (isComingFromResume) {
            tourStopped(false, isWastedTrip, customerId, tripReach, isComingFromResume)
            return
        }
        // In the Alberen flow the local stop runs at once, unless the offline stop below runs
        // instead. The server callbacks then skip the dialog and the local stop.
        if (TaxiMeterUtil.isAlberenMeterFlow() && (ConnectivityUtil.isNetworkAvailable || !OfflineUtil.performOfflineOperation(true))) {
            // Online in the Alberen flow, this local stop runs before the request is sent. The
            // callbacks below therefore neither show the dialog nor stop the tour a second time.
            tourStopped(false, isWastedTrip, customerId, tripReach, isComingFromResume)
        }
        // Offline, the stop is recorded with isOffline set to true, so the tour log notes that the
        // server was not told.
        if (!ConnectivityUtil.isNetworkAvailable) {
            if (OfflineUtil.performOfflineOperation(true)) {
                tourStopped(true, isWastedTrip, customerId, tripReach, isComingFromResume)
            }
        } else {

            val progressDialog = CommonUtil.progressDialog
            BookingManager().stopTrip(tripReach, object : IRestResponse() {
                override fun onStart() {
                    // The dialog is not shown in the Alberen flow, because the local stop has
                    // already moved the screen on.
                    if (!TaxiMeterUtil.isAlberenMeterFlow())
                        progressDialog?.show()
                }

                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header?>?,
                    binaryData: ByteArray?
                ) {
                    // In the Alberen flow a success does nothing more, because the stop already
                    // ran before the request.
                    if (!TaxiMeterUtil.isAlberenMeterFlow()) {
                        CommonUtil.hideProgressDialog(progressDialog)
                        try {
                            // Any exception that escapes tourStopped is caught here and shown to
                            // the driver as a Trip Stop dialog.
                            tourStopped(false, isWastedTrip, customerId, tripReach, isComingFromResume)

                        } catch (e: Exception) {
                            e.printStackTrace()
                            DialogUtil.showDialog(
                                AppUtils.getRunningActivity()!!,
                                "Trip Stop: $e",
                                null,
                                true,
                                true,
                                false,
                                null
                            )
                        }
                    }


                }

                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    binaryData: ByteArray?,
                    error: Throwable?
                ) {
                    // Outside the Alberen flow, a failure leaves the tour running locally, since
                    // tourStopped is never called; the driver only sees a message.
                    CommonUtil.hideProgressDialog(progressDialog)
                    try {
                        // A non-empty throwable message is shown. A null error, a null message or
                        // an empty message shows the response body instead.
                        if (error?.message?.length ?: 0 > 0) {
                            DialogUtil.showDialog(
                                AppUtils.getRunningActivity()!!,
                                "Message : " + error?.message ?: null,
                                null,
                                true,
                                true,
                                false,
                                null
                            )
                        } else {
                            // A null body here makes the !! throw, so the exception is logged and
                            // no dialog appears.
                            val response =
                                String(binaryData!!, Charset.forName("UTF-8"))
                            DialogUtil.showDialog(
                                AppUtils.getRunningActivity()!!,
                                "Message : $response",
                                null,
                                true,
                                true,
                                false,
                                null
                            )
                        }
                    } catch (e: Exception) {
                        ErrorLogUtil.logError(
                            "Exception: ToursActionsUtil",
                            e.toString(),
                            e
                        )
                    }
                }
            })
        }
    }


    /**
     * method is to perform resume action on trip
     */

    fun resumeTour() {

        // The stored tour id is narrowed to Int for the log. The resume log is built from the
        // meter reading and the last vehicle location saved in preferences.
        val tourId = PrefsUtil.getTourId().toInt()

        val tripLog = TripLog()
        tripLog.meterReading = PrefsUtil.getMeterReading()

        val vehicleLocation = PrefsUtil.getVehicleLocation()

        tripLog.tourId = tourId
        tripLog.vehLat = vehicleLocation.vehLat
        tripLog.vehLng = vehicleLocation.vehLong
        tripLog.vehZoneId = vehicleLocation.zoneId

        // Offline, the resume runs locally with isUpdatedOnServer set to false, so the tour log
        // marks it as not yet sent.
        if (!ConnectivityUtil.isNetworkAvailable) {
            if (OfflineUtil.performOfflineOperation(true)) {
                tourResumed(tripLog, false)
            }
        } else {
            val progressDialog = CommonUtil.progressDialog
            BookingManager().resumeTrip(tripLog, object : IRestResponse() {
                override fun onStart() {
                    progressDialog?.show()
                }

                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header?>?,
                    binaryData: ByteArray?
                ) {
                    CommonUtil.hideProgressDialog(progressDialog)
                    try {
                        // The decoded text is not used, but a null body makes the !! throw. The
                        // catch then skips the local resume.
                        val response =
                            String(binaryData!!, Charset.forName("UTF-8"))
                        // true marks the resume log as already sent to the server.
                        tourResumed(tripLog, true)
                    } catch (e: Exception) {
                        ErrorLogUtil.logError(
                            "Exception: ToursActionsUtil Line number 549",
                            e.toString(),
                            e
                        )
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    binaryData: ByteArray?,
                    error: Throwable?
                ) {
                    // A failed resume leaves the tour stopped locally. The message is picked the
                    // same way as for a failed stop.
                    CommonUtil.hideProgressDialog(progressDialog)
                    try {
                        if (error?.message?.length ?: 0 > 0) {
                            DialogUtil.showDialog(
                                AppUtils.getRunningActivity()!!,
                                "Message : " + error?.message ?: null,
                                null,
                                true,
                                true,
                                false,
                                null
                            )
                        } else {
                            val response =
                                String(binaryData!!, Charset.forName("UTF-8"))
                            DialogUtil.showDialog(
                                AppUtils.getRunningActivity()!!,
                                "Message : $response",
                                null,
                                true,
                                true,
                                false,
                                null
                            )
                        }
                    } catch (e: Exception) {
                        ErrorLogUtil.logError(
                            "Exception: ToursActionsUtil Line number 566",
                            e.toString(),
                            e
                        )
                    }
                }
            })
        }
    }


    /**
     * @param tripReach Trip log holding trip latitude, longitude,zone, tourId etc
     */
    fun driverReached(tripReach: TripLog) {
        // The reading is stamped on the caller's log object, which is also the one later handed to
        // driverReachedLogic.
        tripReach.meterReading = PrefsUtil.getMeterReading()

        // Offline, the local update runs only when OfflineUtil permits the operation.
        if (!ConnectivityUtil.isNetworkAvailable) {
            if (OfflineUtil.performOfflineOperation(true)) {
                driverReachedLogic(tripReach)
            }
        } else {
            // No dialog is shown for this call, so onStart has nothing to do.
            BookingManager().reachTrip(tripReach, object : IRestResponse() {
                override fun onStart() {}
                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header?>?,
                    binaryData: ByteArray?
                ) {
                    try {
                        // The same follow-up serves the offline and the online paths, so the tour
                        // log and the reached event match either way.
                        driverReachedLogic(tripReach)
                    } catch (e: Exception) {
                        ErrorLogUtil.logError(
                            "Exception: ToursActionsUtil Line number 307",
                            e.toString(),
                            e
                        )
                    }
                }

                // On failure nothing happens: the tour log is not updated, no event is posted and
                // no message is shown.
                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    binaryData: ByteArray?,
                    error: Throwable?
                ) {

                }
            })
        }
    }


    /**
     * @param time Time since driver has started journey to reach the customer
     * @param distance distance between driver vehicle and customer pick address
     * @param tripReach Trip log holding trip latitude, longitude,zone, tourId etc
     */
    fun customerPicked(time: String, distance: String, tripReach: TripLog) {

        // The price log start fields and the stored approach time and distance are written before
        // the request. They therefore stay in place even when the server call later fails.
        PriceLogUtil.priceLog?.startTime = time
        // stringToDouble parses the distance text; the same value feeds both the price log and the
        // rounded distance kept in PrefTourInfo.
        val startKm = DataTypeConversionUtil.stringToDouble(distance)
        PriceLogUtil.priceLog?.startKm = startKm
        val tour = PrefsUtil.getPrefTourInfo()
        tour?.withoutPassengerBookingAlberenDistance =
            DistanceUtil.round(startKm,1)
        tour?.withoutPassengerBookingAlberenTime = time
        PrefsUtil.savePrefTourInfo(tour)
        // The map is reset at once, before the server answers.
        EventBus.getDefault().post(ZoneAndMapsActionsEventBusModel.RESET_MAP)
        tripReach.meterReading = PrefsUtil.getMeterReading()

        // The pick address is filled by reverse lookup only when a current position is known.
        // Otherwise tripReach keeps whatever address the caller put there.
        val latLng = CurrentLocationUtil.currentLatLng

        if (latLng != null) {
            tripReach.pickAddress = PlacesUtil.getAddressFromLatLong(
                AppUtils.getRunningActivity()!!,
                latLng.latitude,
                latLng.longitude
            )
        }

        // The pick zone always comes from the stored driver object and replaces any zone the
        // caller set.
        tripReach.pickZoneId = PrefsUtil.getDriverObject().zoneId
        // The tour id is filled from preferences only when the caller left it null.
        if (tripReach.tourId == null) {
            tripReach.tourId = PrefsUtil.getTourId().toInt()
        }

        // Unlike the other actions, the offline pick-up runs its local logic directly, without
        // asking OfflineUtil.performOfflineOperation.
        if (!ConnectivityUtil.isNetworkAvailable) {
            customerPickedLogic(
                distance,
                time,
                tripReach
            )
        } else {
            val progressDialog = CommonUtil.progressDialog
            BookingManager().customerPickedTrip(tripReach, object : IRestResponse() {
                override fun onStart() {
                    progressDialog?.show()
                }

                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header?>?,
                    binaryData: ByteArray?
                ) {
                    CommonUtil.hideProgressDialog(progressDialog)
                    try {
                        // The decode result is thrown away, but a null body makes the !! throw, so
                        // customerPickedLogic is skipped.
                        String(binaryData!!, Charset.forName("UTF-8"))
                        customerPickedLogic(
                            distance,
                            time,
                            tripReach
                        )
                    } catch (e: Exception) {
                        ErrorLogUtil.logError(
                            "Exception: ToursActionsUtil Line number 375",
                            e.toString(),
                            e
                        )
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    binaryData: ByteArray?,
                    error: Throwable?
                ) {
                    // A failure only hides the dialog. The price log and the stored fields written
                    // above stay as they are.
                    CommonUtil.hideProgressDialog(progressDialog)
                }
            })
        }
    }


    /**
     * @param address Drop address
     * @param addressUpdateModel Model holding drop address, latitude, longitude,zone etc
     */

    fun updateAddress(
        address: String,
        addressUpdateModel: AddressUpdateModel,
        homeActivity: HomeActivity
    ) {

        // The tour id from preferences always replaces any id the caller put in the model.
        addressUpdateModel.tourId = PrefsUtil.getTourId().toInt()

        PrefsUtil.getVehicleLocation()

        val progressDialog = CommonUtil.progressDialog
        BookingManager().updateAddress(addressUpdateModel.toMap(), object : IRestResponse() {
            override fun onStart() {
                progressDialog?.show()
            }

            override fun onSuccess(
                statusCode: Int,
                headers: Array<Header?>?,
                binaryData: ByteArray?
            ) {
                try {
                    val response =
                        String(binaryData!!, Charset.forName("UTF-8"))
                    Timber.e("Address Updated %s", response)
                    // The drop address reaches the local trip address row only after the server
                    // has accepted it.
                    ToursActionsUtil.saveDropAddress(homeActivity, addressUpdateModel)
                    FareCalculatorUtil.resetMarkersAndHandler()
                    // The location refresh is queued on the handler rather than run inline, so it
                    // runs after this callback returns.
                    Handler().post { CurrentLocationUtil.getCurrentLocation() }
                    // The dialog is hidden in both the normal path and the catch.
                    CommonUtil.hideProgressDialog(progressDialog)
                } catch (e: Exception) {
                    CommonUtil.hideProgressDialog(progressDialog)
                    ErrorLogUtil.logException(e)
                }
            }

            override fun onFailure(
                statusCode: Int,
                headers: Array<Header>?,
                binaryData: ByteArray?,
                error: Throwable?
            ) {
                CommonUtil.hideProgressDialog(progressDialog)
                try {
                    // The server's response text is shown as it is. If the body is null, the !!
                    // throws and the catch shows the generic drop-address message instead.
                    DialogUtil.showDialog(
                        AppUtils.getRunningActivity()!!,
                        String(binaryData!!, Charset.forName("UTF-8")),
                        null,
                        true,
                        true,
                        false,
                        null
                    )
                } catch (e: Exception) {
                    ErrorLogUtil.logError(
                        "Exception: ToursActionsUtil Line number 431",
                        e.toString(),
                        e
                    )
                    DialogUtil.showDialog(
                        AppUtils.getRunningActivity()!!,
                        "Error Occurred While adding drop address to trip",
                        null,
                        true,
                        true,
                        false,
                        null
                    )
                }
            }
        })
    }


    /**
     * @param activity instance of Home Activity
     * @param addressUpdateModel holds data relevant to trip drop address
     */

    internal fun saveDropAddress(
        activity: HomeActivity,
        addressUpdateModel: AddressUpdateModel
    ) {
        // Works as an upsert: the row for the current tour is loaded, or a new one is made if none
        // exists. Only the drop address and the vehicle coordinates are replaced before the row is
        // written back.
        var tripAddress =
            CTripAddressDao.getTripAddressById(PrefsUtil.getTourId().toInt())
        if (tripAddress == null)
            tripAddress = TripAddress()
        tripAddress.dropAddress = addressUpdateModel.dropAddress
        tripAddress.vehLat = addressUpdateModel.vehLat
        tripAddress.vehLng = addressUpdateModel.vehLng
        // The tour id is set again so a freshly created row is linked to the current tour.
        tripAddress.TourId = PrefsUtil.getTourId().toInt()
        CTripAddressDao.addTripAddress(tripAddress)
    }


    /**
     * @param bookingId id of booking being processed
     */
    fun takeTrip(bookingId: Int) {
        // The take request is built from the booking id, the stored driver and vehicle, and the
        // last saved vehicle location.
        val trip = TakeTrip()

        val vehicleLocation = PrefsUtil.getVehicleLocation()
        trip.bookingId = bookingId.toLong()
        val driverObject = PrefsUtil.getDriverObject()
        // driverId is forced with !!, so a driver object without an id throws before any request
        // is sent.
        trip.driverId = driverObject.driverId!!
        trip.vehicleId = driverObject.vehicleId


        // The zone is copied only when non-null. With a null stored zone, the request keeps
        // TakeTrip's own default.
        if (vehicleLocation.zoneId != null) {
            trip.zoneId = vehicleLocation.zoneId ?: -1
        }

        trip.vehLat = vehicleLocation.vehLat
        trip.vehLong = vehicleLocation.vehLong
        val progressDialog = CommonUtil.progressDialog
        BookingManager().takeTrip(trip.toMap(), object : IRestResponse() {
            override fun onStart() {
                progressDialog?.show()
            }

            override fun onSuccess(
                statusCode: Int,
                headers: Array<Header?>?,
                binaryData: ByteArray?
            ) {
                try {
                    val response =
                        String(binaryData!!, Charset.forName("UTF-8"))
                    // The body is parsed as a BookingOfferModel JSON object and broadcast to open
                    // the offer dialog. Bad JSON or a null body goes to the catch instead.
                    Gson().fromJson(response, BookingOfferModel::class.java)
                        .broadCastToShowOfferDialog()
                    CommonUtil.hideProgressDialog(progressDialog)
                } catch (e: Exception) {
                    // Every failure path sets the broadcast-trip flag back to true: a parse error
                    // here and a transport failure below.
                    BroadcastedToursAdapter.isBroadcastTripFree = true
                    CommonUtil.hideProgressDialog(progressDialog)
                    ErrorLogUtil.logError(
                        "Exception: ToursActionsUtil Line number 470",
                        e.toString(),
                        e
                    )
                }
            }

            override fun onFailure(
                statusCode: Int,
                headers: Array<Header>?,
                binaryData: ByteArray?,
                error: Throwable?
            ) {
                BroadcastedToursAdapter.isBroadcastTripFree = true
                CommonUtil.hideProgressDialog(progressDialog)
                // Only the throwable's message is shown, so a null error displays "Message :
                // null".
                DialogUtil.showDialog(
                    AppUtils.getRunningActivity()!!,
                    "Message : " + error?.message,
                    null,
                    true,
                    true,
                    false,
                    null
                )
            }
        })
    }

    /**
     * Perform some actions on trip when driver reaches the customer pick point
     * @param tripReach trip object
     */

    internal fun driverReachedLogic(tripReach: TripLog) {
        // Shared by the offline and online paths. The tour log update comes first, so subscribers
        // to the reached event already see the updated log.
        TourLogUtil.updateTourLogOnDriverReached(tripReach)
        EventBus.getDefault().post(TourActionEventBusModelEnum.TOUR_MANUAL_REACHED)
    }


    /**
     * Perform some actions before starting tour
     * @param tripRequestModel trip object
     * @param fareEstimateResponseModel Trip fare estimate response model
     * @param redirect whether to also post a sticky TourStartedEventBusModel
     * @param finalDialog progress dialog to hide when done
     */

    private fun tourStarted(tripRequestModel: TripStart, fareEstimateResponseModel: CalculateFareResponseModel?, redirect:Boolean = false, finalDialog: TransparentProgressDialog? = null) {

        // The start statistics go out first, tagged with the tour id that startTour or the replay
        // path has just saved.
        sendStats(TaxiMeterStatsDataEventTypeEnum.TourStart, PrefsUtil.getTourId().toLong())
        // Removing the start record means a later startTour no longer sees it and will not replay
        // this start.
        PrefsUtil.removeTourStartingInfo()
        val driverModel = PrefsUtil.getDriverObject()

        val tourId = PrefsUtil.getTourId()

        // The two branches exclude each other. When extras can be added in the tour, the driver's
        // configured default extras are added. Otherwise a fixed-price tour copies the extras
        // listed in its fare estimate. Ids that ExtrasUtil cannot resolve are skipped.
        if (driverModel != null && ExtrasUtil.isExtraAddableInTour()) {
            driverModel.config?.defaultExtras?.let { defaultExtraIds ->
                defaultExtraIds.forEach {
                    val extra = ExtrasUtil.gettExtraViaId(it)
                    if (extra != null) {
                        ExtrasUtil.addExtraInList(tourId, extra, null)
                    }
                }

            }
        } else if (driverModel != null && TourUtils.isTourFixedPrice() && fareEstimateResponseModel != null) {
            fareEstimateResponseModel.extrasList?.forEach {
                val extra = ExtrasUtil.gettExtraViaId(it.id!!)
                if (extra != null) {
                    ExtrasUtil.addExtraInList(tourId, extra, null)
                }
            }
        }

        val tour = TourBuilder.getTour()
        AppHeaderContextMenu.breakOccurred(false, null, false, false)
        // The in-memory tour's fare response, if any, is stored under the current tour id before
        // the fare rates are applied.
        tour?.calculateFareResponseModel?.let {
            insertTripDetailsIntoDB(
                false,
                it, PrefsUtil.getTourId().toLong()
            )
        }
        tour?.setFareWithRates()

        try {
            // The second argument is false only for a street pick in the Alberen flow; every other
            // start passes true.
            if (TourUtils.isStreetPick() && TaxiMeterUtil.isAlberenMeterFlow()) {
                PriceLogUtil.createPriceLog(
                    false,
                    false,
                    CommonUtil.FARE.START_TRIP_FARE.ordinal
                )

            } else {
                PriceLogUtil.createPriceLog(
                    false,
                    true,
                    CommonUtil.FARE.START_TRIP_FARE.ordinal
                )

            }
            PrefsUtil.getPrefTourInfo()?.tourType?.let { TourStartedInfo.tripStarted(it) }
            // the trip timer: the meter's time and price each second (a resumed tour keeps its time)
            AppUtils.getHomeActivity()?.let { CommonUtil.updateTime(TourStartedFragment.isTripResumed, it) }
            val bookingOffered = PrefsUtil.getBookingOffered()
            // The trip points come from the in-memory tour's fare response first, and otherwise
            // from the last fare response stored for this tour.
            EventBus.getDefault().post(
                TourStartedEventBusModel(
                    tour?.calculateFareResponseModel?.tripPoints
                        ?: CCalculateFareDao.getLastCalculateFareResponseObjectByTourId(
                            PrefsUtil.getTourId().toLong()
                        )?.tripPoints,
                    PrefsUtil.getPrefTourInfo()?.tourType
                )
            )

            // A street pick, or a start with no booking offer, saves the spot fare under the
            // stored fare type. It also records a zero approach leg, 00:00 and 0.0 km, as the
            // customer-picked values.
            if (TourUtils.isStreetPick() || bookingOffered == null) {
                tour?.saveSpotFare(PrefsUtil.getPrefTourInfo()?.fareType)
                val distanceTime = DistanceTime()
                distanceTime.time = "00:00"
                distanceTime.distance = 0.0
                val prefTourInfo = PrefsUtil.getPrefTourInfo()
                prefTourInfo?.customerPicked = distanceTime
                PrefsUtil.savePrefTourInfo(prefTourInfo)
            } else if (TourUtils.isBooking()) {
                TourStartedFragment.tripStatusEnum = TripStatusEnum.Start

            }

            // show message to driver after starting tour
            if (!TourStartedFragment.isTripResumed && (PrefsUtil.getBookingOffered() == null || !PrefsUtil.getBookingOffered().isMultiCustomer)) {
                // The resumed check comes first, so a resumed tour never shows the dialog, nor
                // does a multi-customer booking offer.
                InfoDialog.lightDialog(AppUtils.getRunningActivity(), 0)
            }
            // The start log uses the request's vehicle position, zone and meter reading, with the
            // Start status and the current time formatted by DateTimeUtil.
            val tripStartTripLog = TripLog(
                null, tourId.toInt(), tripRequestModel.vehLat, tripRequestModel.vehLng,
                tripRequestModel.vehZoneId, tripRequestModel.meterReading, TripStatusEnum.Start.ordinal,
                DateTimeUtil.formatDate(Date())
            )
            tripStartTripLog.IsUpdateOnServer = true

            // The trip and its start log are stored together under the current tour id.
            CTripDao.addTrip(
                tripRequestModel, PrefsUtil.getTourId().toInt(),
                tripStartTripLog
            )

            // A drop address prepared before the start has no tour id yet, so the new id is set on
            // it before it is stored.
            if (FareCalculatorUtil.tripAddress != null) {
                FareCalculatorUtil.tripAddress.TourId = PrefsUtil.getTourId().toInt()
                CTripAddressDao.addTripAddress(FareCalculatorUtil.tripAddress)
            }

            // Cleared here for a successful start; the failure callback in startTour clears it
            // too.
            DataSubscriber.isStartingTour = false

            // Only the replay path sets redirect. The event is posted sticky, so a subscriber that
            // registers later still receives it. The trip points here prefer the passed estimate
            // over the stored one.
            if (redirect) {
                EventBus.getDefault().postSticky(
                    TourStartedEventBusModel(
                        fareEstimateResponseModel?.tripPoints
                            ?: CCalculateFareDao.getLastCalculateFareResponseObjectByTourId(
                                PrefsUtil.getTourId().toLong()
                            )?.tripPoints,
                        PrefsUtil.getPrefTourInfo()?.tourType
                    ))
            }

        } catch (e: Exception) {
            // An error in any step above is shown as a dialog and logged. Whatever steps ran
            // before it stay applied.
            e.printStackTrace()
            DialogUtil.showDialog(
                AppUtils.getRunningActivity()!!,
                "Message : " + e.message,
                null,
                true,
                true,
                false,
                null
            )
            ErrorLogUtil.logException(e)
        }
        // This sits outside the try, so the dialog handed over by startTour is cleared both after
        // success and after an exception.
        CommonUtil.hideProgressDialog(finalDialog)
        BookingOfferedStatusUpdateUtil.finalDialog = null
    }

    /**
     * @param eventType Type of event on the trip
     * @param tourId id of trip on which some action has been performed
     */

    fun sendStats(eventType: TaxiMeterStatsDataEventTypeEnum, tourId: Long?) {

        try {
            // With no stored driver, the method returns without sending anything.
            val driverModel = PrefsUtil.getDriverObject() ?: return
            DataSubscriber.addLoggableData("sending stats to server")


            val taxiMeterStatsData = PrefsUtil.getTaxiMeterStatsData()


            // Each stats field is text whose first word is a number. Splitting on spaces and
            // parsing the first word turns "12.4 km" into 12.4. A missing field becomes 0.0, and a
            // first word that is not a number throws, so the catch logs it and nothing is sent.
            val model = TaxiMeterStatsApiRequestModel(
                driverModel.vehicleId,
                driverModel.shiftId,
                taxiMeterStatsData?.totalFare?.split(" ")?.get(0)?.toDouble() ?: 0.0,
                taxiMeterStatsData?.totalExtras?.split(" ")?.get(0)?.toDouble() ?: 0.0,
                taxiMeterStatsData?.totalDistance?.split(" ")?.get(0)?.toDouble() ?: 0.0,
                taxiMeterStatsData?.paidDistance?.split(" ")?.get(0)?.toDouble() ?: 0.0,
                taxiMeterStatsData?.totalTrips?.toInt() ?: 0,
                eventType.value,
                tourId
            )

            DataSubscriber.sendShiftData(model)

        } catch (e: Exception) {
            ErrorLogUtil.logException(e)
        }
    }


    /**
     * @param isOffline Flag to know if service call had been made or operation has been performed offline
     * @param tripReach Object holding trip properties
     * @param isComingFromResume Check to know if Tour is in resumed state
     * @param customerId Customer Id of the trip
     * @param isWastedTrip Trip type wasted or not
     */
    private fun tourStopped(
        isOffline: Boolean,
        isWastedTrip: Boolean?,
        customerId: Long?,
        tripReach: TripLog?,
        isComingFromResume: Boolean,
    ) {
        // This TourEventsEnum event is posted before anything else, so it goes out even when a
        // later step throws. The TourActionEventBusModelEnum event at the end is posted only when
        // every step succeeds.
        EventBus.getDefault().post(TourEventsEnum.TOUR_STOPPED)
        try {
            DataSubscriber.isStoppingTour = false

            // A stop coming from the resume flow skips the tour log and price log updates, because
            // no server stop or new price entry belongs to it.
            if (!isComingFromResume) {
                TourLogUtil.updateTourLogOnTourStopped(
                    tripReach,
                    isOffline
                )
                PriceLogUtil.createPriceLog(true, false, null)
            }

            // The trip timer stops, and both the stored tour info and TaxiMeterBuilder mark the
            // trip as no longer started.
            CommonUtil.stopTime()
            val prefTourInfo = PrefsUtil.getPrefTourInfo()
            prefTourInfo?.isTripStarted = false
            PrefsUtil.savePrefTourInfo(prefTourInfo)
            TaxiMeterBuilder.isTourStarted = false
            // redirect to payment
            val bookingOffered = PrefsUtil.getBookingOffered()

            // End-trip arguments saved earlier are reused. Otherwise new ones are built from the
            // meter price, the distance in km and the stored current time; a missing current time
            // makes the !! throw into the catch.
            val endTripArgs = if (PrefsUtil.getEndTripDialogArgs() != null)
                PrefsUtil.getEndTripDialogArgs()
            else
                EndTripDialogArgsModel(
                    PrefsUtil.getPrefTourInfo()?.METER_PRICE.toString(),
                    TourStartedInfo.getDistanceInKm().toString(),
                    PrefsUtil.getPrefTourInfo()?.currentTime!!,
                    customerId,
                    isWastedTrip ?: false, false
                )


            // The arguments are saved only for a multi-customer booking offer; tourResumed removes
            // them again.
            if (bookingOffered != null && bookingOffered.isMultiCustomer) {
                PrefsUtil.saveEndTripDialogArgs(endTripArgs)
            }
            // The payment screen opens with these arguments before the stopped event goes out to
            // the other screens.
            AppUtils.getHomeActivity()?.redirectToPaymentScreen(endTripArgs)
            EventBus.getDefault().post(TourActionEventBusModelEnum.TOUR_STOPPED)


        } catch (e: Exception) {
            e.printStackTrace()
            DialogUtil.showDialog(
                AppUtils.getRunningActivity()!!,
                "Trip Stop: $e",
                null,
                true,
                true,
                false,
                null
            )
        }
    }


    /**
     * @param tripReach Object holding trip properties
     * @param isUpdatedOnServer Flag to know if service call had been made or operation has been performed offline
     */

    internal fun tourResumed(tripReach: TripLog, isUpdatedOnServer: Boolean) {
        // The resume is written to the tour log with its server flag before the trip is marked as
        // started again.
        TourLogUtil.updateTourLogOnTourResumed(tripReach, isUpdatedOnServer)
        // tourStopped adds a price log when a stop is recorded; resuming drops the last price log
        // inserted for the tour.
        PriceLogUtil.removeLastInsertedPriceLog(PrefsUtil.getTourId().toLong())

        val prefTourInfo = PrefsUtil.getPrefTourInfo()
        prefTourInfo?.isTripStarted = true

        PrefsUtil.savePrefTourInfo(prefTourInfo)
        TaxiMeterBuilder.isTourStarted = true
        // Passing true restarts the trip timer as a resumed tour, keeping the time already
        // counted.
        AppUtils.getHomeActivity()?.let { CommonUtil.updateTime(true, it) }

        EventBus.getDefault().post(TourActionEventBusModelEnum.TOUR_RESUMED)
        // The saved end-trip arguments are cleared, so the next stop builds fresh ones from the
        // meter.
        PrefsUtil.removeEndTripDialogArgs()
    }

    /**
     * Perform some actions on trip when the customer has been picked
     * @param distance distance between driver vehicle and customer pick address
     * @param time Time since driver has started journey to reach the customer
     * @param tripReach Trip log holding trip latitude, longitude,zone, tourId etc
     */
    internal fun customerPickedLogic(distance: String, time: String, tripReach: TripLog) {
        // In-app navigation is switched on before the map is cleared and redrawn for the drop leg.
        MultiPlacesUtil.inAppNavigationEnabled = true
        // OfflineUtil receives the approach distance and time on both the offline and the online
        // path.
        OfflineUtil.customerPicked(distance, time)
        TourLogUtil.updateTourLogOnCustomerPicked(tripReach)
        HomeActivityUtils.clearMap()
        MultiPlacesUtil.updateMap()

    }

    /**
     * completes the Tour and updates the stored trip
     * @param tripEnd Trip End Object
     */

    fun completeTour(tripEnd: TripStop) {
        // The payment transaction and the latest trip data are cleared before the stop record is
        // filled in.
        PaymentProcessor.transactionObject = null
        DataSubscriber.latestTripDataObj = null
        tripEnd.meterReading = PrefsUtil.getMeterReading()

        // The stored max-price removed amount is dropped when the tour completes.
        PrefsUtil.removeMaxPriceAdditionalRemovedAmount()
        val fareType: FareType? = PrefsUtil.getPrefTourInfo()?.fareType
        FirebaseVehicleLocationUtil.saveExtras()

        tripEnd.tourId = PrefsUtil.getTourId().toLong()

        // The fare type id is set only when the stored tour info has a fare type; otherwise the
        // field keeps whatever the caller gave.
        if (fareType != null) {
            tripEnd.fareTypeId = fareType.fareTypeId
        }
        // The trip is updated under the current tour id, with the present connectivity passed as
        // the third argument.
        CTripDao.updateTrip(
            tripEnd.tourId,
            tripEnd,
            ConnectivityUtil.isNetworkAvailable
        )
        // After the stored trip is updated, the current-trip record and the offline state are
        // completed in that order.
        CTripDao.updateTripCurrent()
        OfflineUtil.completeTour()
        val prefTourInfo = PrefsUtil.getPrefTourInfo()
        // The stored seating capacity is reset to -1 once the tour is complete.
        prefTourInfo?.seatingCapacity = -1
        PrefsUtil.savePrefTourInfo(prefTourInfo)
    }

    /**
     * @param isOffline Flag to know if service call had been made or operation has been performed offline
     * @param calculateFareResponseModel Object holding trip properties
     * @param tourId tourId of trip on which actions are being done
     */
    fun insertTripDetailsIntoDB(
        isOffline: Boolean,
        calculateFareResponseModel: CalculateFareResponseModel?, tourId: Long
    ) {

        // Nothing is stored for an offline call or a null response. Otherwise the given tour id is
        // written into the caller's model before it is inserted.
        if (!isOffline && calculateFareResponseModel != null) {
            calculateFareResponseModel.tourId = tourId
            CCalculateFareDao.insertCalculateFareResponseObjects(calculateFareResponseModel)
        }

    }

    /**
     * @param tourId tourId of trip on which actions are being done
     */
    fun deleteTripPointsFromDb(tourId: Long) {
        // Removes every stored trip point for the given tour id; the diversion flow calls it
        // before storing the new route.
        CTripPointsDao.deleteTripPointsByTourId(tourId)
    }
}
