/*
 * Hosts the driver's main screen. It has a right frame for the map, tour lists, payment and
 * settings, and a left frame for the menu or the running tour. Fragments swap these frames through
 * redirection callbacks that replaceRightFrameFragment and replaceLeftFrameFragment hand them.
 * Startup is staged: onCreate picks the views by tour state, and five seconds later
 * onStartApplication and startListenersAndControllers start services, receivers and EventBus
 * subscriptions, which onDestroy tears down unless isRestarted is set. Location fixes enter
 * through onLocationUpdate, are throttled, then drive GPS-accuracy alerts, the odometer reading,
 * tour distance in preferences and the SignalR or local-database vehicle-location send. Activity
 * results are parked in companion fields and replayed by customActivityResult once an
 * IsInternetAvailable event reports a connection.
 */
package com.belvito.christianiataxidriver

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextClock
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.belvito.christianiataxidriver.base_classes.BaseActivity
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.database.MyRoomDatabase
import com.belvito.christianiataxidriver.database.daos.custom_daos.CVehicleLocationDao
import com.belvito.christianiataxidriver.database.entities.room_entities.Payment
import com.belvito.christianiataxidriver.database.entities.room_entities.SuspendedApiCall
import com.belvito.christianiataxidriver.database.entities.room_entities.TripPointsItem
import com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation
import com.belvito.christianiataxidriver.enums.DialogEnum
import com.belvito.christianiataxidriver.enums.PaymentMethodEnum
import com.belvito.christianiataxidriver.enums.TaxiMeterFlowEnum
import com.belvito.christianiataxidriver.enums.VehiclePaymentSdkEnum
import com.belvito.christianiataxidriver.firebase.FirebaseVehicleLocationUtil
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.legal.fare.FareSyncUtil
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.BookingManager
import com.belvito.christianiataxidriver.managers.GeneralManager
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.managers.MessagesManager
import com.belvito.christianiataxidriver.managers.PaymentManager
import com.belvito.christianiataxidriver.managers.request_models.BookingOfferDetailsCheckRequestModel
import com.belvito.christianiataxidriver.models.AlertMessageModel
import com.belvito.christianiataxidriver.models.AssignedToursModel
import com.belvito.christianiataxidriver.models.CCTransaction
import com.belvito.christianiataxidriver.models.general_event_bus_args_models.GeneralCreditReceiptScannedEventBusModel
import com.belvito.christianiataxidriver.models.general_event_bus_args_models.IsInternetAvailable
import com.belvito.christianiataxidriver.models.general_event_bus_args_models.LocationUpdatedEventBusArgsModel
import com.belvito.christianiataxidriver.models.prefsModels.TourStartingInfo
import com.belvito.christianiataxidriver.onlineTime.OnlineTimeRecorder
import com.belvito.christianiataxidriver.receiver.BluetoothStateReceiver
import com.belvito.christianiataxidriver.receiver.MeterReceiver
import com.belvito.christianiataxidriver.receiver.MyLocationReceiver
import com.belvito.christianiataxidriver.receiver.MyNetworkReceiver
import com.belvito.christianiataxidriver.receiver.TimeChangeReceiver
import com.belvito.christianiataxidriver.service.BackgroundLocationService
import com.belvito.christianiataxidriver.service.generalHandler.GeneralHandler
import com.belvito.christianiataxidriver.service.signalR.MessageSendCallback
import com.belvito.christianiataxidriver.service.signalR.SignalRService
import com.belvito.christianiataxidriver.taximeter.DataSubscriber
import com.belvito.christianiataxidriver.taximeter.PrinterBuilder
import com.belvito.christianiataxidriver.taximeter.TaxiMeterBuilder
import com.belvito.christianiataxidriver.taximeter.models.MeterStatsModel
import com.belvito.christianiataxidriver.tour.TourStartedInfo
import com.belvito.christianiataxidriver.tour.newTour.RefreshPaymentMethodsEventbusModel
import com.belvito.christianiataxidriver.tour.newTour.ResumeTourUtil
import com.belvito.christianiataxidriver.tour.newTour.TourType
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.tour.newTour.payment.PaymentProcessor
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.AccuracyEventBusModel
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.DistanceUpdateEventBusModel
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.TourStartedEventBusModel
import com.belvito.christianiataxidriver.ui.Fare_Calculator.FareCalculatorFragment
import com.belvito.christianiataxidriver.ui.HomeActivityRedirections
import com.belvito.christianiataxidriver.ui.LeftPanelRedirections
import com.belvito.christianiataxidriver.ui.MessageUtil
import com.belvito.christianiataxidriver.ui.action_bar.ActionBarController
import com.belvito.christianiataxidriver.ui.action_bar.ActionBarEventEnum
import com.belvito.christianiataxidriver.ui.add_extras.ExtrasFragment
import com.belvito.christianiataxidriver.ui.assgined_tours.AssignedTourDetailFragment
import com.belvito.christianiataxidriver.ui.assgined_tours.AssignedToursFragment
import com.belvito.christianiataxidriver.ui.authentication.LoginActivity
import com.belvito.christianiataxidriver.ui.broadcasted_tours.BroadCastedToursFragment
import com.belvito.christianiataxidriver.ui.broadcasted_tours.BroadCastedToursFragmentArgsModel
import com.belvito.christianiataxidriver.ui.dialogs.cash_info.CashInfoFragmentDialog
import com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog.MultiCustomerActionDialogFragment
import com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog.MultiCustomerActionsCallbacks
import com.belvito.christianiataxidriver.ui.dialogs.tenant_time.TenantTimeFragment
import com.belvito.christianiataxidriver.ui.earnings.MyEarningsScreen
import com.belvito.christianiataxidriver.ui.left_menu_main.MainLeftMenuFragment
import com.belvito.christianiataxidriver.ui.menus.app_header_menu.AppHeaderContextMenu
import com.belvito.christianiataxidriver.ui.messages.MessagingChatFragment
import com.belvito.christianiataxidriver.ui.payment.PaymentFragment
import com.belvito.christianiataxidriver.ui.payment.PaymentUtil
import com.belvito.christianiataxidriver.ui.payment.payment_overview_dialog.end_trip_dialog.EndTripDialogArgsModel
import com.belvito.christianiataxidriver.ui.settings.ResetPasswordFragment
import com.belvito.christianiataxidriver.ui.settings.SettingFragment
import com.belvito.christianiataxidriver.ui.shift_reports.DetailWebViewFragment
import com.belvito.christianiataxidriver.ui.shift_reports.DetailWebViewFragmentArgsModel
import com.belvito.christianiataxidriver.ui.shift_reports.ShiftReportsFragment
import com.belvito.christianiataxidriver.ui.shift_reports.TourFragmentArgsModel
import com.belvito.christianiataxidriver.ui.shift_reports.ToursFragment
import com.belvito.christianiataxidriver.ui.sync_overly.SyncOverlyService
import com.belvito.christianiataxidriver.ui.trip_start.TourActionEventBusModelEnum
import com.belvito.christianiataxidriver.ui.trip_start.TourStartedFragment
import com.belvito.christianiataxidriver.ui.up_coming_tours.UpComingToursFragment
import com.belvito.christianiataxidriver.ui.up_coming_tours.UpComingToursFragmentArgsModel
import com.belvito.christianiataxidriver.ui.video_recording.VideoRecordFragment
import com.belvito.christianiataxidriver.ui.video_recording.viewmodel.VideoRecordViewModel
import com.belvito.christianiataxidriver.ui.widgets.InfoDialog
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressDialog
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel
import com.belvito.christianiataxidriver.ui.zones_and_maps.TourStartedEventBusArgsModel
import com.belvito.christianiataxidriver.ui.zones_and_maps.ZoneAndMapsActionsEventBusModel
import com.belvito.christianiataxidriver.ui.zones_and_maps.ZonesAndMapsFragment
import com.belvito.christianiataxidriver.ui.zones_and_maps.ZonesAndMapsFragmnetArgsModel
import com.belvito.christianiataxidriver.util.AlertMessageUtil
import com.belvito.christianiataxidriver.util.AnimUtil
import com.belvito.christianiataxidriver.util.AppUpdateUtil
import com.belvito.christianiataxidriver.util.BookingOfferedStatusUpdateUtil
import com.belvito.christianiataxidriver.util.BuildUtils
import com.belvito.christianiataxidriver.util.CCPayment
import com.belvito.christianiataxidriver.util.CCPaymentNewSdk
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.ConfigUtil
import com.belvito.christianiataxidriver.util.ConnectivityUtil
import com.belvito.christianiataxidriver.util.Constant
import com.belvito.christianiataxidriver.util.CurrentLocationUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.FareCalculatorUtil
import com.belvito.christianiataxidriver.util.LocationUtil
import com.belvito.christianiataxidriver.util.LoggingUtility
import com.belvito.christianiataxidriver.util.MultiPlacesUtil
import com.belvito.christianiataxidriver.util.OfferUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.belvito.christianiataxidriver.util.common_util.DistanceUtil
import com.belvito.christianiataxidriver.util.common_util.ServiceUtil
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import com.belvito.christianiataxidriver.util.driver_app_utils.TenantUtil
import com.belvito.christianiataxidriver.util.places_util.PlacesUtil
import com.belvito.christianiataxidriver.util.taximeterutils.AlberenUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import com.belvito.christianiataxidriver.util.tour_utils.TourCommonUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.google.gson.Gson
import com.obdatra.sdk.core.internal.model.HipsException
import com.koushikdutta.ion.Ion
import com.lordevia.ezpossdk.EZFactory

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

import timber.log.Timber

/**
 * Implements both redirection interfaces itself, so every fragment it places gets this activity as
 * its left and right panel callback. Much of the shared state lives in the companion object, which
 * lets receivers, utilities and fragments reach the running instance and its map, view and meter
 * values without holding a reference.
 */
class HomeActivity : BaseActivity(), HomeActivityRedirections, LeftPanelRedirections {
    /**
     * Start point that setMeterReading measures from. It is set from the first fix and moved only
     * when a new reading is saved, so an increment that is rejected is measured again from the
     * same point on the next fix.
     */
    private var meterLocation: Location? = null
    /**
     * Epoch milliseconds of the most recent fix handled by setMyCurrentLocation.
     */
    private var lastTime: Long = 0L
    /**
     * Replaced on every fix that reaches setMyCurrentLocation, whatever its accuracy.
     */
    var currentLocation: Location? = null
    /**
     * Updated only while a tour id is set and LocationUtil judges the fix's accuracy valid, so
     * outside a tour it keeps its last in-tour value.
     */
    var lastAccurateLocation: Location? = null
    var vehicleLocation: VehicleLocation? = null
    /**
     * Runs the delayed receipt-image upload built in customActivityResult. The runnable is removed
     * by the upload callback and again in onDestroy.
     */
    var receiptHandler: Handler? = Handler()
    var receiptRunnable: Runnable? = null
    /**
     * Main-thread handler for the loop in onStartApplication that calls
     * ServiceUtil.startBackGroundLocationService every five seconds, after a first wait of thirty
     * seconds.
     */
    var locationHandler: Handler? = Handler()
    var locationRunnable: Runnable? = null
    private var appHeaderContextMenu: AppHeaderContextMenu? = null
    private var messageUtil: MessageUtil? = null
    var polyLines: java.util.ArrayList<Polyline>? = null
    var actionBarController: ActionBarController? = null
    var zoneId: Int = 0
    var printerBuilder: PrinterBuilder? = null
    var gpsLocationReceiver: MyLocationReceiver? = null
    var bluetoothReceiver: BluetoothStateReceiver? = null
    /**
     * Progress dialog shown while the first location is awaited. setMyCurrentLocation hides it on
     * the first fix that arrives.
     */
    private var locationPg: TransparentProgressDialog? = null
    /**
     * App-model copy of the latest latitude and longitude. updateLocationEvent creates it on first
     * use and then overwrites the same object on later fixes.
     */
    var myCurrentLocation: com.belvito.christianiataxidriver.models.Location? = null
    var networkReceiver: MyNetworkReceiver? = null
    /**
     * Together with aliveHandler, drives the once-a-minute loop that updateUiALive starts on each
     * resume and onStop cancels.
     */
    private var aliveRunnable: Runnable? = null
    private var aliveHandler: Handler? = null
    var taxiMeterBuilder: TaxiMeterBuilder? = null
    private var signalRService: SignalRService? = null
    private var videoRecorderFragment: VideoRecordFragment? = null
    var tenantTimeFragment: TenantTimeFragment? = null
    private var timeChangeReceiver: TimeChangeReceiver? = null
    /**
     * Set in onCreate and cleared at the end of onResume. It stops the first onResume after
     * creation from calling ResumeTourUtil a second time, since onCreate already did so when a
     * tour was present.
     */
    var onCreateCalled: Boolean = false
    var wayPointsRunnable: Runnable? = null
    var nissyRunnable: Runnable? = null


    /**
     * Assigned only in initView, which runs five seconds after onCreate. startUploading and
     * removeVideoFragment read it, so calling either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoViewModel: VideoRecordViewModel
    /**
     * Last connectivity state received by internetAvailability. It starts as offline until the
     * first event arrives.
     */
    var isInternetAvailable = IsInternetAvailable(false)
    val wayPointsHandler: Handler by lazy { Handler() }
    val nissyHandler: Handler by lazy { Handler() }

    override fun getClassName(): String {
        return HomeActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The trace starts before anything else and stops on the last line, so it times the whole
        // of onCreate, including layout inflation and the resume-or-fresh decision.
        val homeActivityOnCreate = FirebasePerformance.startTrace("homeActivityOnCreate")
        // Runs before super.onCreate and setContentView, so the stored dark-mode state is applied
        // before the layout is created.
        AppUtils.switchDarkMode(PrefsUtil.getDarkModeState())
        super.onCreate(savedInstanceState)
        // Read by onResume to skip the duplicate tour resume that would otherwise follow this
        // onCreate.
        onCreateCalled = true
        PrefsUtil.setIsDataCleared(false)

        taxiMeterBuilder?.meterStatsRetrievedObservable?.value = null
        taxiMeterBuilder?.meterDailyStatsRetrievedObservable?.value = null
        taxiMeterBuilder?.taxiDataChangeObservable?.value = null
        taxiMeterBuilder?.taxiStatusChangeObservable?.value = null
        taxiMeterBuilder?.requestPrinterVersion = true

        // From API 27 the activity turns the screen on and shows over the lock screen through the
        // Activity methods, and asks the keyguard to dismiss itself. This lets a booking or tour
        // screen come up on a locked tablet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            DriverApplication.keyguardManager.requestDismissKeyguard(this, null)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setTurnScreenOn(true)
                setShowWhenLocked(true)
                (getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager)?.requestDismissKeyguard(
                    this,
                    null
                )
            } else {
                // On API levels below 27 the same effect needs window flags: turn the screen on,
                // show when locked and dismiss the keyguard.
                window.addFlags(
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                            or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                )
            }

            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }


        // Publishes this instance through the companion so that static helpers and receivers can
        // reach it. onResume sets it again, and onDestroy clears it unless the activity is
        // restarting.
        homeActivity = this
        passToMaps = true
        getTripData = true
        AppUpdateUtil.isDialogShowing = false
        InfoDialog.noInternetDialog = null
        // Keeps the screen on for every API level, not only the older-device branch above.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        AppUtils.overrideLocalConfiguration(this)
        setContentView(R.layout.activity_home_new)

        Timber.e("Check: Called OnCreate")

        // A fresh screen is loaded only when there is no tour id and no saved tour info. For
        // example, a tour id of 0 with leftover tour info in preferences still goes to
        // ResumeTourUtil.
        if (PrefsUtil.getTourId() < 1 && PrefsUtil.getPrefTourInfo() == null) {
            loadNotOnTourViews()
        } else {
            Timber.e("Check: Calling resume tour util")
            ResumeTourUtil.getResumeTourUtil(this)
        }

        if (BuildUtils.isBuildDebuggable()) {
            Toast.makeText(this, "Version Code: Alberen: 51", Toast.LENGTH_LONG).show()
        }

        // An activity started with the "light" extra opens InfoDialog.lightDialog immediately,
        // before the delayed startup below has run.
        if (intent?.hasExtra("light") == true) {
            InfoDialog.lightDialog(this, 1)
        }

        // Services, receivers and the EventBus registration start only after five seconds.
        // Non-sticky events posted before then, such as location fixes or booking offers, reach no
        // subscriber here. The sticky TourStartedEventBusModel is still delivered when
        // registration happens.
        Handler().postDelayed({
            onStartApplication()
            startListenersAndControllers()
        }, 5000L)

        if (CashInfoFragmentDialog.shouldShowDialogOnLogin()) {
            DialogUtil.showFragmentDialog(this, CashInfoFragmentDialog.newInstance(true))
        }

        //Handling booking offer left to accept
        Handler().postDelayed({
            // Replays an accept status for an offer that was stored as accepted while no tour id
            // exists yet. This covers an accept that was recorded locally but never turned into a
            // tour.
            val bookingOffered = PrefsUtil.getBookingOffered()
            if (bookingOffered != null && PrefsUtil.getTourId() < 1 && bookingOffered.isOfferAccepted == true) {
                BookingOfferedStatusUpdateUtil.bookingOfferedResponseSuccess(
                    Constant.StatusCodes.Accept,
                    bookingOffered
                )
            }
        }, 5000)

        homeActivityOnCreate.stop()
    }

    /**
     * Puts the zones-and-maps fragment in the right frame and the main menu in the left. This is
     * the layout used whenever no tour is in progress.
     */
    fun loadNotOnTourViews() {
        redirectToZoneAndMaps(null)
        redirectToLayoutMainMenu()
    }

    /**
     * Runs on every start. The booking check inside is one-shot per instance because
     * checkForBookingIfAny clears checkForBooking on its first call.
     */
    override fun onStart() {
        val homeActivityOnStart = FirebasePerformance.startTrace("homeActivityOnStart")
        super.onStart()
        checkForBookingIfAny(null)
        // During a tour that has not been stopped, each return to the foreground shows the
        // location dialog again.
        if (PrefsUtil.getTourId() > 0 && !TourUtils.isTourStopped()) {
            LocationUtil.showLocationDialog()
        }
        homeActivityOnStart.stop()
    }

    /**
     * Called once, from the delayed block in onCreate, just before startListenersAndControllers.
     * It creates the receivers, controllers and handlers that the listener registration and later
     * lifecycle callbacks depend on.
     */
    private fun onStartApplication() {

        val homeActivityOnStartApplication = FirebasePerformance.startTrace("homeActivityOnStartApplication")
        // Add Crashlytics custom keys
        val driverObject = PrefsUtil.getDriverObject()

        // The Crashlytics user id is driverId and vehicleId joined by an underscore, so driver 7
        // in vehicle 42 reports as "7_42". With no stored driver, no keys are set.
        driverObject?.let {
            FirebaseCrashlytics.getInstance()
                .setUserId(it.driverId.toString() + "_" + it.vehicleId)

            FirebaseCrashlytics.getInstance()
                .setCustomKey("Name", "${it.firstName.trim()} ${it.lastName.trim()}")
            FirebaseCrashlytics.getInstance().setCustomKey("Email", it.email ?: "")

        }

        // Initialize general handler
        GeneralHandler.init()

        // Firebase Analytics
        FirebaseAnalyticsUtil.initAnalytics(this@HomeActivity)
        FirebaseAnalyticsUtil.setUserProperty()
        // Location
        val vehicleLocation = PrefsUtil.getVehicleLocation()
        // Rebinds any saved vehicle location to the logged-in driver's current vehicle id, using
        // -1 when no driver object exists, and saves it back.
        vehicleLocation?.let {
            vehicleLocation.vehicleId = driverObject?.vehicleId ?: -1
            PrefsUtil.saveVehicleLocation(vehicleLocation)
        }

        OnlineTimeRecorder.startOnlineCounter()
        FirebaseAnalyticsUtil.logHomeActivityEvents()
        // Starts empty on every startup, so polylines kept from an earlier run are not carried
        // into this one.
        polyLines = java.util.ArrayList()

        FareSyncUtil.syncFares()
        // Either resumes a tour start that was interrupted, using the stored TourStartingInfo, or
        // replays suspended payment calls from the database.
        checkForSuspendedApiCallIfAny()
        driverObject?.let {
            ConfigUtil().getConfigAfterLogin(this, "" + driverObject.vehicleId)
        }

        // Runs on the IO dispatcher so the save does not block the main thread during startup.
        CoroutineScope(Dispatchers.IO).launch {
            StartupDataSaver().save()
        }

        // Waits a further six seconds, eleven seconds after onCreate, before passing the drawer's
        // broadcasted and completed counters to FirebaseVehicleLocationUtil.countVehicle.
        Handler().postDelayed({
            FirebaseVehicleLocationUtil.countVehicle(
                findViewById<TextView>(R.id.drawer_total_brodcasted),
                findViewById<TextView>(R.id.drawer_total_completed)
            )
        }, 6000)


        // Starts SignalR only when no instance exists. updateLocationEvent repeats this check on
        // each fix when the network is available.
        if (SignalRService.instance == null) {
            ServiceUtil.startSignalRService(null, this@HomeActivity)
        }


        // The blocking progress dialog appears when no location is known yet or a tour is in
        // progress, except in the Alberen meter flow. setMyCurrentLocation hides it on the first
        // fix.
        if (CurrentLocationUtil.getCurrentLocation() == null || PrefsUtil.getTourId() > 0) {
            if (!TaxiMeterUtil.isAlberenMeterFlow()) {
                locationPg = CommonUtil.getProgressDialog()
                locationPg?.show()
            }
        }

        // Each run calls the background location service start and then reposts itself five
        // seconds later. The loop ends only when onDestroy removes the runnable.
        locationRunnable = Runnable {
            ServiceUtil.startBackGroundLocationService("on HomeActivity Runnable", this)

            Timber.e("Background location handler running")
            locationRunnable?.let { locationHandler?.postDelayed(it, 5000) }
        }

        // The first run comes thirty seconds after startup. Until then only the direct start call
        // below is in effect.
        locationRunnable?.let { locationHandler?.postDelayed(it, 30000) }

        ServiceUtil.startBackGroundLocationService(null, this)
        initView()
        // Receivers are created here but registered in startListenersAndControllers, which runs
        // right after this method in the same delayed block. If that order were reversed,
        // registerReceiver would get null receivers.
        networkReceiver = MyNetworkReceiver(this@HomeActivity)
        gpsLocationReceiver = MyLocationReceiver()
        // Loads the odometer value into the companion. setMeterReading later reloads it from
        // preferences before every update, so this copy is only the starting value.
        meterReading = PrefsUtil.getMeterReading()
        appHeaderContextMenu = AppHeaderContextMenu(this, this)
        // The action bar controller must exist before the location status call below and before
        // startListenersAndControllers registers it on the EventBus.
        actionBarController = ActionBarController(this)
        appHeaderContextMenu?.addDrawerListener()

        MessagesManager().getUnreadChatCount(null)

        if (!LocationUtil.isGPSEnabled(this)) {
            actionBarController?.changeLocationStatus(false)
        } else {
            actionBarController?.changeLocationStatus(true)
        }

        homeActivityOnStartApplication.stop()
    }

    /**
     * Runs on every return to the foreground, including the first one, which comes before the
     * delayed startup has created the menu and controller.
     */
    override fun onResume() {

        val homeActivityOnResume = FirebasePerformance.startTrace("homeActivityOnResume")
        super.onResume()
        homeActivity = this

        // The first resume after onCreate comes before onStartApplication creates these objects,
        // so they are created here if missing. onStartApplication then replaces them with new
        // instances.
        appHeaderContextMenu = appHeaderContextMenu ?: AppHeaderContextMenu(this, this)
        actionBarController = actionBarController ?: ActionBarController(this)
        // Cancels the overlay-service start that onStop schedules. Coming back within its 1.5
        // second delay leaves the overlay unstarted.
        startChatHeadService = false
        try {
            // Clears the pause timestamp that onPause writes. tourInfo may be null, and it is
            // saved back as null in that case.
            val tourInfo = PrefsUtil.getPrefTourInfo()
            tourInfo?.pauseTime = ""
            PrefsUtil.savePrefTourInfo(tourInfo)

            // Drops the minute-tick receiver that onPause registered during a tour.
            unregisterTimeChangeReceiver()
            updateDistance()
            // Resumes the tour only on resumes that do not directly follow onCreate, because
            // onCreate already ran ResumeTourUtil on its own tour check.
            if (PrefsUtil.getTourId() > 0 && !this.onCreateCalled) {
                ResumeTourUtil.getResumeTourUtil(this)
            }

            if (meterReceiver != null) PlacesUtil.unRegisterMeterReceiver(meterReceiver)
            if (LocationUtil.isGPSEnabled(this)) {
                // Reads the system location mode. Any mode other than high accuracy, such as
                // device-only, opens the mode dialog. With location off entirely, the GPS dialog
                // opens instead.
                val gpsMode = Settings.Secure.getInt(this.contentResolver, Settings.Secure.LOCATION_MODE)
                if (gpsMode != Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
                    DialogUtil.showModeDialog(this, DialogEnum.SHOW_DIALOG)
                }
            } else {
                DialogUtil.showGPSDialog(this, DialogEnum.SHOW_DIALOG)
            }

            // Assigned Tour Notification open ways
            if (intent != null) {
                // A notification can open the app with a BookingId extra. When no tour is running,
                // the assigned-tour detail opens after three seconds.
                if (intent.hasExtra("BookingId") && PrefsUtil.getTourId() < 1) {
                    Handler().postDelayed({
                        val bId = intent.extras?.get("BookingId")?.toString()?.toLong()
                        // The extra is removed once it is read, so later resumes with the same
                        // intent do not open the detail again.
                        intent.removeExtra("BookingId")
                        redirectToAssignedTourDetail(AssignedToursModel(bId))

                    }, 3000)
                }
            }

            try {
                // The overlay service that onStop starts in the background is stopped once the
                // activity is visible again.
                if (AppUtils.isMyServiceRunning(this, SyncOverlyService::class.java)) {
                    stopService(Intent(this, SyncOverlyService::class.java))
                }
            } catch (e: Exception) {
            }
        } catch (ex: Exception) {
            ErrorLogUtil.logException(ex)
        }

        // When no update dialog is showing, the shared update runnable is posted three seconds
        // after each resume.
        if (!AppUpdateUtil.isDialogShowing()) {
            val updateHandler = AppUpdateUtil.updateHandler
            val updateRunnable = AppUpdateUtil.updateRunnable
            updateHandler.postDelayed(updateRunnable, 3000);
        }

        if (!ConnectivityUtil.isConnected()) {
            // The no-internet dialog is skipped for drivers whose config enables offline mode.
            if (!PrefsUtil.getDriverObject().config.isOfflineEnabled) {
                DialogUtil.showInternetDialog(this, DialogEnum.SHOW_DIALOG)
            }
        }

        updateConnectivityStatuses()

        // Starts a new alive loop on each resume. onStop removes its callbacks.
        updateUiALive()
        // A new Bluetooth state receiver is registered on each resume and unregistered in onStop,
        // so exactly one is active while the activity is visible.
        bluetoothReceiver = BluetoothStateReceiver()
        registerReceiver(
                bluetoothReceiver,
                IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
        onCreateCalled = false

        // Tries to bring up the taximeter link on each resume while it is not connected.
        if (!TaxiMeterUtil.isMeterConnected()) {
            AlberenUtil.initTaxiMeter(this)
        }

        homeActivityOnResume.stop()
    }

    /**
     * Marks the pause time of a running tour and watches minute ticks until onResume undoes both.
     */
    override fun onPause() {
        super.onPause()
        try {
            DialogUtil.showModeDialog(this, DialogEnum.DISMISS_DIALOG)
            if (PrefsUtil.getTourId() > 0) {
                val tourInfo = PrefsUtil.getPrefTourInfo()
                // The formatted pause time is stored in the saved tour info, where onResume clears
                // it to an empty string.
                tourInfo?.pauseTime = DateTimeUtil.formatDate(Date())
                PrefsUtil.savePrefTourInfo(tourInfo)
                // While paused in a tour, the minute ticks watch the pause length; onResume
                // unregisters it.
                timeChangeReceiver = TimeChangeReceiver()
                registerReceiver(timeChangeReceiver, IntentFilter(Intent.ACTION_TIME_TICK))
            }
            DialogUtil.showModeDialog(this, DialogEnum.DISMISS_DIALOG)
            DialogUtil.showGPSDialog(this, DialogEnum.DISMISS_DIALOG)
        } catch (e: Exception) {
            ErrorLogUtil.logException(e)
        }
    }

    override fun onStop() {
        super.onStop()

        // While isRestarted is set, the header menu is left running across the stop.
        if (!isRestarted) {
            appHeaderContextMenu?.onStop()
        }
        startChatHeadService = true
        // Drops the shared map reference, so onLocationUpdate stops moving the camera until a map
        // fragment sets it again.
        map = null
        try {

            // From API 23, drawing the overlay needs the user's permission. Without it, the
            // permission dialog is shown and no overlay service is started.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                InfoDialog.showDialogForWindowPermission(this)
            } else {

                Handler().postDelayed({
                    // After 1.5 seconds the overlay service starts only if the app is in the
                    // background, onResume has not reset startChatHeadService, the service is not
                    // already running, and a running activity exists that is not finishing.
                    if (AppUtils.isAppInBackground() && startChatHeadService && !AppUtils.isMyServiceRunning(this, SyncOverlyService::class.java)
                            && AppUtils.getRunningActivity() != null && AppUtils.getRunningActivity()
                            ?.isFinishing == false
                    ) {
                        ServiceUtil.startForegroundService(this, SyncOverlyService::class.java)
                    }
                }, 1500)

            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }


        try {
            // The try absorbs unregistering a receiver that was never registered, for example when
            // a stop happens without a matching resume.
            unregisterReceiver(bluetoothReceiver)
        } catch (ignored: Exception) {
        }

        try {
            if (aliveRunnable != null && aliveHandler != null) {
                aliveHandler?.removeCallbacks(aliveRunnable)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * timeChangeReceiver keeps its reference after being unregistered. A second call therefore
     * makes unregisterReceiver throw IllegalArgumentException, which the catch absorbs.
     */
    fun unregisterTimeChangeReceiver() {
        try {
            if (timeChangeReceiver != null) {
                Timber.e("Unregistering Time Change Receiver")
                unregisterReceiver(timeChangeReceiver)
            } else {
                Timber.e("timeChangeReceiver is null")
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the meter data timestamp to -1 and logs the reset value through LoggingUtility.
        DataSubscriber.lastDataReceivedTime = -1L
        LoggingUtility.logAlberen("onDestroy\ntime added : ${DataSubscriber.lastDataReceivedTime}")
        startChatHeadService = false
        try {
            // Removes any TourStartedEventBusModel still held as sticky, so a later registration
            // does not redirect to the tour screen again.
            EventBus.getDefault().removeStickyEvent(TourStartedEventBusModel::class.java)
        } catch (ignored: Exception) {
        }

        try {
            // Detaches the payment callback manager from the payment UI only when both objects
            // exist.
            if (CCPaymentNewSdk.hipsUi != null && CCPaymentNewSdk.callbackManager != null) {
                CCPaymentNewSdk.hipsUi?.unregisterCallback(CCPaymentNewSdk.callbackManager!!)
            }
        } catch (ignored: Exception) {
        }

        // When isRestarted is set, the whole teardown is skipped and the flag is cleared instead.
        // Services, receivers, handlers and companion state then survive into the next instance.
        if (!isRestarted) {
            map = null
            taxiMeterBuilder?.disconnect()

            try {
                // Stops the background-location restart loop, the pending receipt upload and the
                // MultiPlacesUtil runnable, so none of them fire after the activity is gone.
                locationRunnable?.let { locationHandler?.removeCallbacks(it) }

                receiptRunnable?.let {
                    receiptHandler?.removeCallbacks(it)
                }
                MultiPlacesUtil.runnable?.let {
                    MultiPlacesUtil.handler?.removeCallbacks(
                            it
                    )
                }

            } catch (ex: Exception) {
                ErrorLogUtil.logException(ex)
            }

            AppUpdateUtil.isDialogShowing = false
            actionBarController?.registerEventBus(false)

            try {
                // Unregisters every @Subscribe method here. The catch covers the case where the
                // delayed startup never registered this activity.
                EventBus.getDefault().unregister(this)
            } catch (ignored: Exception) {
            }

            try {
                FirebaseVehicleLocationUtil.stopFirebase()
            } catch (ignored: Exception) {
            }


            view = null
            DialogUtil.showModeDialog(this, DialogEnum.DISMISS_DIALOG)
            DialogUtil.showGPSDialog(this, DialogEnum.DISMISS_DIALOG)
            DialogUtil.wasteDialogs()

            try {
                unregisterReceiver(gpsLocationReceiver)
            } catch (ignored: Exception) {
            }

            try {
                unregisterReceiver(networkReceiver)
            } catch (ignored: Exception) {
            }

            try {
                unregisterTimeChangeReceiver()
            } catch (ignored: Exception) {
            }


            // From here on, static callers see no running HomeActivity.
            homeActivity = null

            try {
                // The alive loop is cancelled only when the background location service was found
                // running.
                if (AppUtils.isMyServiceRunning(this, BackgroundLocationService::class.java)) {
                    stopService(Intent(this, BackgroundLocationService::class.java))

                    if (aliveRunnable != null) {
                        aliveHandler?.removeCallbacks(aliveRunnable)
                    }
                }

                if (AppUtils.isMyServiceRunning(this, SignalRService::class.java)) {
                    stopService(Intent(this, SignalRService::class.java))
                }

                try {
                    if (AppUtils.isMyServiceRunning(this, SyncOverlyService::class.java)) {
                        stopService(Intent(this, SyncOverlyService::class.java))
                    }
                } catch (e: Exception) {
                }
            } catch (ex: Exception) {
                ErrorLogUtil.logException(ex)
            }

            signalRService = null

            view = null

            imageFile = null
            actionBarController = null
            tenantTimeFragment?.dismissAllowingStateLoss()
            tenantTimeFragment = null
            aliveHandler = null
            aliveRunnable = null

            locationPg = null
            taxiMeterBuilder = null

            try {
                // Reads the count once and pops that many times, clearing every fragment
                // transaction this activity added to the back stack.
                val count = supportFragmentManager.backStackEntryCount
                var i = 0
                while (i < count) {
                    i++
                    supportFragmentManager.popBackStack()
                }
            } catch (e: Exception) {
            }
        } else {
            // isRestarted is one-shot: it spares a single destroy and is then cleared.
            isRestarted = false
        }
    }

    /**
     * Writes the shared sentinel -157 into all three parked fields. isActivityResultDefault tests
     * for that value to see whether a result is still waiting.
     */
    fun setDefaultForActivityResult() {
        ar_requestCode = -157
        ar_resultCode = -157
        ar_data = null
    }

    /**
     * True only when no activity result is parked. Any real request code, result code or data
     * intent makes it false.
     */
    fun isActivityResultDefault(): Boolean =
            ar_requestCode == -157
                    && ar_resultCode == -157
                    && ar_data == null

    /**
     * Handles a parked activity result. It is called only from internetAvailability after a
     * connected event, never directly from onActivityResult. Branches are chosen by request code:
     * Bluetooth enable, card payment or refund, card read, overlay permission, receipt scan and
     * app update.
     */
    @Throws(HipsException::class)
    fun customActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        CommonUtil.cardTransactionTimeTrace?.stop()
        // After the Bluetooth-enable prompt, the Alberen meter flow tries to connect the
        // taximeter. No other handling follows.
        if (requestCode == TaxiMeterBuilder.TURN_ON_BLUETOOTH_REQUEST_CODE) {
            val driverObject = PrefsUtil.getDriverObject()
            if (driverObject?.getTaxiMeterFlowEnum() ==
                TaxiMeterFlowEnum.ALBEREN_METER_FLOW
            ) {
                AlberenUtil.initTaxiMeter(this)
            }
            return
        }

        // Payment, refund and the two terminal-activation codes share this branch. They differ
        // only in how the payment SDK type routes the result.
        if (requestCode == CCPayment.PAYMENT_REQUEST_CODE || requestCode ==
            CCPayment.REFUND_REQUEST_CODE || requestCode ==
            CCPaymentNewSdk.HIPS_ACTIVATE_TERMINAL
            || requestCode ==
            CCPaymentNewSdk.HIPS_UPDATE_TERMINAL
        ) {


            if (PaymentProcessor.transactionObject != null && resultCode > -1) {
                PaymentProcessor.transactionObject?.put(
                    "AfterTransactionTime",
                    System.currentTimeMillis().toString()
                )
                FirebaseAnalyticsUtil.logOnServer(
                    "CardTransactionDuration",
                    PaymentProcessor.transactionObject
                )
            }


            // For the HIPS SDK, the result goes to its callback manager, and no transaction is
            // built or snackbar shown here.
            if (Constant.getPaymentSdkType() == VehiclePaymentSdkEnum.HIPS) {
                CCPaymentNewSdk.callbackManager
                    ?.onActivityResult(requestCode, resultCode, data)

            } else {

                // The Alberen meter link is reconnected if the card app left it disconnected.
                if (PrefsUtil.getDriverObject()?.getTaxiMeterFlowEnum() ==
                    TaxiMeterFlowEnum.ALBEREN_METER_FLOW
                ) {
                    if (taxiMeterBuilder?.mConnector?.isConnected != true) {

                        AlberenUtil.initTaxiMeter(this)

                    }
                }
                // An approved result carrying data becomes a CCTransaction on CCPayment.payment.
                // Any other result, including approved without data, logs a failure and shows the
                // failed snackbar.
                if (resultCode == EZFactory.RESULT_CODE_APPROVED && data != null) {
                    // Tells payment screens to refresh their payment methods before the payment is
                    // updated.
                    EventBus.getDefault()
                        .post(RefreshPaymentMethodsEventbusModel(true))
                    // Each field is copied from its terminal extra. getStringExtra returns null
                    // for an extra that is missing, so that field stays null.
                    val cctransaction = CCTransaction()
                    cctransaction.aid = data.getStringExtra("RESULT_EXTRA_TRANSACTION_AID")
                    cctransaction.amount = (data.getStringExtra("RESULT_EXTRA_TRANSACTION_AMOUNT"))
                    cctransaction.baseAmount =
                            (data.getStringExtra("RESULT_EXTRA_BASE_AMOUNT"))

                    cctransaction.cardNumber =
                            (data.getStringExtra("RESULT_EXTRA_CARD_NUMBER"))
                    cctransaction.cardTrack2 =
                            (data.getStringExtra("RESULT_EXTRA_CARD_TRACK2"))
                    cctransaction.cardType =
                            (data.getStringExtra("RESULT_EXTRA_TRANSACTION_CARD_TYPE"))

                    cctransaction.comments =
                            (data.getStringExtra("RESULT_EXTRA_TRANSACTION_COMMENTS"))
                    cctransaction.currency =
                            (data.getStringExtra("RESULT_EXTRA_TRANSACTION_CURRENCY"))

                    cctransaction.entryMode =
                            (data.getStringExtra("RESULT_EXTRA_TRANSACTION_ENTRY_MODE"))

                    cctransaction.extraAmount =
                            (data.getStringExtra("RESULT_EXTRA_EXTRA_AMOUNT"))

                    cctransaction.maskedAccountNumber =
                            (data.getStringExtra("RESULT_EXTRA_TRANSACTION_MASKED_ACCOUNT_NUMBER"))

                    cctransaction.merchantId =
                            (data.getStringExtra("RESULT_EXTRA_TRANSACTION_MERCHANT_ID"))

                    cctransaction.salesLocation =
                            (data.getStringExtra("RESULT_EXTRA_TRANSACTION_SALES_LOCATION"))

                    cctransaction.surchargeAmount =
                            (data.getStringExtra("RESULT_EXTRA_SURCHARGE_AMOUNT"))

                    cctransaction.terminalId =
                            (data.getStringExtra("RESULT_EXTRA_TRANSACTION_TERMINAL_ID"))

                    cctransaction.timestamp =
                            (data.getStringExtra("RESULT_EXTRA_TRANSACTION_TIMESTAMP"))

                    cctransaction.transactionIdACQ =
                            (data.getStringExtra("RESULT_EXTRA_TRANSACTION_ACQ_TID"))

                    cctransaction.transactionIdTPH =
                            (data.getStringExtra("RESULT_EXTRA_TRANSACTION_TPH_TID"))

                    cctransaction.vatRate =
                            (data.getStringExtra("RESULT_EXTRA_VAT_RATE"))

                    cctransaction.type =
                            (data.getStringExtra("RESULT_EXTRA_TRANSACTION_TYPE"))

                    cctransaction.vatRate =
                            (data.getStringExtra("RESULT_EXTRA_VAT_RATE"))

                    cctransaction.verificationMethod =
                            (data.getStringExtra("RESULT_EXTRA_TRANSACTION_VERIFICATION_METHOD"))

                    CCPayment.payment.ccTransaction = cctransaction
                    // Sends the stored payment with its card transaction for CCPayment.tripStop.
                    // The two false flags are passed as given to PaymentProcessor.updatePayment.
                    PaymentProcessor.updatePayment(
                            this@HomeActivity, false, false,
                            CCPayment.tripStop, CCPayment.payment
                    )

                    // The success snackbar reads the successful text followed by the masked card
                    // number, for example "<t_successful> ****1234".
                    SnackbarUtil.displaySnackbar(
                            this,
                            view,
                            getString(R.string.t_successful) + " " + data.getStringExtra(
                                    "RESULT_EXTRA_TRANSACTION_MASKED_ACCOUNT_NUMBER"
                            )
                    )
                    FirebaseAnalyticsUtil.logOnServer(
                            "Terminal_Transaction_Successful",
                            "Transaction Successfully Returned from Terminal"
                    )
                } else {
                    FirebaseAnalyticsUtil.logOnServer(
                            "Terminal_Transaction_Failed",
                            "Transaction Failed"
                    )
                    SnackbarUtil.displaySnackbar(
                            this,
                            view,
                            getString(R.string.t_failed)
                    )
                }
            }
        } else if (requestCode == CCPayment.READ_CARD_REQUEST_CODE) {



            // Card reads log the transaction duration the same way payments do, before any result
            // check.
            if (PaymentProcessor.transactionObject != null && resultCode > -1) {
                PaymentProcessor.transactionObject?.put(
                    "AfterTransactionTime",
                    System.currentTimeMillis().toString()
                )
                FirebaseAnalyticsUtil.logOnServer(
                    "CardTransactionDuration",
                    PaymentProcessor.transactionObject
                )
            }


            if (PrefsUtil.getDriverObject()?.getTaxiMeterFlowEnum() ==
                TaxiMeterFlowEnum.ALBEREN_METER_FLOW
            ) {
                if (taxiMeterBuilder?.mConnector?.isConnected != true) {

                    AlberenUtil.initTaxiMeter(this)
                }
            }
            // On a successful read with data, the card's track-2 string goes to
            // CCPayment.payWithTTCard. It is null if the extra is missing.
            if (resultCode == EZFactory.RESULT_CODE_READ_CARD_SUCCESS) {
                if (data != null) {
                    FirebaseAnalyticsUtil.logOnServer(
                        "Terminal_Card_Read_Successfully",
                        "Terminal Card Read Successfully"
                    )
                    /** Refresh payment methods **/
                    EventBus.getDefault()
                        .post(RefreshPaymentMethodsEventbusModel(true))
                    val track2Num = data.getStringExtra("RESULT_EXTRA_CARD_TRACK2")
                    CCPayment.payWithTTCard(this, track2Num)
                } else {
                    FirebaseAnalyticsUtil.logOnServer(
                        "Terminal_Card_Read_Data_Null",
                        "Data is null in response from terminal reading from card"
                    )
                }
            } else {

                FirebaseAnalyticsUtil.logOnServer(
                        "Terminal_Card_Read_Failed",
                        "Terminal Couldn't read card"
                )

                // Any result other than a successful read shows the invalid-card snackbar. A
                // success with null data only logs and shows nothing.
                SnackbarUtil.displaySnackbar(
                        this@HomeActivity,
                        view,
                        getString(R.string.invalid_card_n)
                )

            }
            return
        } else if (requestCode == Constant.overlayPermission) {
            val driverObject = PrefsUtil.getDriverObject()
            if (driverObject?.getTaxiMeterFlowEnum() ==
                TaxiMeterFlowEnum.ALBEREN_METER_FLOW
            ) {
                if (taxiMeterBuilder?.mConnector?.isConnected != true) {

                    AlberenUtil.initTaxiMeter(this)
                }
            }

            if (ZonesAndMapsFragment.myStartNavigationEventBusModel != null) {
                ZonesAndMapsFragment.navigationButtonOnClick(
                    this,
                    ZonesAndMapsFragment.myStartNavigationEventBusModel!!
                )
            }
            return

        } else if (requestCode == GC_SCAN_RECEIPT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // imageFile is the companion file the camera was asked to write to. Without it, the
            // receipt is cleared and the button text is reset.
            if (imageFile != null) {
                val model = PrefsUtil.getGCReceipt()
                // The receipt record is keyed by the current tour id, narrowed to Int, and marked
                // not uploaded until the upload below finishes.
                model.id = PrefsUtil.getTourId().toInt()
                model.imagePath = imageFile?.absolutePath
                model.isUploaded = false
                PrefsUtil.saveGCReceipt(model)

                // Posted as sticky so a payment screen that subscribes later still receives the
                // finish-tour text.
                EventBus.getDefault().postSticky(
                    GeneralCreditReceiptScannedEventBusModel(getString(R.string.finish_tour))
                )

                // The path is read back from preferences. The upload therefore sends what was
                // saved, not the live imageFile, which the callback clears.
                val imagePath = PrefsUtil.getGCReceipt()?.imagePath
                receiptRunnable = Runnable {
                    try {
                        val driverObject = PrefsUtil.getDriverObject()
                        // The request id is a string concatenation. Vehicle 42 at millisecond
                        // value 5000 gives "1" + "42" + "5000" = "1425000".
                        val requestId = "1" + driverObject.vehicleId + System.currentTimeMillis()
                        Ion.with(this@HomeActivity).load(BuildUtils.getApiUrl() +
                                PaymentManager.UPLOAD_IMAGE + PrefsUtil.getTourId())
                                .uploadProgress { downloaded, total ->
                                    Timber.e("Image Uploading.....$downloaded/$total")
                                }
                                .addHeader("Os-Version",
                                        Build.VERSION.SDK_INT.toString())
                                .addHeader("App-Version", "51")
                                .addHeader("Source", "DriverTab-Android")
                                .addHeader("MeterFlowType",
                                        TaxiMeterUtil.flowType.value.toString())
                                .addHeader("RequestId", requestId)
                                .addHeader("DateTimeWithOffset",
                                        DateTimeUtil.getDateTimeForApiAsString())
                                .addHeader("RequestId", requestId)
                                .addHeader("VehicleId",
                                        "" + driverObject.vehicleId).also {
                                    // BookingId, the taximeter and printer version headers, and
                                    // TourId are added only when each value exists.
                                    PrefsUtil.getBookingOffered()?.bookingId?.let { bookingId ->
                                        it.addHeader("BookingId", "" + bookingId)
                                    }

                                    // The taximeter and printer version headers are sent as a
                                    // pair, and only when the config's version is non-empty.
                                    PrefsUtil.getTaximeterConfigs()?.let { config ->
                                        if (!config.version.isNullOrEmpty()) {
                                            it.addHeader(
                                                    "TaximeterVersionCode",
                                                    config.version
                                            )
                                            it.addHeader(
                                                    "Printer-Version",
                                                    config.printerVersion
                                            )
                                        }
                                    }
                                    if (TourUtils.isTripStarted()) {
                                        it.addHeader(
                                                "TourId",
                                                PrefsUtil.getTourId().toString()
                                        )
                                    }
                                }

                                .setMultipartFile(
                                        "image", "image/jpeg",
                                        File(imagePath ?: "")
                                )
                                .asString()
                                .setCallback { e, _ ->
                                    receiptRunnable?.let { receiptHandler?.removeCallbacks(it) }
                                    imageFile = null
                                    if (e != null) {
                                        FirebaseAnalyticsUtil.logOnServer(
                                                "ImageUploadFailed",
                                                Gson().toJson(e)
                                        )
                                    }
                                }
                    } catch (e: Exception) {
                        imageFile = null
                        FirebaseAnalyticsUtil.logOnServer(
                                "ImageUploadFailed",
                                Gson().toJson(e)
                        )
                    }
                }
                // The upload starts one second after the result is handled.
                receiptHandler?.postDelayed(receiptRunnable, 1000)
            } else {
                PaymentFragment.paymentFragment
                    ?.changeButtonText(getString(R.string.scan_receipt))
                PrefsUtil.saveGCReceipt(null)
                imageFile = null
            }
            // On both paths, five seconds later the payment fragment re-runs its payment-method
            // click and shows the finish-tour text. With no payment fragment showing, nothing
            // happens.
            Handler().postDelayed({
                PaymentFragment.paymentFragment?.gcPaymentMethodClicked()
                PaymentFragment.paymentFragment
                        ?.changeButtonText(getString(R.string.finish_tour))
            }, 5000)
            return

        } else if (requestCode == AppUpdateUtil.UPDATE_APP_REQUEST_CODE) {
            // A refused or failed in-app update under a forced update clears
            // AppUpdateUtil.isDialogShowing, so the check posted in onResume can run again.
            if (resultCode != Activity.RESULT_OK) {
                val isForceUpdate = ConfigUtil().isForceUpdate(this)
                if (isForceUpdate!!) {
                    AppUpdateUtil.isDialogShowing = false
                }
                Timber.e("Update flow failed! Result code: %s", resultCode)
            }
        }
    }

    /**
     * Only parks the result in the companion and triggers a network check. The actual handling
     * waits for internetAvailability, so a payment result that arrives offline is processed when
     * connectivity is reported.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val homeActivityOnActivityResult = FirebasePerformance.startTrace("homeActivityOnActivityResult")
        super.onActivityResult(requestCode, resultCode, data)
        ar_requestCode = requestCode
        ar_resultCode = resultCode
        ar_data = data
        ConnectivityUtil.checkNetworkAvailability()
        homeActivityOnActivityResult.stop()
    }

    /**
     * Replaces the handler and runnable on each call. The runnable runs once at once and then
     * every sixty seconds, executing the shell command and logging the first line of its output.
     */
    private fun updateUiALive() {
        aliveHandler = Handler()
        aliveRunnable = Runnable {
            val runtime = Runtime.getRuntime()
            try {
                val process = runtime.exec("dumpsys deviceidle unforce")
                try {
                    Timber.e(
                            "Command run " + BufferedReader(
                                    InputStreamReader(process.inputStream)
                            ).use { it.readLine() }
                    )
                } finally {
                    // The process is destroyed in finally, so a failed read still releases it.
                    process.destroy()
                }
            } catch (e: Exception) {
                Timber.e("Command Exception:%s", e.toString())
                ErrorLogUtil.logException(e)
            }

            // The loop reposts only while aliveRunnable is non-null. onDestroy clears it, which
            // ends the chain.
            if (aliveRunnable != null) {
                aliveHandler?.postDelayed(aliveRunnable, 60000)
            }
        }
        aliveHandler?.post(aliveRunnable)

    }

    /**
     * Reflects Bluetooth, GPS and internet state on the action bar. A missing GPS also opens the
     * GPS dialog.
     */
    private fun updateConnectivityStatuses() {

        if (BluetoothStateReceiver.isBluetoothEnabled()) {
            homeActivity?.actionBarController?.changeBluetoothStatus(true)
        } else {
            homeActivity?.actionBarController?.changeBluetoothStatus(false)
        }

        if (!LocationUtil.isGPSEnabled(this)) {
            DialogUtil.showGPSDialog(this, DialogEnum.SHOW_DIALOG)
            actionBarController?.changeLocationStatus(false)
        } else {
            actionBarController?.changeLocationStatus(true)
        }

        // With no homeActivity or no controller, the else branch runs, but its safe call makes it
        // do nothing.
        if (homeActivity != null && homeActivity?.actionBarController != null && !ConnectivityUtil.isConnected()) {
            homeActivity?.actionBarController?.changeInternetStatus(false)
        } else {
            homeActivity?.actionBarController?.changeInternetStatus(true)
        }


    }

    override fun onKeyUp(
            keyCode: Int, event: KeyEvent
    ):
            Boolean {
        // Any key release first hides the header menu.
        AppHeaderContextMenu.hideMenu()
        // The back key is reported as handled without calling super. The condition short-circuits,
        // so super.onKeyUp runs only for other keys.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyUp(keyCode, event)
    }

    /**
     * Runs right after onStartApplication, inside the same delayed block. Its receivers are
     * unregistered and the EventBus is dropped in onDestroy.
     */
    private fun startListenersAndControllers() {
        // The check lets a second call skip registration instead of throwing EventBus's
        // already-registered error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        actionBarController?.registerEventBus(true)
        appHeaderContextMenu?.onStart()
        // Starts the Firebase unattended-tour listener, ordered by the orderBy field, which is
        // fixed at "BookingId".
        FirebaseVehicleLocationUtil.unattendedTours(applicationContext, orderBy)
        registerReceiver(
                gpsLocationReceiver,
                IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        )

        registerReceiver(
                networkReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    private fun initView() {
        try {

            // Fills the companion view that customActivityResult uses as the snackbar anchor.
            view = findViewById(R.id.activity_home)
            messageUtil = MessageUtil(this)

        } catch (ex: Exception) {
            ErrorLogUtil.logException(ex)
        }

        videoViewModel = ViewModelProvider(this).get(VideoRecordViewModel::class.java)
        // Any videos left from earlier recordings start uploading as soon as the view model
        // exists.
        startUploading()
    }

    /**
     * While a warning is shown, it replaces the custom action bar with a blinking text. Hiding it
     * restores the action bar and stops the blink.
     */
    fun tourAutoEndingWarning(showWarning: Boolean, warningMsg: String?) {

        if (showWarning) {
            findViewById<View>(R.id.actionBarCustom)?.visibility = View.GONE
            findViewById<TextView>(R.id.tvTourAutoEndingWarning)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTourAutoEndingWarning)?.text = warningMsg

            // The blink starts only when the text has no animation, so repeated warnings update
            // the message without restarting it.
            if (findViewById<TextView>(R.id.tvTourAutoEndingWarning)?.animation == null) {
                AnimUtil.makeMeBlink(findViewById<TextView>(R.id.tvTourAutoEndingWarning), 500, 0)
            }
        } else {
            findViewById<View>(R.id.actionBarCustom)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTourAutoEndingWarning)?.visibility = View.GONE
            findViewById<TextView>(R.id.tvTourAutoEndingWarning)?.clearAnimation()
        }
    }

    /**
     * Add the video recording fragment for recording a video
     */
    fun addVideoFragment(alarmId: Int) {
        // The clock is hidden while the recording fragment fills the video frame.
        // removeVideoFragment shows it again.
        findViewById<TextClock>(R.id.textclock).visibility = View.GONE

        val transaction = supportFragmentManager.beginTransaction()

        videoRecorderFragment = VideoRecordFragment.newInstance(
                alarmId
        )

        // Replaces whatever is in bodyVideoFrame under the tag "videoFragment". The reference is
        // kept so removeVideoFragment can remove this exact instance.
        transaction.replace(
                R.id.bodyVideoFrame,
                videoRecorderFragment!!,
                "videoFragment"
        )
        transaction.commit()

    }


    /**
     * Does nothing except show the clock when no recording fragment is held. Otherwise it removes
     * the fragment and then uploads any queued video.
     */
    fun removeVideoFragment() {
        findViewById<TextClock>(R.id.textclock).visibility = View.VISIBLE
        if (videoRecorderFragment != null) {

            val transaction =
                    supportFragmentManager
                            .beginTransaction()
            transaction.remove(videoRecorderFragment!!)
            transaction.commit()
            startUploading()
            videoRecorderFragment = null
        }
    }

    /**
     * Uploads only the first video in the stored list, as multipart parts "video", alarm id,
     * latitude and longitude. It calls itself again after each successful delete, so the queue
     * drains one file at a time.
     */
    private fun startUploading() {
        val videoList = PrefsUtil.getAllVideos()
        if (videoList != null && videoList.size > 0) {
            val f = File(videoList[0].filePath ?: "")
            val requestFile = RequestBody.create(
                    "video/*".toMediaType(),
                    f
            )

            val body = MultipartBody.Part.createFormData(
                    "video",
                    f.name,
                    requestFile
            )
            val alarmId = videoList[0].alarmId.toString()

            val alarm = RequestBody.create(
                    "text/plain".toMediaType(),
                    alarmId
            )
            val lat = RequestBody.create(
                    "text/plain".toMediaType(), CurrentLocationUtil.getCurrentLat().toString()
            )
            val long = RequestBody.create(
                    "text/plain".toMediaType(), CurrentLocationUtil.getCurrentLong().toString()
            )
            Timber.e("VideoRecording: Uploading : ${f.name} alarmId: ${videoList[0].alarmId}")
            // Clears the previous upload state before the new upload request is set up.
            videoViewModel.isUploaded = null
            videoViewModel.initUpload(body, alarm, lat, long)
            val uploadLiveData = videoViewModel.uploadVideo()
            // Each call attaches a new observer bound to this activity's lifecycle. A result
            // arriving after destruction is therefore not delivered.
            uploadLiveData?.observe(this, Observer { hasUploaded ->
                if (hasUploaded == true) {
                    Timber.e("VideoRecording : Success uploaded")
                    // The list entry is dropped only when the file existed and was deleted. If
                    // delete fails, the entry stays first and the chain stops until the next
                    // startUploading call.
                    if (f.exists()) {
                        if (f.delete()) {
                            val list = PrefsUtil.getAllVideos()
                            list.removeAt(0)
                            PrefsUtil.saveVideos(list)
                            if (list.size > 0)
                                startUploading()
                            Timber.e("VideoRecording : Success video deleted: ${f.name}")
                        } else {
                            Timber.e("VideoRecording :Error video deleting: ${f.name}")
                        }
                    }
                } else {
                    Timber.e("VideoRecording : Error video uploading : ${f.name}")
                }
            })
        }
    }


    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
        )
        // Only request code 1 with a first result of granted enables the map's my-location layer.
        if (requestCode == 1 && grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The layer stays off unless fine or coarse location is actually granted. The map
                // call needs one of them.
                if (ActivityCompat.checkSelfPermission(
                                this,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(
                                this,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                // Does nothing while no map is attached to the companion.
                map?.isMyLocationEnabled = true
            }
        }
    }

    /**
     * Removes the pickup route, the customer marker, the fare-calculator markers and waypoints,
     * and the multi-place polylines. This is triggered by the RESET_MAP event.
     */
    private fun resetMap() {
        try {
            if (meterReceiver != null) PlacesUtil.unRegisterMeterReceiver(meterReceiver)
        } catch (e: Exception) {
            ErrorLogUtil.logException(e)
        } finally {
            // The drawing cleanup sits in finally, so it runs even if unregistering the meter
            // receiver throws.
            try {
                if (PlacesUtil.polyLine != null) {
                    PlacesUtil.polyLine?.remove()
                    PlacesUtil.polylineDark?.remove()
                }
                if (PlacesUtil.customerMarker != null) {
                    PlacesUtil.customerMarker?.remove()
                    // The marker reference is nulled after removal, so the next route draws a new
                    // one. The polylines and fare-calculator markers keep their references.
                    PlacesUtil.customerMarker = null
                }

                FareCalculatorUtil.car?.remove()
                FareCalculatorUtil.pick?.remove()
                FareCalculatorUtil.drop?.remove()
                if (FareCalculatorUtil.wayPoints != null && FareCalculatorUtil.wayPoints.size > 0) {

                    for (i in 0..FareCalculatorUtil.wayPoints.size - 1) {

                        FareCalculatorUtil.wayPoints.get(i).remove()
                    }
                }


                val polylineDark = MultiPlacesUtil.blackPolyline
                if (polylineDark != null) {
                    polylineDark.remove()
                }
                val polylineGrey = MultiPlacesUtil.greyPolyLine
                if (polylineGrey != null) {
                    polylineGrey.remove()
                }
            } catch (e: Exception) {
                ErrorLogUtil.logException(e)
            }
        }

    }

    /**
     * Removes only the drop route and the drop marker, leaving the pickup drawing in place. This
     * is triggered by the RESET_DROP_MAP event.
     */
    private fun resetDropMap() {
        try {
            if (meterReceiver != null) {
                try {
                    PlacesUtil.unRegisterMeterReceiver(meterReceiver)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } catch (e: Exception) {
            ErrorLogUtil.logException(e)
        } finally {
            try {
                if (PlacesUtil.dropPolyLine != null) {
                    PlacesUtil.dropPolyLine?.remove()
                    PlacesUtil.dropPolylineDark?.remove()
                }
                if (PlacesUtil.dropMarker != null) {
                    PlacesUtil.dropMarker?.remove()
                    PlacesUtil.dropMarker = null
                }
            } catch (e: Exception) {
                ErrorLogUtil.logException(e)
            }
        }

    }

    /**
     * With the tour fragment already in the left frame, it is told that the customer was picked.
     * Otherwise the tour fragment is opened.
     */
    fun populateTourBeforeStop() {
        if (isTourStartFragmentLoaded) {
            EventBus.getDefault()
                .post(TourActionEventBusModelEnum.TOUR_CUSTOMER_PICKED)
        } else {
            var tourType: TourType? = null
            val tourInfo = PrefsUtil.getPrefTourInfo()
            // The saved tour type is passed only while the trip has not started. After the start,
            // null is passed.
            if (!TourUtils.isTripStarted() && tourInfo != null) {
                tourType = tourInfo.tourType
            }
            redirectToTourStarted(null, tourType)
        }
    }

    private val isTourStartFragmentLoaded: Boolean
        get() {
            // Looks only at bodyLeftFrame, the frame that redirectToTourStarted fills.
            val fragment = supportFragmentManager.findFragmentById(R.id.bodyLeftFrame)
            return fragment is TourStartedFragment
        }

    /**
     * Returns to the main menu and resets the saved tour to not started with zero distance
     * covered.
     */
    fun tourBeforePicked() {
        redirectToLayoutMainMenu()

        val tourInfo = PrefsUtil.getPrefTourInfo()
        tourInfo?.isTripStarted = false
        tourInfo?.currentDistanceCovered = 0.0
        PrefsUtil.savePrefTourInfo(tourInfo)
    }

    /**
     * Stores a location that could not be sent over SignalR. The status is 2 during a tour.
     * Outside a tour it is 3 when the break switch is checked and 1 otherwise.
     */
    private fun saveVehicleLocationLocal(vehicleLocation: VehicleLocation) {
        val switchBreak = findViewById<View>(R.id.switchBreak) as AppCompatCheckBox
        val tourId = PrefsUtil.getTourId()
        if (tourId > 0) {
            vehicleLocation.status = 2
            val tourInfo = PrefsUtil.getPrefTourInfo()
            // During a tour, WithPassenger is true once the saved tour info records a picked
            // customer.
            vehicleLocation.WithPassenger = tourInfo?.customerPicked != null
        } else {
            vehicleLocation.status = if (switchBreak.isChecked) {
                3
            } else {
                1
            }
        }

        CVehicleLocationDao.insertVehicleLocation(vehicleLocation)
    }

    /**
     * Core handling of a throttled fix. It posts the fix, updates the stored location, runs the
     * GPS-accuracy logic and distance tracking, then sends the vehicle location at most once per
     * configured interval.
     */
    private fun updateLocationEvent(location: Location, vehicleLocation: VehicleLocation) {

        EventBus.getDefault().post(LocationUpdatedEventBusArgsModel(location))

        if (this.myCurrentLocation == null) {
            this.myCurrentLocation = com.belvito.christianiataxidriver.models.Location()
        }
        this.myCurrentLocation?.latitude = location.latitude
        this.myCurrentLocation?.longitude = location.longitude

        setMyCurrentLocation(location)

        // A fix counts as accurate when it has an accuracy and that accuracy is at most the driver
        // config's gpsMaxAccuracy, defaulting to 13. For example, 9.5 passes and 20 does not.
        // Fixes without accuracy always take the inaccurate branch.
        if (location.hasAccuracy() && location.accuracy <= (PrefsUtil.getDriverObject()?.config?.gpsMaxAccuracy ?: 13)) {
            updateDistanceUsingGps(location, vehicleLocation)

            // Any accurate fix resets the stamp that marks the start of the inaccurate period.
            PrefsUtil.setGpsDialogTime(0L)
            // The first accurate fix after an inaccurate period in a started trip clears the
            // accuracy banner and removes the GPS-accuracy alert.
            if (PrefsUtil.getPrefTourInfo()?.isTripStarted == true && !isLocationAccurate) {
                isLocationAccurate = true
                EventBus.getDefault().post(AccuracyEventBusModel(false))
                AlertMessageUtil.removeMessage(
                        null,
                        Constant.AlertMessageType.GPS_ACCURACY.code
                )
                if (PrefsUtil.isGpsAccAccept()) {
                    TourCommonUtils.showGpsAccDialog(this, DialogEnum.SHOW_DIALOG)
                }
            }
        } else {
            if (PrefsUtil.getPrefTourInfo()?.isTripStarted == true) {
                EventBus.getDefault().post(AccuracyEventBusModel(true))
                // Only the first inaccurate fix of a period stamps the time, so the elapsed check
                // below measures from the start of the problem.
                if ((PrefsUtil.getGPSDialogTime() ?: 0L) <= 0L) {
                    PrefsUtil.setGpsDialogTime(System.currentTimeMillis())
                }

                isLocationAccurate = false
                // The current fix's vehicle location is stored as the last valid tour location
                // only when none is stored yet.
                if (PrefsUtil.getPrefTourInfo()?.lastValidTourVehicleLocation == null) {
                    val tourInfo = PrefsUtil.getPrefTourInfo()
                    tourInfo?.lastValidTourVehicleLocation = vehicleLocation
                    PrefsUtil.savePrefTourInfo(tourInfo)
                }

                // Minutes are truncated. An inaccurate period of 179 seconds counts as 2 minutes,
                // and 180 seconds as 3.
                val timeDifferenceInMinutes = TimeUnit.MINUTES.convert(
                        System.currentTimeMillis() - PrefsUtil.getGPSDialogTime()!!,
                        TimeUnit.MILLISECONDS
                )
                // Outside the Alberen flow, with the GPS-accuracy prompt not accepted, the prompt
                // is dismissed. After three or more minutes of inaccuracy, an alert is added
                // instead.
                if (!PrefsUtil.isGpsAccAccept() && !TaxiMeterUtil.isAlberenMeterFlow()) {
                    TourCommonUtils.showGpsAccDialog(this, DialogEnum.DISMISS_DIALOG)

                    if (timeDifferenceInMinutes >= 3) {

                        AlertMessageUtil.insertMessage(AlertMessageModel(
                                this.getString(R.string.gps_accuracy_problem),
                                this.getString(R.string.gps_acc_problem_desc),
                                Constant.AlertMessageType.GPS_ACCURACY.code
                        ))
                    }
                }
            }
        }

        // Checking whether a trip point was reached runs on the IO dispatcher, and only for
        // fixed-price tours with a street pick.
        if (TourUtils.isTourFixedPriceWithStreetPick()) {
            CoroutineScope(Dispatchers.IO).launch {
                MultiPlacesUtil.isTripPointReached(this@HomeActivity, location)
            }
        }

        signalRService = SignalRService.instance
        // After logout there is no driver object, so nothing past this point runs for the fix.
        if (PrefsUtil.getDriverObject() == null) {
            return
        }
        vehicleLocation.tenantId = PrefsUtil.getDriverObject()?.tenantId ?: -1
        vehicleLocation.authToken = PrefsUtil.getDriverObject()?.authToken

        // A missing SignalR instance is restarted from the fix handler whenever the network is
        // available.
        if (ConnectivityUtil.isNetworkAvailable() && signalRService == null) {//startsignalr service if it is down
            Timber.e("Location Update is checking for SignalR")
            Timber.e("Starting SignalR ...")
            ServiceUtil.startSignalRService("On Location Update", this)
        }

        Timber.e("VehicleLocation: vehicleId ${vehicleLocation.vehicleId} lat ${vehicleLocation.vehLat} long ${vehicleLocation.vehLong}")

        // Sends at most once per signalRLocationUpdateInterval seconds, defaulting to 10. With the
        // last send 12,400 ms ago, elapsedSeconds is 12 and a send happens. At 9,900 ms it is 9
        // and the fix is not sent.
        val elapsedSeconds = (System.currentTimeMillis() - lastLocationRequestBySignalR) / 1000
        if (elapsedSeconds >= (PrefsUtil.getAppConfig()?.config
                        ?.signalRLocationUpdateInterval ?: 10)
        ) {

            // The time is stamped before sending, so a failed send still waits a full interval
            // before the next attempt.
            lastLocationRequestBySignalR = System.currentTimeMillis()
            if (signalRService != null) {
                signalRService?.sendVehicleLocation(
                        vehicleLocation,
                        object : MessageSendCallback {
                            override fun onSuccess() {
                            }

                            // A failed SignalR send, or a missing service, stores the location in
                            // the local database through saveVehicleLocationLocal.
                            override fun onFailure(throwable: Throwable) {
                                saveVehicleLocationLocal(vehicleLocation)
                            }
                        }
                )
            } else {
                saveVehicleLocationLocal(vehicleLocation)
            }
        }

        val backgroundLocationService = BackgroundLocationService.backgroundLocationService

        if (backgroundLocationService != null) {
            backgroundLocationService.locationUpdateTrace?.stop()
        }
    }

    /**
     * Adds driven distance to the odometer in preferences. It uses distanceDifference when given,
     * otherwise the distance from meterLocation to this fix. The Alberen flow returns at once
     * because calculateDistanceFromMeter sets the reading from the meter.
     */
    fun setMeterReading(distanceDifference: Float?, location: Location) {

        if (TaxiMeterUtil.isAlberenMeterFlow()) {
            return
        }

        Timber.e("setMeterReading is Called")
        if (meterLocation == null) {
            Timber.e("meterLocation is null")
            // The first fix only sets the start point. With no distance given, it measures zero
            // from itself and the method returns without saving.
            meterLocation = location
        }
        var distance = distanceDifference
        if (distance == null) {
            if (LocationUtil.isLocationValid(location)) {
                distance = DistanceUtil.calculateDistance(
                        meterLocation, location
                )
            } else {
                // An invalid fix with no given distance contributes zero and so ends the method
                // before any save.
                distance = 0f
            }
        }

        Timber.e("distance : $distance and distanceDifference: $distanceDifference")

        var distanceInKm: Float
        distanceInKm = if (distance > 0) {
            // Meters become kilometers. A 250 m hop adds 0.25 km, so 12,345.0 becomes 12,345.25.
            distance / 1000
        } else {
            0f
        }

        Timber.e("distance now: $distanceInKm")
        // Reloaded from preferences so that the companion value always starts from the saved
        // reading.
        meterReading = PrefsUtil.getMeterReading()

        Timber.e("meter Reading: $meterReading")

        //To handle log out state
        if (PrefsUtil.getDriverObject() == null) {
            return
        }

        if (distanceInKm <= 0) {
            return
        }

        Timber.e("old meter_reading is: $meterReading and distance is: $distanceInKm")
        if (distanceInKm > 0) {
            val newReading = meterReading + distanceInKm

            if (newReading < meterReading) {
                Timber.e("new meter reading: " + newReading + " is less than old meter reading: " + meterReading)
                FirebaseAnalyticsUtil.logMeterReadingErrorCalculation(
                        distanceInKm, meterReading,
                        newReading
                )

            } else if (newReading < (PrefsUtil.getDriverObject()?.meterReading ?: 0.0)) {
                Timber.e(
                        "new meter reading: " + newReading
                                + " is less than old saved meter reading: " + PrefsUtil.getDriverObject()?.meterReading
                )
                FirebaseAnalyticsUtil.logMeterReadingErrorCalculation(
                        distanceInKm, meterReading,
                        newReading
                )

            } else {
                // The new reading is saved and the start point moves to this fix only when the
                // reading is not below the driver object's stored meterReading. A lower result is
                // logged and discarded, and the start point stays put.
                PrefsUtil.saveMeterReading(newReading)
                meterLocation = location

                Timber.e("Old meter reading is: $meterReading and new meter reading is: ${PrefsUtil.getMeterReading()}")
            }
        } else {

            FirebaseAnalyticsUtil.logMeterReadingErrorCalculation(
                    distanceInKm, meterReading, null
            )
        }
    }

    /**
     * The meter's own total replaces the stored reading directly, with no comparison against the
     * old value.
     */
    private fun setMeterReadingAlberen(newReading: Double) {
        PrefsUtil.saveMeterReading(newReading)
    }

    /**
     * Records the fix as the current location, both in this activity and in CurrentLocationUtil
     * with its accuracy, and hides the startup location progress dialog.
     */
    private fun setMyCurrentLocation(location: Location) {
        lastTime = System.currentTimeMillis()
        currentLocation = location
        if (LocationUtil.isLocationAccuracyValid(location) && PrefsUtil.getTourId() > 0) {
            lastAccurateLocation = location
        }

        val newLatLng = com.belvito.christianiataxidriver.models.Location()
        newLatLng.longitude = (location.longitude)
        newLatLng.latitude = (location.latitude)
        newLatLng.accuracy = (location.accuracy.toDouble());
        CurrentLocationUtil.setCurrentLocation(newLatLng)
        CommonUtil.hideProgressDialog(locationPg)
    }

    /**
     * Time of the last fix accepted by onLocationUpdate. It is null until the first fix, and that
     * first fix is never throttled.
     */
    var lastLocationUpdate: Long? = null

    /**
     * EventBus entry point for raw fixes, on the main thread. Fixes are accepted at most every
     * three seconds. An accepted non-null fix is handed to updateLocationEvent, and the camera
     * follows it during a started trip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationUpdate(location: Location?) {
        val backgroundLocationService = BackgroundLocationService.backgroundLocationService

        if (backgroundLocationService != null) {
            // Tags the background service's performance trace with the vehicle id, or -1 without a
            // driver, and with the tour id. updateLocationEvent stops that trace at its end.
            backgroundLocationService.locationUpdateTrace?.putMetric("VehicleId", PrefsUtil.getDriverObject()?.vehicleId?.toLong() ?: -1)
        }

        if (backgroundLocationService != null) {
            backgroundLocationService.locationUpdateTrace?.putMetric("TourId", PrefsUtil.getTourId().toLong())
        }
        if (lastLocationUpdate != null) {
            // Seconds use integer division, so 2,999 ms gives 2 and the fix is dropped. 3,000 ms
            // gives 3 and it is accepted.
            val timeDiff = ((System.currentTimeMillis() - (lastLocationUpdate ?: 0)) / 1000)

            if (timeDiff < 3L)
                return
        }
        lastLocationUpdate = System.currentTimeMillis()
        if (location != null) {
            val vehicleLocation = CommonUtil.getLocationVehicleObject(PrefsUtil.getDriverObject(), location)
            CurrentLocationUtil.location = location
            // A fix for which no vehicle-location object can be built still updates
            // CurrentLocationUtil.location but skips all further processing.
            vehicleLocation?.let { updateLocationEvent(location, it) }
            // During a started trip, the camera centres on the fix at zoom 17 and turns to the
            // fix's bearing, so the map faces the direction of travel.
            if (TourUtils.isTripStarted() && map != null) {
                //    moves camera to the location and rotate in the direction of movement
                map?.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(LatLng(location.latitude, location.longitude)).zoom(17F).bearing(location.bearing).build()))
            }
        }
    }


    /**
     * isApiCallSent locks updateDistanceUsingGps while a distance request is in flight.
     * apiCallSentTime is when the lock was taken, and timeDiff is when the last distance base was
     * set.
     */
    var isApiCallSent = false
    var apiCallSentTime = 0L
    var timeDiff = 0L

  /**
   * Moves the tour's last valid vehicle location forward and asks for the distance from
   * latLongDifference to this fix. Only one request may be outstanding, and a lock older than
   * fifteen seconds is discarded.
   */
  private  fun updateDistanceUsingGps(location: Location, vehicleLocationArg: VehicleLocation, callback: CalculateDistanceCallback? = null) {
        val currentTime = System.currentTimeMillis()
        // A lock taken 16 s ago is older than 15,000 ms, so it is released and this fix may send.
        // At 10 s, the fix is ignored.
        if (apiCallSentTime > 0L && currentTime - apiCallSentTime > (15) * 1000) {
            apiCallSentTime = 0L
            isApiCallSent = false
        }

        if (!isApiCallSent) {
            Timber.e("Accuracy: " + location.accuracy + " , Speed : " + location.speed)

            val prefTourInfo = PrefsUtil.getPrefTourInfo()
            val vehicleLocation = prefTourInfo?.lastValidTourVehicleLocation
            // The very first fix, with no base point in memory and no saved tour location, only
            // seeds both. No distance is requested for it.
            if (latLongDifference == null && vehicleLocation == null) {
                latLongDifference = location
                timeDiff = System.currentTimeMillis()

                val driverObject = PrefsUtil.getDriverObject()
                val vehicleLocationUpdated = VehicleLocation()
                vehicleLocationUpdated.driverId = driverObject?.driverId
                vehicleLocationUpdated.lastModifiedDate = System.currentTimeMillis().toString()

                vehicleLocationUpdated.meterReading = meterReading
                vehicleLocationUpdated.tourId = PrefsUtil.getTourId().toInt()
                vehicleLocationUpdated.vehLat = location.latitude
                vehicleLocationUpdated.vehLong = location.longitude
                vehicleLocationUpdated.vehicleId = driverObject?.vehicleId ?: 0

                val tourInfo = PrefsUtil.getPrefTourInfo()
                tourInfo?.lastValidTourVehicleLocation = vehicleLocationUpdated
                PrefsUtil.savePrefTourInfo(tourInfo)
            } else if (!LocationUtil.isLocationValid(location) && !LocationUtil.isLocationAccuracyValid(location)) {
                return
            } else {
                if (vehicleLocation != null) {
                    // After a restart the companion base point is empty. It is rebuilt as a copy
                    // of this fix carrying the saved tour location's coordinates, so distance
                    // resumes from where the tour last stood.
                    if (latLongDifference == null) {
                        // copy so that the current fix keeps its own coordinates
                        latLongDifference = Location(location)
                        latLongDifference?.latitude = vehicleLocation.vehLat
                        latLongDifference?.longitude = vehicleLocation.vehLong
                    }
                }
                // The lock is taken before the request. calculateDistanceFromMeter releases it,
                // and otherwise it expires after fifteen seconds.
                apiCallSentTime = System.currentTimeMillis()
                isApiCallSent = true


                val driverObject = PrefsUtil.getDriverObject()
                val vehicleLocationUpdated = VehicleLocation()
                vehicleLocationUpdated.driverId = driverObject?.driverId
                vehicleLocationUpdated.lastModifiedDate = System.currentTimeMillis().toString()

                vehicleLocationUpdated.meterReading = meterReading
                vehicleLocationUpdated.tourId = PrefsUtil.getTourId().toInt()
                vehicleLocationUpdated.vehLat = location.latitude
                vehicleLocationUpdated.vehLong = location.longitude
                vehicleLocationUpdated.vehicleId = driverObject?.vehicleId ?: 0

                val tourInfo = PrefsUtil.getPrefTourInfo()
                tourInfo?.lastValidTourVehicleLocation = vehicleLocationUpdated
                PrefsUtil.savePrefTourInfo(tourInfo)
                // The caller's vehicle location, not the rebuilt one, becomes the saved current
                // vehicle location.
                PrefsUtil.saveVehicleLocation(vehicleLocationArg)

                if (!TaxiMeterUtil.isAlberenMeterFlow()) {
                    calculateDistance(location,vehicleLocationArg, callback)
                }

            }
        }
    }

    /**
     * Alberen meter path. The meter's distance text is parsed by its first space-separated token,
     * so "12.8 km" gives 12.8. That value becomes the odometer reading, and the distance lock is
     * released.
     */
    fun calculateDistanceFromMeter(newMeterStatsModel: MeterStatsModel) {
        val taxiMeterStatsData = PrefsUtil.getTaxiMeterStatsData() ?: return
        val oldDistance =
                taxiMeterStatsData.totalDistance?.split(" ")?.get(0)?.toDouble() ?: 0.0
        val newDistance = newMeterStatsModel.totalDistance?.split(" ")?.get(0)?.toDouble() ?: 0.0
        DriverApplication.logFile.appendLog("Old Meter Reading : $oldDistance")
        DriverApplication.logFile.appendLog("New Meter Reading : $newDistance")

        // Only logged, in meters. The step from "12.5 km" to "12.8 km" is logged as about 300.
        // Tour distance itself is not changed here.
        val distance = newDistance - oldDistance
        DriverApplication.logFile.appendLog("Calculated Distance : ${distance * 1000}")

        DialogUtil.dismissProgressDialog(LocationUtil.dialog)
        apiCallSentTime = 0L
        isApiCallSent = false
        timeDiff = System.currentTimeMillis()
        DriverApplication.logFile.appendLog("Prefs Current Distance (meter): ${PrefsUtil.getPrefTourInfo()?.currentDistanceCovered}")
        DriverApplication.logFile.appendLog("Prefs Customer Picked Distance : ${PrefsUtil.getPrefTourInfo()?.customerPicked?.distance}")
        DriverApplication.logFile.appendLog("Prefs Current Distance (KM) : ${TourStartedInfo.getDistanceInKm()}")
        setMeterReadingAlberen(newDistance)
        // Posts the tour's distance from preferences to the tour screens after the meter data
        // arrives.
        updateDistance()
    }

    /**
     * Does nothing until a base point exists. Otherwise LocationUtil measures from
     * latLongDifference to this fix and reports to CalculateDistanceListener together with the fix
     * and the optional callback.
     */
    fun calculateDistance(location: Location,vehicleLocationArg: VehicleLocation, callback: CalculateDistanceCallback? = null) {
        if (latLongDifference == null) return
        LocationUtil.calculateDistance(latLongDifference!!, location, CalculateDistanceListener(callback,this,location))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionBarEvent(actionBarEventEnum: ActionBarEventEnum) {

        // Only the menu-click event toggles the drawer. Other action bar events are ignored here.
        if (actionBarEventEnum == ActionBarEventEnum.MENU_CLICKED) {
            appHeaderContextMenu?.showHideDrawer()
        }
    }

    /**
     * Sticky, so a tour started before the five-second registration still opens the tour screen as
     * soon as this activity registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun spotTourStarted(tourStartedEventBusModel: TourStartedEventBusModel) {
        redirectToTourStarted(tourStartedEventBusModel.tripPointsItem, tourStartedEventBusModel.tourType)
        try {
            // The event is removed after use, so re-registering does not repeat the redirect.
            EventBus.getDefault().removeStickyEvent(tourStartedEventBusModel)
        } catch (ignored: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resetMap(model: ZoneAndMapsActionsEventBusModel) {

        if (model == ZoneAndMapsActionsEventBusModel.RESET_MAP) {
            resetMap()
        } else if (model == ZoneAndMapsActionsEventBusModel.RESET_DROP_MAP) {
            resetDropMap()
        }
    }

    /**
     * Shows the offer dialog for a non-null offer. For a multi-customer offer at a fixed-price
     * multi-customer tenant, it first marks the offer as fixed price.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showBookingOfferedDialog(bookingOfferModel: BookingOfferModel?) {
        bookingOfferModel?.run {
            if (isMultiCustomer && TenantUtil.isFixedPriceMultiCustomerTourTenant()) {
                bookingOfferModel.isFixedPrice = true
                // The fixed price is 1.0 plus each customer's amountDeductible, with null counting
                // as 0. Deductibles of 20 and 30 give 51.0.
                var amount = 1.0
                customerDetails?.forEach {
                    amount += it.amountDeductible ?: 0.0
                }
                bookingOfferModel.fixedPrice = (amount)
            }
            OfferUtil.showOfferDialog(this)
        }
    }

    /**
     * Records connectivity changes and adds or removes the internet alert. On a connected event,
     * it first runs any activity result that onActivityResult parked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(HipsException::class)
    fun internetAvailability(
            isInternetAvailable: IsInternetAvailable?
    ) {

        if (this.isInternetAvailable.isInternetAvailable != isInternetAvailable?.isInternetAvailable) {
            this.isInternetAvailable = isInternetAvailable!!
        }
        if (isInternetAvailable?.isInternetAvailable != true) {
            AlertMessageUtil.insertMessage(
                    AlertMessageModel(
                            this.getString(R.string.internet_check),
                            this.getString(R.string.internet_connection_problem),
                            Constant.AlertMessageType.INTERNET_CONNECTIONS.code
                    )
            )
        } else {
            // Runs a parked result once and then resets the parked fields to the sentinel, so
            // repeated connected events do not run it again.
            if (!isActivityResultDefault()) {
                customActivityResult(ar_requestCode, ar_resultCode, ar_data)
                setDefaultForActivityResult()
            }

            // The internet alert is removed only when the alert list has entries.
            if (AlertMessageUtil.getListSize() > 0) {
                AlertMessageUtil.removeMessage(
                        null,
                        Constant.AlertMessageType.INTERNET_CONNECTIONS.code
                )
            }
        }
    }

    /**
     * Pops only when more than one entry exists, so the first fragment is never popped off.
     */
    override fun redirectBackFromChatFragment() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Like the other list and detail screens, the fragment gets this activity as its redirection
     * callback and goes through replaceRightFrameFragment, which skips it if the same screen is
     * already showing.
     */
    override fun redirectToAssignedTours() {
        val fragment: AssignedToursFragment = AssignedToursFragment()
        fragment.setRedirectionCallback(this)
        replaceRightFrameFragment(fragment)
    }

    /**
     * Back from these screens opens a new map fragment rather than popping. ZonesAndMapsFragment
     * is always replaced, even when a map is showing.
     */
    override fun redirectBackFromMyAssignedTours() {
        redirectToZoneAndMaps(null)
    }

    override fun redirectToBroadcastedTours(argsModel: BroadCastedToursFragmentArgsModel) {
        val fragment = BroadCastedToursFragment.getInstance(argsModel)
        fragment.setRedirectionCallback(this)
        replaceRightFrameFragment(fragment)
    }

    override fun redirectBackFromBroadCastedTours() {
        redirectToZoneAndMaps(null)
    }

    override fun redirectToShiftReports() {
        val fragment = ShiftReportsFragment()
        fragment.setRedirectionCallback(this)
        replaceRightFrameFragment(fragment)
    }

    override fun returnBackFromShiftReports() {
        redirectToZoneAndMaps(null)
    }

    override fun redirectToUpcomingTours(argsModel: UpComingToursFragmentArgsModel) {
        val fragment = UpComingToursFragment.getInstance(argsModel)
        fragment.setRedirectionCallback(this)
        replaceRightFrameFragment(fragment)
    }

    override fun redirectToWebView(argsModel: DetailWebViewFragmentArgsModel) {
        val fragment = DetailWebViewFragment.getInstance(argsModel)
        fragment.setRedirectionCallback(this)
        replaceRightFrameFragment(fragment)
    }

    /**
     * The locale configuration is re-applied before popping, then the previous screen is shown.
     */
    override fun returnBackFromWebView() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            AppUtils.overrideLocalConfiguration(this)
            supportFragmentManager.popBackStack()
        }
    }

    override fun redirectToTours(argsModel: TourFragmentArgsModel) {
        val fragment = ToursFragment.getInstance(argsModel)
        fragment.setRedirectionCallback(this)
        replaceRightFrameFragment(fragment)
    }

    override fun returnBackFromTours() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        }
    }

    override fun redirectBackFromUpComingTours() {
        redirectToZoneAndMaps(null)
    }

    override fun redirectToPaymentScreen(argsModel: EndTripDialogArgsModel) {
        val fragment: PaymentFragment = PaymentFragment.getInstance(argsModel)
        fragment.setLeftPanelRedirection(this)
        fragment.setRightPanelRedirection(this)
        replaceRightFrameFragment(fragment)
    }

    override fun redirectToPaymentScreen(
            argsModel: EndTripDialogArgsModel,
            multiCustomerActionsCallbacks: MultiCustomerActionsCallbacks?
    ) {
        val fragment: PaymentFragment = PaymentFragment.getInstance(argsModel)
        fragment.setLeftPanelRedirection(this)
        fragment.setRightPanelRedirection(this)
        multiCustomerActionsCallbacks?.let { fragment.setMultiCustomerActionCallback(it) }
        replaceRightFrameFragment(fragment)
    }

    /**
     * getInstance is used with safe calls, but the !! throws if it returns null.
     */
    override fun redirectToExtraScreen() {
        val fragment = ExtrasFragment.getInstance()
        fragment?.setRightPanelRedirection(this)
        replaceRightFrameFragment(fragment!!)
    }

    override fun redirectToSettingsScreen() {
        val fragment = SettingFragment.getInstance()
        fragment?.setRightPanelRedirection(this)
        replaceRightFrameFragment(fragment!!)
    }

    /**
     * Intentionally empty: no profile screen is opened.
     */
    override fun redirectToProfileScreen() {}

    override fun redirectToResetPassword() {
        val fragment = ResetPasswordFragment.newInstance()
        fragment?.setRightPanelRedirection(this)
        replaceRightFrameFragment(fragment!!)
    }

    /**
     * Pops synchronously, so the previous fragment is in place when the call returns.
     */
    override fun returnBackFromResetPassword() {
        supportFragmentManager.popBackStackImmediate()
    }

    override fun redirectToAssignedTourDetail(assignedToursModel: AssignedToursModel) {
        val fragment = AssignedTourDetailFragment.getInstance(assignedToursModel)
        fragment.setRightPanelRedirection(this)
        replaceRightFrameFragment(fragment)
    }

    override fun returnBackFromAssignedTourDetail() {
        supportFragmentManager.popBackStackImmediate()
    }

    override fun redirectToFareCalculatorScreen(
            isFromDrawer: Boolean,
            tripPointsItems: ArrayList<TripPointsItem>?
    ) {
        // From the drawer, the calculator opens at the current location, which may be null.
        // Otherwise the trip points and the current location must both be non-null, or !! throws.
        if (isFromDrawer) {
            val fragment =
                    FareCalculatorFragment.getInstance(this, CurrentLocationUtil.getCurrentLocation())
            fragment.setRightPanelRedirection(this)
            replaceRightFrameFragment(fragment)
        } else {
            val fragment = FareCalculatorFragment.getInstance(
                    this,
                    CurrentLocationUtil.getCurrentLocation()!!,
                    tripPointsItems!!
            )
            fragment.setRightPanelRedirection(this)
            replaceRightFrameFragment(fragment)
        }
    }

    override fun redirectToZoneAndMaps(argsModel: ZonesAndMapsFragmnetArgsModel?) {
        val fragment = ZonesAndMapsFragment.getInstance(argsModel)
        fragment.setRedirectionCallback(this)
        replaceRightFrameFragment(fragment)
    }

    override fun redirectToMultiCustomerActionsScreen() {
        val fragment = MultiCustomerActionDialogFragment()
        replaceRightFrameFragment(fragment)
    }

    /**
     * All right-frame navigation goes through here on the UI thread. A fragment of the same class
     * as the one showing is skipped, except ZonesAndMapsFragment, which is always replaced. Every
     * replacement goes on the back stack.
     */
    private fun replaceRightFrameFragment(fragment: BaseFragment) {
        runOnUiThread {
            val shownFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.bodyRightFrame)
            if (shownFragment != null && shownFragment::class == fragment::class && fragment !is ZonesAndMapsFragment) {
                Timber.e("Fragment %s Already Loaded", fragment.javaClass.simpleName)
                return@runOnUiThread
            }
            fragment.setLeftPanelRedirection(this)
            fragment.setRightPanelRedirection(this)

            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.bodyRightFrame, fragment)
            transaction.addToBackStack(null)
            // commitAllowingStateLoss lets navigation triggered by events or delayed handlers run
            // after the state is saved, at the cost of losing that transaction if the activity is
            // recreated.
            transaction.commitAllowingStateLoss()
            Timber.e("allowing stateloss commit")
            // The frame is made visible on each replace, in case a screen hid it.
            findViewById<FrameLayout>(R.id.bodyRightFrame)?.visibility = View.VISIBLE
        }
    }

    override fun redirectToLayoutMainMenu() {
        val fragment: MainLeftMenuFragment = MainLeftMenuFragment()
        fragment.setHomeRedirection(this)
        replaceLeftFrameFragment(fragment)
    }

    /**
     * Makes sure the right frame shows the map, puts the tour fragment in the left frame, and then
     * posts TourStartedEventBusArgsModel so listening screens react to the started tour.
     */
    override fun redirectToTourStarted(
            tripPointsItem: List<TripPointsItem>?,
            tourTypeEnum: TourType?
    ) {
        if (supportFragmentManager.findFragmentById(R.id.bodyRightFrame) !is ZonesAndMapsFragment) {
            redirectToZoneAndMaps(null)
        }
        val fragment: TourStartedFragment = TourStartedFragment.getInstance(tripPointsItem, tourTypeEnum)
        fragment.setLeftPanelRedirection(this)
        fragment.setRightPanelRedirection(this)
        replaceLeftFrameFragment(fragment)
        EventBus.getDefault().post(TourStartedEventBusArgsModel(true))
    }

    override fun redirectToMessagingScreen(prePopulateMsg: String?) {
        val fragment = MessagingChatFragment.newInstance(prePopulateMsg)
        fragment.setRightPanelRedirection(this)
        replaceRightFrameFragment(fragment)
    }

    override fun redirectToMyEarningsScreen() {
        val fragment: MyEarningsScreen = MyEarningsScreen.newInstance()
        fragment.setRightPanelRedirection(this)
        replaceRightFrameFragment(fragment)
    }

    override fun returnBackFromProfileScreen() {
        supportFragmentManager.popBackStackImmediate()
    }

    /**
     * Unlike the right frame, no duplicate check is made, so the same left screen can be stacked
     * again.
     */
    private fun replaceLeftFrameFragment(fragment: Fragment) {
        runOnUiThread {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.bodyLeftFrame, fragment)
            transaction.addToBackStack(null)
            transaction.commitAllowingStateLoss()
            findViewById<FrameLayout>(R.id.bodyLeftFrame)?.visibility = View.VISIBLE
        }
    }

    /**
     * One-shot gate for checkForBookingIfAny. It starts true and is never set back to true in this
     * class.
     */
    var checkForBooking = true
    fun checkForBookingIfAny(bookingOfferId: Long?) {

        if (!checkForBooking) {
            return
        }

        // Cleared before the driver and tour checks, so a call while logged out or on a tour still
        // uses up the single check.
        checkForBooking = false
        val model = PrefsUtil.getDriverObject() ?: return
        if (PrefsUtil.getTourId() > 0) return

        // Posted to whatever activity AppUtils reports as running. If none is running, the check
        // is skipped.
        AppUtils.getRunningActivity()?.runOnUiThread {
            BookingManager().checkBookingOfferDetails(
                    BookingOfferDetailsCheckRequestModel(
                            bookingOfferId,
                            model.driverId!!.toInt(),
                            model.vehicleId
                    ),
                    BookingCheckResponse(this)
            )
        }

    }

    /**
     * Resumes an interrupted tour start in one of three ways. With a tour type and trip request
     * id, it verifies the trip-start call. With an unaccepted booking and an accept request id, it
     * verifies the accept call. With an accepted booking in the Alberen flow, it shows the
     * start-tour alert.
     */
    private fun startTourFromPreviousAttempt(tourStartingInfo: TourStartingInfo) {
        if (tourStartingInfo.tourType != null && tourStartingInfo.tripApiRequestId != null) {
            // A blocking dialog is shown while the stored request is verified. It is handed to the
            // response handler along with the start info.
            val blockingDialog = DialogUtil.showBlockingDialog(this)
            fetchResponseViaRequestId(
                    tourStartingInfo.tripApiRequestId!!,
                    TourStartResponse(blockingDialog, tourStartingInfo)
            )
        } else if (tourStartingInfo.booking != null &&
                tourStartingInfo.acceptApiRequestId != null &&
                tourStartingInfo.isAccepted == false
        ) {
            val blockingDialog = DialogUtil.showBlockingDialog(this)
            fetchResponseViaRequestId(
                    tourStartingInfo.acceptApiRequestId!!,
                    BookingOfferAcceptResponse(blockingDialog, tourStartingInfo)
            )

        } else if (tourStartingInfo.booking != null &&
                tourStartingInfo.isAccepted == true &&
                TaxiMeterUtil.isAlberenMeterFlow()
        ) {
            AlberenUtil.showStartTourAlert()
        }
    }

    /**
     * A stored tour-start attempt takes priority. Suspended payment calls are only examined when
     * there is none.
     */
    private fun checkForSuspendedApiCallIfAny() {
        val tourStartingInfoObject = PrefsUtil.getTourStartingInfo()
        if (tourStartingInfoObject != null) {
            startTourFromPreviousAttempt(tourStartingInfoObject)
        } else {
            verifyApiResponse(0, MyRoomDatabase.getInstance().suspendedApiCalls?.getAllSuspendedCalls());
        }
    }

    /**
     * Asks the server for the outcome of an earlier request by its id and vehicle id. The vehicle
     * id is -1 without a driver object. The reply is wrapped in ForwardingRestResponse for the
     * given callback.
     */
    private fun fetchResponseViaRequestId(requestId: Long, callback: IRestResponse) {
        val driverObject = PrefsUtil.getDriverObject()
        GeneralManager().verifyApiResponse(
                driverObject?.vehicleId ?: -1, requestId,
                ForwardingRestResponse(callback)
        );
    }

    /**
     * Verifies the suspended call at index in the given list. An empty or null list, or an index
     * past the end, ends the walk. The whole list is handed to the callback together with the
     * call.
     */
    fun verifyApiResponse(index: Int, suspendedApiCalls: List<SuspendedApiCall>?) {
        val instance = MyRoomDatabase.getInstance()

        if (suspendedApiCalls != null && suspendedApiCalls.isNotEmpty()) {
            if (index > suspendedApiCalls.size - 1) {
                return
            }

            val apiCall: SuspendedApiCall = suspendedApiCalls[index]
            // A call without a request id cannot be verified, so the walk stops at that entry.
            val requestId = apiCall.requestId ?: return

            // The stored request parameters are read back as the Payment that was sent.
            val payment: Payment = Gson().fromJson(apiCall.requestParams, Payment::class.java)

            // The payment type id is compared with the wasted-trip and TT-card method ids, so the
            // callback can treat those payments separately.
            val isWasted = payment.paymentTypeId
                    .equals(PaymentUtil.getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_WASTED_TRIP)?.id)

            val isPaymentViaTTCard = payment.paymentTypeId
                    .equals(PaymentUtil.getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_TT_CARD)?.id)

            fetchResponseViaRequestId(
                    requestId, VerifyResponseCallback(
                    apiCall,
                    instance,
                    this,
                    isPaymentViaTTCard,
                    isWasted,
                    payment,
                    suspendedApiCalls
            )
            )
        } else {
            return
        }
    }


    /**
     * Back never finishes this activity. It only closes the header menu.
     */
    override fun onBackPressed() {
        AppHeaderContextMenu.hideMenu()
    }

    /*permissions*/
    fun askRequiredPermission() {
        // Asks only for the permissions in the permissions array, currently the camera. It uses
        // LoginActivity's request code and does nothing when they are already granted.
        if (!EasyPermissions.hasPermissions(this, *permissions)) {
            EasyPermissions.requestPermissions(
                    this@HomeActivity,
                    "Without granting permission, the user wouldn't be able to login.",
                    LoginActivity.REQUEST_LOCATION_AND_STORAGE_PERMISSION, *permissions
            )
        }
    }

    fun checkRequiredPermission(): Boolean {
        return EasyPermissions.hasPermissions(this, *permissions)
    }

    /**
     * Used by both permission helpers. It holds only the camera permission.
     */
    var permissions = arrayOf(Manifest.permission.CAMERA)
    override fun onNewIntent(incomingIntent: Intent?) {
        super.onNewIntent(incomingIntent)
        // Replaces the activity's intent, so onResume reads a BookingId extra from the newest
        // notification rather than from the original launch.
        setIntent(incomingIntent)
    }

    /**
     * Process-wide state shared with receivers, utilities and fragments. It outlives any single
     * activity instance, and onDestroy clears only part of it.
     */
    companion object {
        /**
         * Set in onCreate and onResume, and cleared in onDestroy unless isRestarted spares the
         * instance.
         */
        @get:JvmName("homeActivityValue")
        var homeActivity: HomeActivity? = null

        /** The running HomeActivity, null while none is shown (read this way by the Java and Kotlin callers). */
        fun getHomeActivity(): HomeActivity? = homeActivity
        /**
         * Odometer in kilometers, loaded from preferences at startup and reloaded in
         * setMeterReading before each increment.
         */
        var meterReading = 0.0
        var meterReceiver: MeterReceiver? = null
        /**
         * When true, the next onStop skips stopping the header menu, and the next onDestroy skips
         * teardown and clears the flag.
         */
        var isRestarted = false
        const val GC_SCAN_RECEIPT_REQUEST_CODE = 99
        /**
         * Target file for the receipt scan. It is cleared after the upload attempt or when no file
         * was produced.
         */
        var imageFile: File? = null

        var passToMaps = true

        /**
         * Base point for GPS distance requests. It is seeded or rebuilt in updateDistanceUsingGps,
         * and calculateDistance does nothing while it is null.
         */
        var latLongDifference: Location? = null

        /**
         * Set by the map screen. onStop and onDestroy clear it, and onLocationUpdate moves the
         * camera only while it is set.
         */
        var map: GoogleMap? = null

        /**
         * Posts the saved tour distance in kilometers, or 0.0 when no tour info is saved.
         */
        fun updateDistance() {
            val tourInfo = PrefsUtil.getPrefTourInfo()
            Timber.e("Sending a distance update request: ${tourInfo?.getDistanceInKilometers()}")
            EventBus.getDefault().post(DistanceUpdateEventBusModel(tourInfo?.getDistanceInKilometers() ?: 0.0))
        }

        /**
         * Anchor for snackbars shown from customActivityResult. initView sets it and onDestroy
         * clears it.
         */
        var view: View? = null

        /**
         * Parked result of the last onActivityResult. The value -157 in all three fields means
         * nothing is waiting.
         */
        var ar_requestCode = -157
        var ar_resultCode = -157
        var ar_data: Intent? = null

        /**
         * FLAG_ACTIVITY_CLEAR_TOP is set by default, so an existing HomeActivity is brought back
         * with the activities above it finished, instead of a second copy being stacked.
         */
        fun getHomeActivityIntent(context: Context, setFlags: Boolean = true): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            if (setFlags) {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            return intent
        }
    }

    /**
     * Set when the activity is constructed, so the first SignalR location send waits a full
     * interval, 10 seconds by default.
     */
    var lastLocationRequestBySignalR = System.currentTimeMillis()
    private var orderBy: String = "BookingId"
    private var getTripData: Boolean = true
    /**
     * Tracks whether the last fix in a started trip was accurate, so the accuracy events and alert
     * removal fire only on changes.
     */
    private var isLocationAccurate: Boolean = true
    /**
     * Set false by onResume and onDestroy and true by onStop. The delayed overlay start in onStop
     * runs only while it is still true.
     */
    var startChatHeadService: Boolean = true

}
