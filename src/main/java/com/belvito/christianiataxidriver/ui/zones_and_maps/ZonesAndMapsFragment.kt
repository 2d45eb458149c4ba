/*
 * Shows the driver either a table of zones near the current zone or a Google map, and switches
 * between the two as tours start and stop. Zone data comes from Firebase Realtime Database. When
 * the map is ready, a listener on the NearestZone/<zoneId> node rebuilds the shared zoneOrders
 * list. Each of its snapshots re-attaches listeners on the VehicleLocation, UpcomingBookings and
 * UnattendedBookings nodes, which write car and tour counts back into the same ZoneOrder objects
 * that the list adapter and GeometryUtil read. Map filter flags are stored in PrefsUtil and
 * mirrored by the filter icons. EventBus events, which only arrive between onStart and onStop,
 * toggle views and start navigation. A sub menu offers the tour actions: cancel, reached, wasted,
 * change fare, extras and explicit end.
 */
package com.belvito.christianiataxidriver.ui.zones_and_maps

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.adapters.ReasonAdapter
import com.belvito.christianiataxidriver.adapters.ZoneOrderAdapter
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.database.daos.custom_daos.CPaymentDao
import com.belvito.christianiataxidriver.database.entities.room_entities.TripLog
import com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation
import com.belvito.christianiataxidriver.enums.DialogEnum
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.firebase.FirebaseVehicleLocationUtil
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.legal.fare.FareSyncUtil
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.BookingManager
import com.belvito.christianiataxidriver.models.Booking
import com.belvito.christianiataxidriver.models.BookingReopen
import com.belvito.christianiataxidriver.models.DistanceTime
import com.belvito.christianiataxidriver.models.MapFilters
import com.belvito.christianiataxidriver.models.NearestZone
import com.belvito.christianiataxidriver.models.Reason
import com.belvito.christianiataxidriver.models.WastedTrip
import com.belvito.christianiataxidriver.models.ZoneOrder
import com.belvito.christianiataxidriver.models.general_event_bus_args_models.MapCleared
import com.belvito.christianiataxidriver.taximeter.DataSubscriber
import com.belvito.christianiataxidriver.taximeter.enums.TaxiMeterStatusEnum
import com.belvito.christianiataxidriver.taximeter.models.TaxiMeterStatusChange
import com.belvito.christianiataxidriver.tour.TourStartedInfo
import com.belvito.christianiataxidriver.tour.newTour.TourBuilder
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.tour.newTour.ToursActionsUtil
import com.belvito.christianiataxidriver.ui.ExtrasUtil
import com.belvito.christianiataxidriver.ui.HomeActivityRedirections
import com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog.CustomerStateEnum
import com.belvito.christianiataxidriver.ui.menus.app_header_menu.AppHeaderContextMenuEventEnum
import com.belvito.christianiataxidriver.ui.payment.PaymentUtil
import com.belvito.christianiataxidriver.ui.payment.payment_overview_dialog.end_trip_dialog.EndTripDialogArgsModel
import com.belvito.christianiataxidriver.ui.sub_menu.SubMenuEventEnum
import com.belvito.christianiataxidriver.ui.widgets.InfoDialog
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel
import com.belvito.christianiataxidriver.util.AnimUtil
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.Constant
import com.belvito.christianiataxidriver.util.CurrentInformation
import com.belvito.christianiataxidriver.util.CurrentLocationUtil
import com.belvito.christianiataxidriver.util.DataTypeConversionUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.DrawableUtil
import com.belvito.christianiataxidriver.util.GeometryUtil
import com.belvito.christianiataxidriver.util.MapsUtil
import com.belvito.christianiataxidriver.util.MultiPlacesUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import com.belvito.christianiataxidriver.util.driver_app_utils.ConfigUtils
import com.belvito.christianiataxidriver.util.driver_app_utils.TourUtil
import com.belvito.christianiataxidriver.util.places_util.PlacesUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson

import java.io.File
import java.util.Collections

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class ZonesAndMapsFragment : BaseFragment(R.layout.fragment_zones_and_maps),
    IMapManipulation, OnMapReadyCallback {
    /**
     * Node names are appended to FirebaseVehicleLocationUtil.tenantId to form database paths;
     * detachListener rebuilds the same paths from them, so the names used for attaching and
     * detaching must stay identical.
     */
    private val VEHICLE_LOCATION_NODE = "VehicleLocation"
    private val UPCOMING_BOOKINGS_NODE = "UpcomingBookings"
    private val UNATTENDED_BOOKINGS_NODE = "UnattendedBookings"

    /**
     * Parsed from the JSON argument in onViewCreated; a null model passed to getInstance comes
     * back here as null.
     */
    private var argsModel: ZonesAndMapsFragmnetArgsModel? = null
    private var redirection: HomeActivityRedirections? = null
    /**
     * Set in onMapReady and mirrored in HomeActivity.map; null until that callback and after the
     * view is destroyed, which is why every use goes through ?. .
     */
    var map: GoogleMap? = null
    /**
     * Comes from the arguments or the driver record, and is replaced by zoneChanged events; it
     * picks the NearestZone node path and decides which vehicles are counted.
     */
    private var zoneId: Int? = null
    /**
     * Holds the reference that `listener` is attached to, so onStop and zoneChanged can remove it
     * from the same path.
     */
    private var nearestZoneReference: DatabaseReference? = null
    /**
     * The same list instance is handed to the adapter in onStart and to GeometryUtil.drawPolygon;
     * after nearestZonesOnDataChanged, index 0 is treated as the driver's current zone.
     */
    var zoneOrders = ArrayList<ZoneOrder>()
    var adapter: ZoneOrderAdapter? = null
    /**
     * Kept so that a previously registered observer can be removed before a new one is added, and
     * removed again once it has fired.
     */
    var endTripExplicitObserver: Observer<TaxiMeterStatusChange?>? = null
    private var mapFragment: SupportMapFragment? = null
    /**
     * Each holds the instance returned by addValueEventListener, so the same object can be removed
     * from its node before re-attaching and in onStop; a null value means nothing was ever
     * attached.
     */
    private var vehicleListener: ValueEventListener? = null
    private var upcomingListener: ValueEventListener? = null
    private var unattendedListener: ValueEventListener? = null

    companion object {
        private const val MAPS_AND_ZONES_ARGS_MODEL = "MAPS_AND_ZONES_ARGS_MODEL"

        /**
         * Serializes the args model to JSON with Gson and stores it as a string argument, so the
         * model needs no Parcelable support.
         */
        fun getInstance(argsModel: ZonesAndMapsFragmnetArgsModel?): ZonesAndMapsFragment {
            val fragment = ZonesAndMapsFragment()
            val bundle = Bundle()
            bundle.putString(MAPS_AND_ZONES_ARGS_MODEL, Gson().toJson(argsModel))
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Opens the overlay permission settings screen; the context must be an Activity or the
         * cast throws, and the result arrives under the request code Constant.overlayPermission.
         */
        fun permissionForOverlay(context: Context) {
            val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
            ActivityCompat.startActivityForResult(
                context as Activity, intent,
                Constant.overlayPermission, null
            )
        }

        /**
         * Lives in the companion, so it is shared by every instance and survives the fragment
         * being recreated; navigationClicks sets it and onResume reads it to decide whether the
         * navigation button shows.
         */
        var myStartNavigationEventBusModel: StartNavigationEventBusModel? = null

        /**
         * Checks the drop point first, then starts navigation after a 3000 ms progress dialog. The
         * target is the fare response if present, otherwise the uri, otherwise the pick and drop
         * LatLngs, with a missing pick point replaced by (0.0, 0.0).
         */
        fun navigationButtonOnClick(
            context: Context,
            startNavigationEventBusModel: StartNavigationEventBusModel
        ) {
            if (TourUtils.isBooking()) {
                if (TourUtils.isSingleCustomerBooking(PrefsUtil.getPrefTourInfo()?.tourType)) {
                    if (PrefsUtil.getPrefTourInfo()?.customerPicked != null) {
                        val model = PrefsUtil.getBookingOffered()
                        // Applies only to a single-customer booking whose customer is already
                        // picked; a drop latitude or longitude of exactly 0.0 counts as no drop
                        // address and stops here. A null or empty customerDetails throws at !! or
                        // [0].
                        if (model.customerDetails!![0].dropOffLat == 0.0) {
                            SnackbarUtil.displaySnackbar(
                                context, HomeActivity.view,
                                context.getString(R.string.drop_address_n)
                            )
                            return
                        }
                        if (model.customerDetails!![0].dropOffLng == 0.0) {
                            SnackbarUtil.displaySnackbar(
                                context, HomeActivity.view,
                                context.getString(R.string.drop_address_n)
                            )
                            return
                        }
                    }
                }
            }
            val dialog = CommonUtil.getProgressDialog()
            dialog?.show()
            // The no-argument Handler binds to the looper of the calling thread, which is the main
            // thread for click handlers; the dialog is hidden inside the delayed block, just
            // before navigation starts.
            Handler().postDelayed({
                CommonUtil.hideProgressDialog(dialog)
                FirebaseAnalyticsUtil.logNavigationClick()
                // The checks run in a fixed priority: the fare response first, then the uri, then
                // the raw coordinates.
                if (startNavigationEventBusModel.calculateFareResponseModel != null) {
                    MultiPlacesUtil.startNavigation(
                        context,
                        startNavigationEventBusModel.calculateFareResponseModel
                    )
                } else if (startNavigationEventBusModel.uri != null) {
                    MultiPlacesUtil.startNissyNavigation(
                        context,
                        startNavigationEventBusModel.uri
                    )
                } else {
                    MultiPlacesUtil.startNavigation(
                        context,
                        startNavigationEventBusModel.pickLatLng ?: LatLng(0.0, 0.0),
                        startNavigationEventBusModel.dropLatLng
                    )
                }
            }, 3000)
        }
    }

    /**
     * The args model may be null, and then zoneId falls back to the driver's saved zone; zoneId
     * can still end up null, and loadZones does nothing in that case.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = Gson().fromJson(
            arguments?.getString(MAPS_AND_ZONES_ARGS_MODEL, ""),
            ZonesAndMapsFragmnetArgsModel::class.java
        )
        argsModel = model
        zoneId = model?.zoneId ?: PrefsUtil.getDriverObject()?.zoneId
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered guard matters because EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // A tour id of zero or less means no active tour, so the sub menu icon is hidden.
        if (PrefsUtil.getTourId() <= 0) {
            EventBus.getDefault().post(SubMenuEventEnum.HIDE_MENU_ICON)
        }
        requireView().findViewById<ListView>(R.id.lvZones)
            .setEmptyView(requireView().findViewById(R.id.emptyZoneList))
        // A new adapter is built on each start but wraps the same zoneOrders list, so counts
        // gathered earlier show up straight away.
        adapter = ZoneOrderAdapter(
            context,
            activity as HomeActivity,
            zoneOrders,
            "BookingId"
        )
        requireView().findViewById<ListView>(R.id.lvZones).setAdapter(adapter)
        // The safe cast yields null when the child map fragment is missing, and then onMapReady
        // never runs, so neither zones nor the map load.
        mapFragment =
            childFragmentManager.findFragmentById(R.id.mapFragment) as? SupportMapFragment
        mapFragment?.getMapAsync(this)

        addClicks()
        updateMapFilters()
        initSubMenu()
    }

    /**
     * Unregisters from EventBus and removes all four Firebase listeners. The listener fields keep
     * their values, and each update method removes its old instance again before it re-attaches.
     */
    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // The same `listener` object added in loadZones is removed here; the reference is nulled
        // so only a later loadZones attaches again.
        nearestZoneReference?.removeEventListener(listener)
        nearestZoneReference = null
        detachListener(VEHICLE_LOCATION_NODE, vehicleListener)
        detachListener(UPCOMING_BOOKINGS_NODE, upcomingListener)
        detachListener(UNATTENDED_BOOKINGS_NODE, unattendedListener)
    }

    /**
     * Builds a new reference to the same tenantId+node path; Firebase matches listeners by path,
     * so removal works even though this is not the reference object used for attaching.
     */
    private fun detachListener(node: String, nodeListener: ValueEventListener?) {
        if (nodeListener != null) FirebaseDatabase.getInstance()
            .getReference(FirebaseVehicleLocationUtil.tenantId + node).removeEventListener(nodeListener)
    }

    /**
     * Re-reads the filters, which also replaces the filter click handlers. The navigation button
     * shows only when a tour is active and a navigation model has been received, and then
     * mapSwitch(true) hides the map toggle.
     */
    override fun onResume() {
        super.onResume()
        updateMapFilters()
        val navigationBtn = requireView().findViewById<TextView>(R.id.ivNavigator)
        if (PrefsUtil.getTourId() > 0 && myStartNavigationEventBusModel != null) {
            mapSwitch(true)
            navigationBtn.visibility = View.VISIBLE
        } else {
            navigationBtn.visibility = View.GONE
        }
        navigationBtn.isClickable = true
        navigationBtn.setOnClickListener(object : ClickListener(
            "", screenName,
            TapStreamEnums.ZonesAndMapsFragment.GOOGLE_NAVIGATION_BUTTON_CLICKED.name
        ) {
            override fun onClickCallback(v: View?) {
                // On API 23 and above, overlay permission is required before navigation starts;
                // without it the permission dialog is shown instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
                    InfoDialog.showDialogForWindowPermission(activity)
                } else if (activity != null && myStartNavigationEventBusModel != null) {
                    navigationButtonOnClick(
                        activity!!,
                        myStartNavigationEventBusModel!!
                    )
                }
            }
        })
    }

    /**
     * Clears both the fragment's and HomeActivity's reference to the GoogleMap so neither keeps a
     * map whose view is gone; any exception from the child fragment's onDestroyView is ignored.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        HomeActivity.map = null
        map = null
        try {
            mapFragment?.onDestroyView()
        } catch (e: Exception) {
        }
        mapFragment = null
    }

    override fun onDestroy() {
        super.onDestroy()
        HomeActivity.map = null
        map = null
        mapFragment = null
    }

    /**
     * The redirection is used only by the extras menu item; if it is left null, tapping extras
     * just closes the sub menu.
     */
    fun setRedirectionCallback(redirection: HomeActivityRedirections?) {
        this.redirection = redirection
    }

    /**
     * Stores the model in the companion field so that onResume can restore the button later. The
     * posted SHOW_NAVIGATION_BUTTON is also received by resetMap in this same fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun navigationClicks(startNavigationEventBusModel: StartNavigationEventBusModel) {
        EventBus.getDefault().post(ZoneAndMapsActionsEventBusModel.SHOW_NAVIGATION_BUTTON)
        myStartNavigationEventBusModel = startNavigationEventBusModel
        requireView().findViewById<TextView>(R.id.ivNavigator).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.ivNavigator).isClickable = true
        mapSwitch(true)
    }

    /**
     * Acts only when the zone is new or none was set; for example, with zoneId 5, an event
     * carrying 5 is ignored. Otherwise polygons are cleared and the old NearestZone listener is
     * removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun zoneChanged(zoneValuesChangedEventBusModel: ZoneChangedEventMapsFragmentBusModel) {
        val updatedZoneId = zoneValuesChangedEventBusModel.zoneId
        if (zoneId == null || updatedZoneId != zoneId) {
            zoneId = zoneValuesChangedEventBusModel.zoneId
            GeometryUtil.clearPolygons()
            nearestZoneReference?.removeEventListener(listener)
            // A zone id below 1 (or null) empties the table. Any other value re-attaches via
            // loadZones without clearing zoneOrders; nearestZonesOnDataChanged rebuilds the list
            // when its first zone differs.
            if ((zoneId ?: 0) < 1) {
                zoneOrders.clear()
                adapter?.updateZonesList(zoneOrders)
            } else {
                loadZones()
            }
        }
    }

    /**
     * The map toggle shows or hides the map view along with the filter icons; the zone list's
     * touch listener closes both menus.
     */
    private fun addClicks() {
        requireView().findViewById<AppCompatCheckBox>(R.id.toggleMapView).setOnClickListener(object :
            ClickListener("", screenName, TapStreamEnums.ZonesAndMapsFragment.TOGGLE_MAP_VIEW.name) {
            override fun onClickCallback(v: View?) {
                AnimUtil.animateEaseInOut(requireView().findViewById<AppCompatCheckBox>(R.id.toggleMapView))

                if (requireView().findViewById<AppCompatCheckBox>(R.id.toggleMapView).isChecked) {
                    mapFragment?.view?.visibility = View.VISIBLE
                    EventBus.getDefault().post(SubMenuEventEnum.SHOW_MAP_ICONS)
                    // Without a started trip the map is cleared and recentred, so no tour drawing
                    // is lost when there is no trip.
                    if (PrefsUtil.getPrefTourInfo()?.isTripStarted != true) {
                        map?.clear()
                        PlacesUtil.animateToCurrentPosition(map)
                    }
                    // The polygon list is emptied before drawMapPrefs redraws according to the
                    // saved zone filter.
                    GeometryUtil.myPolygons.clear()

                    drawMapPrefs()
                } else {
                    GeometryUtil.myPolygons.clear()
                    mapFragment?.view?.visibility = View.GONE
                    EventBus.getDefault().post(SubMenuEventEnum.HIDE_MAP_ICONS)
                }
            }
        })

        requireView().findViewById<ListView>(R.id.lvZones).setOnTouchListener { v, event ->
            EventBus.getDefault().post(AppHeaderContextMenuEventEnum.HIDE_MENU)
            EventBus.getDefault().post(SubMenuEventEnum.HIDE_MENU)
            // Returning false leaves the touch unconsumed, so the ListView still scrolls and
            // handles item taps.
            false
        }
    }

    private fun loadZones() {
        if (zoneId != null) {
            // File.separator is "/" on Android, which Firebase reads as a path separator; zoneId
            // 12 gives <tenantId>NearestZone/12. No earlier listener is removed here, so callers
            // detach first (zoneChanged and onStop do).
            val nearestZoneNode: String =
                FirebaseVehicleLocationUtil.tenantId + "NearestZone" + File.separator + zoneId

            //Getting the values from FireBase firstly...
            nearestZoneReference = FirebaseDatabase.getInstance().getReference(nearestZoneNode)
            if (nearestZoneReference != null) {
                nearestZoneReference!!.addValueEventListener(listener)
            }
        }
    }

    /**
     * A single shared instance, so the exact object added in loadZones can be removed later;
     * cancellation errors are ignored.
     */
    val listener: ValueEventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            nearestZonesOnDataChanged(dataSnapshot)
        }

        override fun onCancelled(databaseError: DatabaseError) {}
    }

    /**
     * Missing stored filters count as zone filter off, so polygons are cleared.
     */
    private fun drawMapPrefs() {
        val stored = PrefsUtil.getMapFilters()
        if (stored?.zoneFilter == true) {
            GeometryUtil.drawPolygon(map, zoneOrders)
        } else {
            GeometryUtil.clearPolygons()
        }
    }

    /**
     * With a started trip the map is forced visible, the toggle is checked and hidden, and the
     * zone table is hidden. Otherwise the table shows, the map and navigation button are hidden,
     * and the map is cleared, recentred and redrawn according to the zone filter.
     */
    private fun showMap() {
        if (PrefsUtil.getPrefTourInfo()?.isTripStarted == true) {
            requireView().findViewById<AppCompatCheckBox>(R.id.toggleMapView)?.isChecked = true
            requireView().findViewById<AppCompatCheckBox>(R.id.toggleMapView)?.visibility =
                View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rlZoneTable)?.visibility =
                View.GONE
            mapFragment?.view?.visibility = View.VISIBLE
            EventBus.getDefault().post(SubMenuEventEnum.SHOW_MAP_ICONS)
        } else {
            requireView().findViewById<AppCompatCheckBox>(R.id.toggleMapView)?.isChecked = false
            requireView().findViewById<RelativeLayout>(R.id.rlZoneTable)?.visibility =
                View.VISIBLE
            mapFragment?.view?.visibility = View.GONE
            EventBus.getDefault().post(SubMenuEventEnum.HIDE_MAP_ICONS)
            requireView().findViewById<TextView>(R.id.ivNavigator)?.visibility = View.GONE
            requireView().findViewById<AppCompatCheckBox>(R.id.toggleMapView)?.visibility =
                View.VISIBLE
            if (PrefsUtil.getPrefTourInfo()?.isTripStarted != true) {
                map?.clear()
                PlacesUtil.animateToCurrentPosition(map)
            }
            drawMapPrefs()
        }
    }

    /**
     * Attaches the vehicle listener; it is called on every NearestZone snapshot.
     */
    private fun updateVehicleInZones() {
        val vehicleLocationNode: String =
            FirebaseVehicleLocationUtil.tenantId + VEHICLE_LOCATION_NODE
        //Getting the values from FireBase firstly...
        val reference = FirebaseDatabase.getInstance().getReference(vehicleLocationNode)
        // Removing the stored listener before adding a new one keeps repeated NearestZone
        // snapshots from stacking duplicate vehicle listeners.
        vehicleListener?.let { reference.removeEventListener(it) }
        vehicleListener = reference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                getUpdateVehicleInZonesResult(dataSnapshot)
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    /**
     * Parses every vehicle, counts those whose zone equals zoneId, updates car clusters according
     * to the cars filter, and writes the count into the current zone's entry. For example,
     * children in zones 3, 3 and 7 with zoneId 3 give noOfvehicles = 2. A parse exception stops
     * the loop, but vehicles parsed so far are still used below.
     */
    fun getUpdateVehicleInZonesResult(dataSnapshot: DataSnapshot) {
        val vehicleModels: ArrayList<VehicleLocation> = ArrayList()
        val tmpVehLocList: ArrayList<VehicleLocation> = ArrayList()
        var noOfvehicles = 0
        try {
            for (userSnapshot in dataSnapshot.children) {
                val model = VehicleLocation()
                // QueueTime is null when the child is absent; the numeric fields default to 0
                // instead.
                model.queueTime =
                    if (userSnapshot.child("QueueTime").exists()) userSnapshot.child("QueueTime")
                        .value as String? else null
                // Firebase returns integer numbers as Long, hence the Long? cast followed by
                // toInt.
                model.zoneId = (userSnapshot.child("ZoneId").value
                        as Long?)?.toInt() ?: 0
                model.status = (userSnapshot.child("Status").value
                        as Long?)?.toInt() ?: 0
                model.vehicleId = (userSnapshot.child("VehicleId").value
                        as Long?)?.toInt() ?: 0
                vehicleModels.add(model)
            }
            for (model in vehicleModels) {
                // zoneId was defaulted to 0 above, so a vehicle with no ZoneId only counts when
                // the current zone id is 0.
                if (model.zoneId != null && model.zoneId == zoneId) {
                    tmpVehLocList.add(model)
                    ++noOfvehicles
                }
            }
        } catch (e: Exception) {
            Timber.e("exp: $e")
            ErrorLogUtil.logException(e)
        }

        //CARS ON MAP...
        val validVehicleList = GeometryUtil.isCarValidated(vehicleModels)
        // This reads zoneOrders[0].noOfCars before this snapshot's count is written further down,
        // so TourUtil.getQueueNo receives the count from the previous update.
        if (zoneOrders.size > 0) {
            TourUtil.getQueueNo(tmpVehLocList, zoneOrders[0].noOfCars)
        }
        // When no filters are stored, neither branch runs and the clusters stay as they were.
        val mapFilters = PrefsUtil.getMapFilters()
        if (mapFilters != null) {
            if (mapFilters.carsFilter) {
                GeometryUtil.updateCarClusters(
                    context,
                    map,
                    vehicleModels,
                    validVehicleList
                )
            } else {
                // With the cars filter off, the shared cluster manager is emptied and nulled; the
                // null check keeps later snapshots from touching it again.
                if (GeometryUtil.mCarClusterManager != null) {
                    GeometryUtil.mCarClusterManager.clearItems()
                    GeometryUtil.mCarClusterManager.cluster()
                    GeometryUtil.mClusterCarItems = null
                    GeometryUtil.mCarClusterManager = null
                }
            }
        }

        // Only entries whose NeighbourId equals the current zone get the count; other neighbour
        // zones keep their previous noOfCars.
        for (i in zoneOrders.indices) {
            if (zoneOrders[i]?.zone?.NeighbourId == zoneId) {
                zoneOrders[i]?.noOfCars = noOfvehicles
            }
        }
        adapter?.updateZonesList(zoneOrders)
    }

    /**
     * Attaches the upcoming-bookings listener, using the same replace-before-attach pattern as
     * updateVehicleInZones.
     */
    private fun updateUpcomingTours() {
        val upcomingBookingsNode: String =
            FirebaseVehicleLocationUtil.tenantId + UPCOMING_BOOKINGS_NODE

        //Getting the values from Firebase...
        val reference = FirebaseDatabase.getInstance().getReference(upcomingBookingsNode)
        upcomingListener?.let { reference.removeEventListener(it) }
        upcomingListener = reference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Snapshots that arrive after AppUtils.appDestroyed is set are dropped.
                if (AppUtils.appDestroyed) {
                    return
                }
                onDataChangedUpcomingTours(dataSnapshot)
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    /**
     * Builds a Booking per child and groups them by pick zone; each zone's upcoming count is the
     * size of its group. For example, pick zones 4, 4 and 9 give {"4": 2, "9": 1}, so zone 4 shows
     * 2 and zone 6 shows 0. A UpcomingToursRefreshRunnable is then posted with the full list.
     */
    fun onDataChangedUpcomingTours(dataSnapshot: DataSnapshot) {
        val upcomingTourList: ArrayList<Booking> = ArrayList()
        for (userSnapshot in dataSnapshot.children) {
            // Each typed getValue returns null when the child is missing, so every Booking field
            // can be null.
            val booking = Booking(
                userSnapshot.child("BookingId").getValue(
                    Int::class.java
                ),
                userSnapshot.child("PickAddress").getValue(
                    String::class.java
                ),
                userSnapshot.child("ScheduleDate").getValue(
                    String::class.java
                ),
                userSnapshot.child("DropAddress").getValue(
                    String::class.java
                ),
                userSnapshot.child("DropLat").getValue(
                    Double::class.java
                ),
                userSnapshot.child("DropLng").getValue(
                    Double::class.java
                ),
                userSnapshot.child("PickUpLat").getValue(
                    Double::class.java
                ),
                userSnapshot.child("PickUpLng").getValue(
                    Double::class.java
                ),
                userSnapshot.child("PickZoneId").getValue(
                    Int::class.java
                ),
                userSnapshot.child("DropZoneId").getValue(
                    Int::class.java
                ),
                userSnapshot.child("PickZoneName").getValue(
                    String::class.java
                ),
                userSnapshot.child("DropZoneName").getValue(
                    String::class.java
                ),
                userSnapshot.child("VehicelFeatures").getValue(
                    String::class.java
                ),
                userSnapshot.child("DriverFeatures").getValue(
                    String::class.java
                ),
                userSnapshot.child("FixedPrice").getValue(Double::class.java),
                userSnapshot.child("IsFixedPrice").getValue(Boolean::class.java),
                userSnapshot.child("VehicleSeatingCapacity").getValue(Int::class.java)
            )
            upcomingTourList.add(booking)
        }
        // Keys are the text form of the zone id, so PickZoneId and NeighbourId are compared as
        // strings.
        val toursByZone =
            HashMap<String, ArrayList<Booking>>()
        for (booking in upcomingTourList) {
            if (!toursByZone.containsKey(booking.PickZoneId.toString())) {
                val zoneTours = ArrayList<Booking>()
                zoneTours.add(booking)
                toursByZone[booking.PickZoneId.toString()] = zoneTours
            } else {
                toursByZone[booking.PickZoneId.toString()]?.add(booking)
            }
        }
        // Entries with a null zone are skipped and keep whatever upcoming count they had.
        for (z in zoneOrders) {
            if (z.zone != null) {
                val tours = toursByZone[z.zone.NeighbourId.toString()]
                if (tours != null) {
                    z.noOfUpcomingTours = tours.size
                } else z.noOfUpcomingTours = 0
            }
        }
        // The Handler binds to the looper of the calling thread; Firebase delivers these callbacks
        // on the main thread.
        val handler = Handler()
        handler.post(UpcomingToursRefreshRunnable(upcomingTourList, this, handler))
    }

    /**
     * Attaches the unattended-bookings listener, again removing the stored instance before
     * re-attaching.
     */
    private fun updateUnattendedTours() {
        val unattendedBookingsNode: String =
            FirebaseVehicleLocationUtil.tenantId + UNATTENDED_BOOKINGS_NODE
        //Getting the values from FireBase firstly...
        val reference = FirebaseDatabase.getInstance().getReference(unattendedBookingsNode)
        unattendedListener?.let { reference.removeEventListener(it) }
        unattendedListener = reference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // A null context means the fragment is detached, and the snapshot is dropped.
                if (context == null) return
                CoroutineScope(Dispatchers.Default).launch() {
                    onDataChangedUnattendedTours(dataSnapshot)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    /**
     * The list building runs on the IO dispatcher, handed to the three-argument
     * updateUnattendedTours with two empty lists to fill.
     */
    suspend fun onDataChangedUnattendedTours(dataSnapshot: DataSnapshot) {
        val unattendedTourList = ArrayList<Booking>()
        val newUnattendedTourList = ArrayList<Booking>()
        withContext(Dispatchers.IO)
        {
            updateUnattendedTours(
                dataSnapshot,
                unattendedTourList,
                newUnattendedTourList
            )
        }
    }


    /**
     * Configures the map, then loads zones and picks the view state. It runs on each getMapAsync
     * call, which happens on every onStart.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        MapsInitializer.initialize(context)
        map = googleMap
        HomeActivity.map = googleMap
        MapsUtil.styleMaps(context, map)
        map?.mapType = GoogleMap.MAP_TYPE_NORMAL
        map?.setIndoorEnabled(true)
        map?.setBuildingsEnabled(true)
        map?.uiSettings?.isZoomControlsEnabled = true
        map?.uiSettings?.isCompassEnabled = true
        map?.uiSettings?.isRotateGesturesEnabled = true
        map?.uiSettings?.isMyLocationButtonEnabled = true
        Timber.e("HomeActivity.passToMaps: " + HomeActivity.passToMaps)
        // HomeActivity.passToMaps asks for the map toggle to be checked; it is reset right after,
        // so the request applies only once.
        if (PrefsUtil.getDriverObject() != null && HomeActivity.passToMaps) {
            if (requireView().findViewById<View?>(R.id.toggleMapView) != null) requireView().findViewById<AppCompatCheckBox>(
                R.id.toggleMapView
            )?.isChecked = true
        }
        HomeActivity.passToMaps = false
        // The map view starts hidden; showMap below decides its final visibility.
        mapFragment?.view?.visibility = View.GONE
        // The my-location layer needs either fine or coarse location; without both, only a
        // snackbar is shown.
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            map?.setMyLocationEnabled(true)
        } else {
            SnackbarUtil.displaySnackbar(
                context, HomeActivity.view,
                getString(R.string.location_permission_n)
            )
        }
        // The order matters: loadZones attaches the zone listener, and showMap then sets
        // visibility and draws polygons for whatever zoneOrders already holds.
        loadZones()
        showMap()
    }

    /**
     * Syncs the filter icons with the stored flags, re-derives each flag from the icon currently
     * shown and saves the result, then installs the click handlers. The handlers capture this one
     * mapFilters object and mutate and re-save it on every tap; each call (onStart and onResume)
     * replaces them with a new object.
     */
    private fun updateMapFilters() {
        // Map filters: zone, upcoming tours and broadcasted tours
        var mapFilters: MapFilters
        // If no filters are stored, a default MapFilters is used and then overwritten from
        // whatever icons the layout shows.
        val storedMapFilters = PrefsUtil.getMapFilters()
        if (storedMapFilters != null) {
            mapFilters = storedMapFilters
            requireView().findViewById<ImageView>(R.id.ivZoneFilter).setImageResource(
                if (mapFilters.zoneFilter) R.drawable.zone_enabled else R.drawable.zone_disabled
            )
            requireView().findViewById<ImageView>(R.id.ivBroadCastedFilter).setImageResource(
                if (mapFilters.broadcastedToursFilter) R.drawable.broadcasted_enabled else R.drawable.broadcasted_disabled
            )
            requireView().findViewById<ImageView>(R.id.ivUpcomingFilter).setImageResource(
                if (mapFilters.upcomingToursFilter) R.drawable.assigned_enabled else R.drawable.assigned_disabled
            )
        } else {
            mapFilters = MapFilters()
        }

        // The icon is the source of truth here; if it matches neither drawable, the flag keeps its
        // stored or default value.
        if (DrawableUtil.areDrawablesIdentical(
                requireView().findViewById<ImageView>(R.id.ivZoneFilter).drawable,
                ContextCompat.getDrawable(requireContext(), R.drawable.zone_disabled)
            )
        ) {
            mapFilters.zoneFilter = false
        }
        if (DrawableUtil.areDrawablesIdentical(
                requireView().findViewById<ImageView>(R.id.ivZoneFilter).drawable,
                ContextCompat.getDrawable(requireContext(), R.drawable.zone_enabled)
            )
        ) {
            mapFilters.zoneFilter = true
            // The zone overlay is drawn immediately when enabled; map may still be null if this
            // runs before onMapReady.
            GeometryUtil.drawPolygon(map, zoneOrders)
        }
        if (DrawableUtil.areDrawablesIdentical(
                requireView().findViewById<ImageView>(R.id.ivUpcomingFilter).drawable,
                ContextCompat.getDrawable(requireContext(), R.drawable.assigned_disabled)
            )
        ) {
            mapFilters.upcomingToursFilter = false
        }
        if (DrawableUtil.areDrawablesIdentical(
                requireView().findViewById<ImageView>(R.id.ivUpcomingFilter).drawable,
                ContextCompat.getDrawable(requireContext(), R.drawable.assigned_enabled)
            )
        ) {
            mapFilters.upcomingToursFilter = true
        }
        if (DrawableUtil.areDrawablesIdentical(
                requireView().findViewById<ImageView>(R.id.ivBroadCastedFilter).drawable,
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.broadcasted_disabled
                )
            )
        ) {
            mapFilters.broadcastedToursFilter = false
        }
        if (DrawableUtil.areDrawablesIdentical(
                requireView().findViewById<ImageView>(R.id.ivBroadCastedFilter).drawable,
                ContextCompat.getDrawable(requireContext(), R.drawable.broadcasted_enabled)
            )
        ) {
            mapFilters.broadcastedToursFilter = true
        }
        // Saving here persists flags derived from the icons even when nothing was stored before.
        PrefsUtil.saveMapFilters(mapFilters)

        // The zone toggle draws or clears polygons at once; the upcoming and broadcasted toggles
        // below only flip the icon and the saved flag.
        requireView().findViewById<ImageView>(R.id.ivZoneFilter)?.setOnClickListener { v ->
            AnimUtil.animateEaseInOut(v)
            if (DrawableUtil.areDrawablesIdentical(
                    requireView().findViewById<ImageView>(R.id.ivZoneFilter).drawable,
                    ContextCompat.getDrawable(requireContext(), R.drawable.zone_disabled)
                )
            ) {
                requireView().findViewById<ImageView>(R.id.ivZoneFilter)
                    .setImageResource(R.drawable.zone_enabled)
                mapFilters.zoneFilter = true
                GeometryUtil.drawPolygon(map, zoneOrders)
            } else if (DrawableUtil.areDrawablesIdentical(
                    requireView().findViewById<ImageView>(R.id.ivZoneFilter).drawable,
                    ContextCompat.getDrawable(requireContext(), R.drawable.zone_enabled)
                )
            ) {
                requireView().findViewById<ImageView>(R.id.ivZoneFilter)
                    .setImageResource(R.drawable.zone_disabled)
                mapFilters.zoneFilter = false
                GeometryUtil.clearPolygons()
            }
            PrefsUtil.saveMapFilters(mapFilters)
            ClickListener.recordEvent(
                "filter switched to: " + mapFilters.zoneFilter, screenName,
                TapStreamEnums.ZonesAndMapsFragment.ZONES_FILTER_SWITCHED.name
            )
        }
        // Flips the upcoming filter between its two icons, saves it and records the switch.
        requireView().findViewById<ImageView>(R.id.ivUpcomingFilter)?.setOnClickListener { v ->
            AnimUtil.animateEaseInOut(v)
            if (DrawableUtil.areDrawablesIdentical(
                    requireView().findViewById<ImageView>(R.id.ivUpcomingFilter).drawable,
                    ContextCompat.getDrawable(requireContext(), R.drawable.assigned_disabled)
                )
            ) {
                requireView().findViewById<ImageView>(R.id.ivUpcomingFilter)
                    .setImageResource(R.drawable.assigned_enabled)
                mapFilters.upcomingToursFilter = true
            } else if (DrawableUtil.areDrawablesIdentical(
                    requireView().findViewById<ImageView>(R.id.ivUpcomingFilter).drawable,
                    ContextCompat.getDrawable(requireContext(), R.drawable.assigned_enabled)
                )
            ) {
                requireView().findViewById<ImageView>(R.id.ivUpcomingFilter)
                    .setImageResource(R.drawable.assigned_disabled)
                mapFilters.upcomingToursFilter = false
            }
            PrefsUtil.saveMapFilters(mapFilters)
            ClickListener.recordEvent(
                "filter switched to: " + mapFilters.upcomingToursFilter, screenName,
                TapStreamEnums.ZonesAndMapsFragment.UPCOMING_FILTER_SWTICHED.name
            )
        }
        requireView().findViewById<ImageView>(R.id.ivBroadCastedFilter)?.setOnClickListener { v ->
            AnimUtil.animateEaseInOut(v)
            if (DrawableUtil.areDrawablesIdentical(
                    requireView().findViewById<ImageView>(R.id.ivBroadCastedFilter).drawable,
                    ContextCompat.getDrawable(requireContext(), R.drawable.broadcasted_disabled)
                )
            ) {
                requireView().findViewById<ImageView>(R.id.ivBroadCastedFilter)
                    .setImageResource(R.drawable.broadcasted_enabled)
                mapFilters.broadcastedToursFilter = true
            } else if (DrawableUtil.areDrawablesIdentical(
                    requireView().findViewById<ImageView>(R.id.ivBroadCastedFilter).drawable,
                    ContextCompat.getDrawable(requireContext(), R.drawable.broadcasted_enabled)
                )
            ) {
                requireView().findViewById<ImageView>(R.id.ivBroadCastedFilter)
                    .setImageResource(R.drawable.broadcasted_disabled)
                mapFilters.broadcastedToursFilter = false
            }
            PrefsUtil.saveMapFilters(mapFilters)
            ClickListener.recordEvent(
                "filter switched to: " + mapFilters.broadcastedToursFilter, screenName,
                TapStreamEnums.ZonesAndMapsFragment.BROADCASTED_FILTER_SWTICHED.name
            )
        }
    }

    /**
     * Every sub menu event first refreshes the extras item, hidden when Constant.extras is null or
     * empty, and the reached item. Then it applies the visibility change for the specific event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subMenuOnEvent(subMenuEventEnum: SubMenuEventEnum) {
        val size = Constant.extras?.size ?: 0
        requireView().findViewById<TextView>(R.id.tv_extras).visibility = if (size <= 0) View.GONE else View.VISIBLE
        // The reached item is hidden when manual reach is disabled or the driver has already
        // reached.
        if (!ConfigUtils.isManualReachEnabled() || TourUtils.isDriverReached()) {
            requireView().findViewById<TextView>(R.id.tv_reached_menu).visibility = View.GONE
        }
        if (subMenuEventEnum == SubMenuEventEnum.SHOW_MENU) {
            requireView().findViewById<LinearLayout>(R.id.layout_submenu)?.visibility =
                View.VISIBLE
        } else if (subMenuEventEnum == SubMenuEventEnum.HIDE_MENU) {
            requireView().findViewById<LinearLayout>(R.id.layout_submenu)?.visibility =
                View.GONE
        } else if (subMenuEventEnum == SubMenuEventEnum.SHOW_MENU_ICON) {
            requireView().findViewById<ImageView>(R.id.menuChild).visibility = View.VISIBLE
        } else if (subMenuEventEnum == SubMenuEventEnum.HIDE_MENU_ICON) {
            // A HIDE_MENU_ICON event is ignored while a trip is started, so the menu stays
            // reachable during a trip.
            if (!TourUtils.isTripStarted()) requireView().findViewById<ImageView>(R.id.menuChild).visibility =
                View.GONE
        } else if (subMenuEventEnum == SubMenuEventEnum.SHOW_MAP_ICONS) {
            requireView().findViewById<LinearLayout>(R.id.layoutFilter).visibility = View.VISIBLE
        } else if (subMenuEventEnum == SubMenuEventEnum.HIDE_MAP_ICONS) {
            requireView().findViewById<LinearLayout>(R.id.layoutFilter).visibility = View.GONE
        }
    }

    /**
     * Maps each action value to view visibility; values not listed, such as the RESET_MAP posted
     * by cancelBooking, change nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resetMap(model: ZoneAndMapsActionsEventBusModel) {
        if (model === ZoneAndMapsActionsEventBusModel.SHOW_NAVIGATION_BUTTON) {
            requireView().findViewById<TextView>(R.id.ivNavigator).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.ivNavigator).isClickable = true
        } else if (model === ZoneAndMapsActionsEventBusModel.HIDE_NAVIGATION_BUTTON) {
            requireView().findViewById<TextView>(R.id.ivNavigator).visibility = View.GONE
        } else if (model === ZoneAndMapsActionsEventBusModel.SHOW_MAP_TOGGLE) {
            requireView().findViewById<AppCompatCheckBox>(R.id.toggleMapView).visibility =
                View.VISIBLE
        } else if (model === ZoneAndMapsActionsEventBusModel.HIDE_MAP_TOGGLE) {
            requireView().findViewById<AppCompatCheckBox>(R.id.toggleMapView).visibility =
                View.GONE
        } else if (model === ZoneAndMapsActionsEventBusModel.SHOW_MAP) {
            mapFragment?.view?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rlZoneTable).visibility =
                View.GONE
            requireView().findViewById<AppCompatCheckBox>(R.id.toggleMapView).isChecked = true
        } else if (model === ZoneAndMapsActionsEventBusModel.HIDE_MAP) {
            mapFragment?.view?.visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rlZoneTable).visibility = View.VISIBLE
            requireView().findViewById<AppCompatCheckBox>(R.id.toggleMapView).isChecked = false
        }
    }

    /**
     * After the map is cleared elsewhere, zone polygons are redrawn if the saved zone filter is
     * on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapCleared(model: MapCleared) {
        drawMapPrefs()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tourStarted(tourStartedEventBusArgsModel: TourStartedEventBusArgsModel) {
        // A started tour forces the map view and locks the toggle hidden; a stopped tour restores
        // the zone table and the toggle without redrawing polygons.
        if (tourStartedEventBusArgsModel.isStarted) {
            requireView().findViewById<AppCompatCheckBox>(R.id.toggleMapView).isChecked = true
            requireView().findViewById<AppCompatCheckBox>(R.id.toggleMapView).visibility =
                View.GONE
            mapFragment?.view?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rlZoneTable).visibility =
                View.GONE
            GeometryUtil.myPolygons.clear()
            drawMapPrefs()
        } else {
            requireView().findViewById<AppCompatCheckBox>(R.id.toggleMapView).isChecked = false
            requireView().findViewById<AppCompatCheckBox>(R.id.toggleMapView).visibility =
                View.VISIBLE
            mapFragment?.view?.visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rlZoneTable).visibility = View.VISIBLE
        }
    }

    /**
     * Returns null while the map is not ready.
     */
    override fun addMarker(lat: Double, lng: Double, drawable: Int): Marker? {
        val markerOptions = MarkerOptions().position(LatLng(lat, lng))
        // A drawable of 0 keeps the default marker icon.
        if (drawable != 0) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(drawable))
        }
        return map?.addMarker(markerOptions)
    }

    /**
     *
     * Section for sub menu
     */
    private fun initSubMenu() {
        // Wires every tour action in the sub menu; each handler hides the menu first. Cancel loads
        // the cancel reasons (isCancelled = true), which lead on to showCancelDialog.
        requireView().findViewById<TextView>(R.id.tv_cancel_tour)
            .setOnClickListener(object : ClickListener(
                "", screenName,
                TapStreamEnums.ZonesAndMapsFragment.MPAS_AND_ZONE_SCREEN_MENU_FORWARD_TOUR_CLICKED.name
            ) {
                override fun onClickCallback(v: View?) {
                    requireView().findViewById<LinearLayout>(R.id.layout_submenu)?.visibility =
                        View.GONE
                    getCancelWastedReasons(true)
                }
            })

        requireView().findViewById<TextView>(R.id.tv_reached_menu)
            .setOnClickListener(object : ClickListener(
                "", screenName,
                TapStreamEnums.ZonesAndMapsFragment.MPAS_AND_ZONE_SCREEN_MENU_EXPLICIT_REACH_CLICKED.name
            ) {
                // Builds a manual-reach TripLog from the saved tour id (skipped when 0) and the
                // last saved vehicle position and zone, then passes it to
                // ToursActionsUtil.driverReached.
                override fun onClickCallback(v: View?) {
                    requireView().findViewById<LinearLayout>(R.id.layout_submenu)?.visibility =
                        View.GONE
                    val tripLog = TripLog()
                    val tourId = PrefsUtil.getTourId()
                    val vehicleLocation = PrefsUtil.getVehicleLocation()
                    // The Long tour id is narrowed to Int for TripLog.
                    if (tourId != 0L) tripLog.tourId = tourId.toInt()
                    tripLog.isManualReach = true
                    if (vehicleLocation != null) {
                        tripLog.vehLat = vehicleLocation.vehLat
                        tripLog.vehLng = vehicleLocation.vehLong
                        if (vehicleLocation.zoneId != null) tripLog.vehZoneId =
                            vehicleLocation.zoneId
                    }
                    ToursActionsUtil.driverReached(tripLog)
                }
            })

        requireView().findViewById<TextView>(R.id.tv_wasted_tour)
            .setOnClickListener(object : ClickListener(
                "", screenName,
                TapStreamEnums.ZonesAndMapsFragment.MPAS_AND_ZONE_SCREEN_MENU_WASTED_TOUR_CLICKED.name
            ) {
                // Builds the TripLog in the same way as the reached item.
                override fun onClickCallback(v: View?) {
                    requireView().findViewById<LinearLayout>(R.id.layout_submenu)?.visibility =
                        View.GONE
                    val tripLog = TripLog()
                    val tourId = PrefsUtil.getTourId()
                    val vehicleLocation = PrefsUtil.getVehicleLocation()
                    if (tourId != 0L) tripLog.tourId = tourId.toInt()
                    if (vehicleLocation != null) {
                        tripLog.vehLat = vehicleLocation.vehLat
                        tripLog.vehLng = vehicleLocation.vehLong
                        if (vehicleLocation.zoneId != null) {
                            tripLog.vehZoneId = vehicleLocation.zoneId
                        }
                        // stopTour runs only when a vehicle location is saved; without one, the
                        // tap just closes the menu.
                        ToursActionsUtil.stopTour(true, tripLog, -1)
                    }
                }
            })
        requireView().findViewById<TextView>(R.id.tv_change_fare)
            .setOnClickListener(object : ClickListener(
                "", screenName,
                TapStreamEnums.ZonesAndMapsFragment.MPAS_AND_ZONE_SCREEN_MENU_CHANGE_FARE_CLICKED.name
            ) {
                override fun onClickCallback(v: View?) {
                    requireView().findViewById<LinearLayout>(R.id.layout_submenu)?.visibility =
                        View.GONE
                    // Does nothing when TourBuilder has no current tour.
                    TourBuilder.getTour()?.changeFare()
                }
            })
        requireView().findViewById<TextView>(R.id.tv_extras)
            .setOnClickListener(object : ClickListener(
                "", screenName,
                TapStreamEnums.ZonesAndMapsFragment.MPAS_AND_ZONE_SCREEN_MENU_EXTRAS_CLICKED.name
            ) {
                override fun onClickCallback(v: View?) {
                    requireView().findViewById<LinearLayout>(R.id.layout_submenu)?.visibility =
                        View.GONE
                    redirection?.redirectToExtraScreen()
                }
            })
        requireView().findViewById<TextView>(R.id.tv_end_trip_explicit)
            .setOnClickListener(object : ClickListener(
                "", screenName,
                TapStreamEnums.ZonesAndMapsFragment.MPAS_AND_ZONE_SCREEN_MENU_END_TOUR_EXPLICIT_MULTI_CUSTOMER_CLICKED.name
            ) {
                // Ending is blocked while any customer is not DROPPED; a null customer list counts
                // as none pending. Nissy bookings on the Alberen meter wait for the meter to
                // report TAXI_FOR_HIRE; all other tours ask for confirmation through
                // EndTripDialogCallback.
                override fun onClickCallback(v: View?) {
                    val bookingOffered = PrefsUtil.getBookingOffered()
                    val isTherePendingCustomers =
                        (bookingOffered.customerDetails ?: ArrayList()).any {
                            it.customerStateEnum != CustomerStateEnum.DROPPED
                        }
                    if (isTherePendingCustomers) {
                        DialogUtil.showDialog(
                            AppUtils.getRunningActivity()!!,
                            "First Drop All Customers",
                            null,
                            true, true,
                            false, null
                        )
                        return
                    }
                    val isNissyMeterBookingForPtRide =
                        TourUtils.isNissyBooking() && TaxiMeterUtil.isAlberenMeterFlow()
                    if (isNissyMeterBookingForPtRide) {
                        CommonUtil.stopTime()
                        // Arguments saved earlier by endTripExplicitly take priority; otherwise
                        // they are built from the meter price, the distance and the current time
                        // (currentTime!! throws if it is missing).
                        val endTripDialogArgs =
                            if (PrefsUtil.getEndTripDialogArgs() != null) PrefsUtil.getEndTripDialogArgs()
                            else EndTripDialogArgsModel(
                                PrefsUtil.getPrefTourInfo()?.METER_PRICE.toString(),
                                TourStartedInfo.getDistanceInKm().toString(),
                                PrefsUtil.getPrefTourInfo()?.currentTime!!, -1,
                                false, false
                            )
                        val totalAmount = PaymentUtil.getPtTripEndingAmount(endTripDialogArgs)
                        DialogUtil.showPtAlberenDialog(
                            HomeActivity.getHomeActivity()!!,
                            DialogEnum.SHOW_DIALOG, false,
                            totalAmount.toInt()
                        )
                        // Setting the value to null first means the observer's first delivery on
                        // observe is null rather than an older TAXI_FOR_HIRE status that would end
                        // the trip immediately.
                        DataSubscriber.endTripExplicitlyLiveData.value = null
                        DataSubscriber.isRequestedTourEndExplicit = true
                        // Removes an observer left from an earlier tap, so only one waits at a
                        // time.
                        endTripExplicitObserver?.let { DataSubscriber.endTripExplicitlyLiveData.removeObserver(it) }
                        // On TAXI_FOR_HIRE the observer dismisses the PT dialog, ends the trip,
                        // removes itself and clears the field, so it runs at most once.
                        endTripExplicitObserver = Observer { model ->
                            if (model?.taxiMeterStatusEnum == TaxiMeterStatusEnum.TAXI_FOR_HIRE) {
                                DialogUtil.showPtAlberenDialog(
                                    HomeActivity.getHomeActivity()!!,
                                    DialogEnum.DISMISS_DIALOG, false, 0
                                )
                                endTripExplicitly()
                                DataSubscriber.endTripExplicitlyLiveData.removeObserver(
                                    endTripExplicitObserver!!
                                )
                                endTripExplicitObserver = null
                            }
                        }
                        // Bound to the fragment's lifecycle, so LiveData delivers only while it is
                        // started and drops the observer on destroy.
                        DataSubscriber.endTripExplicitlyLiveData.observe(
                            this@ZonesAndMapsFragment, endTripExplicitObserver!!
                        )
                    } else {
                        // Any other tour type gets a confirmation dialog, and
                        // EndTripDialogCallback handles the answer.
                        DialogUtil.showDialog(
                            v?.context!!,
                            "Are you sure want to end PT tour?",
                            null,
                            true,
                            true,
                            true,
                            EndTripDialogCallback(this@ZonesAndMapsFragment)
                        )
                    }
                }
            })
        requireView().findViewById<ImageView>(R.id.menuChild)
            .setOnClickListener(object : ClickListener(
                "", screenName,
                TapStreamEnums.ZonesAndMapsFragment.MPAS_AND_ZONE_SCREEN_MENU_OPEN_BTN_CLICKED.name
            ) {
                // Closes the sub menu if it is open. Otherwise it opens only during a started trip
                // and decides item visibility from the booking state; later assignments override
                // earlier ones, so the order of these checks matters.
                override fun onClickCallback(v: View?) {
                    val bookingOffered: BookingOfferModel? = PrefsUtil.getBookingOffered()
                    val customerPicked: DistanceTime? =
                        PrefsUtil.getPrefTourInfo()?.customerPicked

                    if (requireView().findViewById<LinearLayout>(R.id.layout_submenu)?.visibility != View.VISIBLE) {
                        // A closed menu with no started trip ignores the tap.
                        if (PrefsUtil.getPrefTourInfo()?.isTripStarted != true) return
                        requireView().findViewById<LinearLayout>(R.id.layout_submenu)?.visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llNissyTourId).visibility =
                            View.GONE
                        // When a booking is offered, cancel shows only before pickup. A
                        // multi-customer booking swaps cancel and the track link for the explicit
                        // end item; a single-customer booking shows the track link.
                        if (bookingOffered != null) {
                            if (PrefsUtil.getPrefTourInfo()?.customerPicked == null) {
                                requireView().findViewById<LinearLayout>(R.id.layout_cancel_tour).visibility =
                                    View.VISIBLE
                            } else requireView().findViewById<LinearLayout>(R.id.layout_cancel_tour).visibility =
                                View.GONE
                            if (bookingOffered.isMultiCustomer) {
                                requireView().findViewById<LinearLayout>(R.id.layout_cancel_tour).visibility =
                                    View.GONE
                                requireView().findViewById<TextView>(R.id.tv_end_trip_explicit).visibility =
                                    View.VISIBLE
                                requireView().findViewById<TextView>(R.id.send_track_link).visibility =
                                    View.GONE
                            } else {
                                requireView().findViewById<TextView>(R.id.tv_end_trip_explicit).visibility =
                                    View.GONE
                                requireView().findViewById<TextView>(R.id.send_track_link).visibility =
                                    View.VISIBLE
                            }
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_end_trip_explicit).visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.layout_cancel_tour).visibility =
                                View.GONE
                        }
                        requireView().findViewById<LinearLayout>(R.id.layout_wasted_tour).visibility =
                            View.VISIBLE
                        if (TourUtils.isStreetPick()) requireView().findViewById<LinearLayout>(R.id.layout_reached).visibility =
                            View.GONE
                        if (customerPicked != null) requireView().findViewById<LinearLayout>(R.id.layout_wasted_tour).visibility =
                            View.VISIBLE
                        // The Alberen meter flow hides the wasted item, overriding the two lines
                        // above.
                        if (TaxiMeterUtil.isAlberenMeterFlow()) requireView().findViewById<LinearLayout>(
                            R.id.layout_wasted_tour
                        )?.visibility = View.GONE
                        // For a multi-customer booking, reached and wasted are hidden and the
                        // external order id is shown.
                        if (TourUtils.isBooking()) {
                            val offeredBooking = PrefsUtil.getBookingOffered()
                            if (offeredBooking?.isMultiCustomer == true) {
                                requireView().findViewById<LinearLayout>(R.id.layout_reached).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.layout_wasted_tour).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.llNissyTourId).visibility =
                                    View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tvNissyTourId).text =
                                    "ID: " + (offeredBooking.externalOrderId ?: "")
                                val payments = CPaymentDao.getPaymentsByTourId(PrefsUtil.getTourId())
                                // Cancel shows only before pickup, with no payments recorded for
                                // the tour, and when not on the Alberen flow unless it is a Nissy
                                // booking.
                                if (PrefsUtil.getPrefTourInfo()?.customerPicked == null && (payments.isNullOrEmpty()) && (!TaxiMeterUtil.isAlberenMeterFlow() || TourUtils.isNissyBooking())) {
                                    requireView().findViewById<LinearLayout>(R.id.layout_cancel_tour).visibility =
                                        View.VISIBLE
                                } else {
                                    requireView().findViewById<LinearLayout>(R.id.layout_cancel_tour).visibility =
                                        View.GONE
                                }
                            }
                        }
                        // Fare change follows the same Alberen/Nissy rule as cancel.
                        requireView().findViewById<LinearLayout>(R.id.layout_change_faretype).visibility =
                            if (FareSyncUtil.showFareChange() && (!TaxiMeterUtil.isAlberenMeterFlow() || TourUtils.isNissyBooking())) View.VISIBLE
                            else View.GONE
                        requireView().findViewById<LinearLayout>(R.id.layout_extras).visibility =
                            if (ExtrasUtil.showExtraButton()) View.VISIBLE else View.GONE
                        // The reached item stays as it is only when manual reach is on, the driver
                        // has not reached and no customer is picked; in every other case it is
                        // hidden.
                        if (ConfigUtils.isManualReachEnabled() && !TourUtils.isDriverReached()) if (PrefsUtil.getPrefTourInfo()?.customerPicked == null) return
                        requireView().findViewById<TextView>(R.id.tv_reached_menu).visibility =
                            View.GONE
                    } else requireView().findViewById<LinearLayout>(
                        R.id.layout_submenu
                    )?.visibility = View.GONE
                }
            })
        // The track link handler is built once, with this screen's name for event recording.
        requireView().findViewById<TextView>(R.id.send_track_link).setOnClickListener(
            ShareTrackLinkClickListener(
                screenName,
                TapStreamEnums.ZonesAndMapsFragment.MPAS_AND_ZONE_SCREEN_MENU_SEND_TRACK_LINK_CLICKED.name
            )
        )
        // Initial extras visibility for a trip already in progress: shown unless the offered
        // booking is multi-customer.
        if (PrefsUtil.getPrefTourInfo()?.isTripStarted == true) {
            if (PrefsUtil.getBookingOffered() == null || !PrefsUtil.getBookingOffered().isMultiCustomer) {
                requireView().findViewById<LinearLayout>(R.id.layout_extras).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.layout_extras).visibility = View.GONE
            }
        }
        // Applies the same reached rule as subMenuOnEvent when the menu is first set up.
        if (!ConfigUtils.isManualReachEnabled() || TourUtils.isDriverReached()) {
            requireView().findViewById<TextView>(R.id.tv_reached_menu).visibility = View.GONE
        }
    }

    /**
     * The flag and the progress dialog are passed to CancelWastedReasonsResponse together with
     * this fragment, which receives the reasons.
     */
    private fun getCancelWastedReasons(isCancelled: Boolean) {
        val progressDialog = CommonUtil.getProgressDialog()

        BookingManager().getCancelReasons(
            isCancelled, null,
            CancelWastedReasonsResponse(progressDialog, this, isCancelled)
        )
    }

    /**
     * Refuses while customers are pending, just as the menu handler does. It then saves the
     * end-trip dialog arguments and stops the tour with a TripLog built from the current location
     * and the driver's zone; the driver object and currentTime are dereferenced with !! and throw
     * when missing.
     */
    fun endTripExplicitly() {
        requireView().findViewById<LinearLayout>(R.id.layout_submenu)?.visibility =
            View.GONE
        val bookingOffered = PrefsUtil.getBookingOffered()
        val isTherePendingCustomers =
            (bookingOffered.customerDetails ?: ArrayList()).any { it.customerStateEnum != CustomerStateEnum.DROPPED }
        if (isTherePendingCustomers) {
            DialogUtil.showDialog(
                AppUtils.getRunningActivity()!!,
                "First Drop All Customers",
                null, true, true, false,
                null
            )
            return
        }
        // Set before stopTour so that stopping the tour runs with map redrawing turned off.
        ToursActionsUtil.reDrawMap = false
        val tripLog = TripLog()
        tripLog.tourId = PrefsUtil.getTourId().toInt()
        tripLog.vehLat = CurrentLocationUtil.currentLat
        tripLog.vehLng = CurrentLocationUtil.currentLong
        tripLog.vehZoneId = PrefsUtil.getDriverObject()!!.zoneId
        // These saved arguments are read back by the explicit-end menu path, which prefers them
        // over building fresh ones.
        PrefsUtil.saveEndTripDialogArgs(
            EndTripDialogArgsModel(
                PrefsUtil.getPrefTourInfo()?.METER_PRICE.toString(),
                TourStartedInfo.getDistanceInKm().toString(),
                PrefsUtil.getPrefTourInfo()?.currentTime!!,
                -1, false, false, true
            )
        )
        // The explicit-end request flag is cleared only after stopTour has been called.
        ToursActionsUtil.stopTour(false, tripLog, -1, false)
        DataSubscriber.isRequestedTourEndExplicit = false
    }

    /**
     * One layout serves both modes: isCanceled shows the cancel button and text, and otherwise the
     * wasted ones. The dialog cannot be dismissed by touching outside.
     */
    fun showCancelDialog(
        homeActivity: HomeActivity,
        isCanceled: Boolean,
        reasonList: Array<Reason?>
    ) {
        val view =
            LayoutInflater.from(homeActivity).inflate(
                R.layout.layout_cancel_booking,
                null
            )
        val builder = AlertDialog.Builder(homeActivity)
        builder.setView(view)

        val spinnerReason = view.findViewById<Spinner>(R.id.spinner_cancel_reason)
        val etReasonDetail = view.findViewById<EditText>(R.id.et_cancel_reason_detail)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel_text)
        val tvWasted = view.findViewById<TextView>(R.id.tv_wasted_text)
        val btnCancel = view.findViewById<Button>(R.id.btn_cancel_tour)
        val btnWasted = view.findViewById<Button>(R.id.btn_wasted_tour)

        if (isCanceled) {
            btnWasted.visibility = View.GONE
            tvWasted.visibility = View.GONE
            btnCancel.visibility = View.VISIBLE
            tvCancel.visibility = View.VISIBLE
        } else {
            btnWasted.visibility = View.VISIBLE
            tvWasted.visibility = View.VISIBLE
            btnCancel.visibility = View.GONE
            tvCancel.visibility = View.GONE
        }
        val cancelBookingDialog = builder.create()
        val spinnerAdapter = ReasonAdapter(homeActivity, R.layout.spinner_item, reasonList)
        spinnerReason.adapter = spinnerAdapter
        // A reason of "Other" or "Others" (in any case) requires a non-blank detail text before
        // the wasted trip is sent.
        btnWasted.setOnClickListener { v: View ->
            val spinnerTxt = spinnerReason.selectedItem?.toString() ?: ""
            val edTxt = etReasonDetail.text?.toString() ?: ""
            if (spinnerTxt.equals(
                    "Other",
                    true
                ) || spinnerTxt.equals("Others", true)
            ) {
                // trim with it <= ' ' strips spaces and control characters at both ends, so
                // whitespace-only input counts as empty.
                if (edTxt.trim { it <= ' ' }.isEmpty()) {
                    DialogUtil.showDialog(
                        AppUtils.getRunningActivity()!!,
                        homeActivity.getString(R.string.reason_detail_empty_text),
                        null, true, true, false,
                        null
                    )
                    return@setOnClickListener
                }
            }
            setWastedTour(homeActivity, reasonList, spinnerTxt, edTxt, cancelBookingDialog)
        }
        // The cancel path is validated and sent by CancelTourClickListener, which receives this
        // fragment to call back into.
        btnCancel.setOnClickListener(
            CancelTourClickListener(
                spinnerReason,
                etReasonDetail,
                homeActivity,
                this,
                reasonList,
                cancelBookingDialog, screenName,
                TapStreamEnums.ZonesAndMapsFragment.MPAS_AND_FORWARD_TOUR_DIALOG_FORWARD_CLICKED.name
            )
        )
        // Touching outside does not close the dialog, so only its buttons end it.
        cancelBookingDialog.setCanceledOnTouchOutside(false)
        cancelBookingDialog.show()
    }

    /**
     * Builds a WastedTrip from the saved tour info, the saved vehicle location and the distance
     * and time shown on screen, then sends it. The vehicle location is used without a null check,
     * and METER_PRICE!! throws when no meter price is saved.
     */
    private fun setWastedTour(
        homeActivity: HomeActivity,
        reasonList: Array<Reason?>,
        spinnerTxt: String,
        edtTxt: String,
        cancelTourDilaog: AlertDialog
    ) {
        val wastedTrip = WastedTrip()
        // The fare type is optional; without it, fareTypeId keeps its default.
        val fareType = PrefsUtil.getPrefTourInfo()?.fareType
        val tourId = PrefsUtil.getTourId()
        val vehicleLocation = PrefsUtil.getVehicleLocation()
        if (fareType != null) wastedTrip.fareTypeId = fareType.fareTypeId
        wastedTrip.tourId = tourId.toInt()
        wastedTrip.vehicleId = PrefsUtil.getDriverObject()?.vehicleId ?: 0
        wastedTrip.vehLng = vehicleLocation.vehLong
        wastedTrip.vehLat = vehicleLocation.vehLat
        // The distance is whatever text tvDistanceSpot currently shows, converted by
        // DataTypeConversionUtil.
        wastedTrip.tripEndKM = DataTypeConversionUtil.stringToDouble(
            requireView().findViewById<TextView>(
                R.id.tvDistanceSpot
            ).text.toString()
        )
        // The time text is split on ':', and the trip time is the first part times 60 plus the
        // second part, as the payment's trip time is. For example, "02:10" gives 120 + 10 = 130.
        // Text with no ':' yields a single part, so indexing [1] throws, and a non-numeric part
        // throws on toInt.
        val timeArry = requireView().findViewById<TextView>(R.id.tvTimeTourSpot)
            .text.toString().split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        wastedTrip.totalTripTime =
            (timeArry[0].toInt() * 60).toFloat().roundToInt() + timeArry[1].toInt()
        wastedTrip.tripAmount = PrefsUtil.getPrefTourInfo()?.METER_PRICE!!
        wastedTrip.vehZoneId = vehicleLocation.zoneId
        wastedTrip.dropAddress = PlacesUtil.getAddressFromLatLong(
            homeActivity,
            vehicleLocation.vehLat,
            vehicleLocation.vehLong
        )
        // Both the vehicle zone and the drop zone are set to the vehicle's current zone, because
        // the wasted trip ends where the vehicle stands.
        wastedTrip.dropZoneId = vehicleLocation.zoneId
        // A reason name with no match gives -1.
        wastedTrip.wastedTripReasonId = getReasonId(spinnerTxt, reasonList)
        wastedTrip(homeActivity, wastedTrip, cancelTourDilaog)
    }

    /**
     * Matches names case-insensitively and returns the first match; a null entry in the array
     * throws at !!.
     */
    private fun getReasonId(reason: String, reasonList: Array<Reason?>): Int {
        // get id for selected reason
        for (tmpReason in reasonList) {
            if (reason.equals(tmpReason!!.name, ignoreCase = true)) {
                return tmpReason.id
            }
        }
        return -1
    }

    /**
     * Sends the wasted trip to the server.
     */

    private fun wastedTrip(
        activity: HomeActivity,
        wastedTrip: WastedTrip,
        cancelTourDilaog: AlertDialog
    ) {
        // The request body is the map form of the WastedTrip, and the handler receives both
        // dialogs to close once the response arrives.
        val progressDialog = CommonUtil.getProgressDialog()
        BookingManager().wastedTrip(
            wastedTrip.toMap(),
            WastedTripResponseHandler(progressDialog, cancelTourDilaog, activity)
        )
    }

    /**
     * Sends a reopen request for the offered booking. A booking id of null becomes -1, which shows
     * a toast and aborts. After that it posts RESET_MAP and re-enables the my-location layer only
     * when both fine and coarse location are granted.
     */
    fun cancelBooking(
        homeActivity: HomeActivity,
        reasonList: Array<Reason?>,
        spinnerTxt: String,
        etTxt: String, cancelTourDilaog: AlertDialog
    ) {
        val bookingReopen = BookingReopen()
        val bookingOffered = PrefsUtil.getBookingOffered()
        val driver = PrefsUtil.getDriverObject()
        bookingReopen.BookingId =
            bookingOffered.bookingId?.toLong() ?: -1
        if (bookingReopen.BookingId == -1L) {
            Toast.makeText(
                requireContext(),
                "Booking ID cannot be less than 0",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Throws when no driver or driver id is saved.
        bookingReopen.DriverId = driver!!.driverId!!
        bookingReopen.BookingReopenReasonsId = getReasonId(spinnerTxt, reasonList)
        bookingReopen.ReOpenReason = etTxt
        reopenBooking(homeActivity, bookingReopen, cancelTourDilaog)
        // Posted right after the request is handed off, without waiting for its response.
        EventBus.getDefault().post(ZoneAndMapsActionsEventBusModel.RESET_MAP)
        if (ActivityCompat.checkSelfPermission(
                homeActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                homeActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            map?.setMyLocationEnabled(true)
        }
    }

    /**
     * The progress dialog and the cancel dialog go to ReopenBookingResponse, which handles the
     * result.
     */
    private fun reopenBooking(
        activity: HomeActivity,
        bookingReopen: BookingReopen,
        cancelTourDilaog: AlertDialog
    ) {
        val progressDialog = CommonUtil.getProgressDialog()

        BookingManager().reopenBooking(
            bookingReopen.toMap(),
            ReopenBookingResponse(progressDialog, cancelTourDilaog, activity)
        )
    }

    /**
     * Rebuilds the zone table from a NearestZone snapshot, publishes the first entry as the
     * current zone, then re-attaches the count listeners. If the stored filters are missing, only
     * the table is updated. Any exception in the update part is logged and swallowed.
     */
    fun nearestZonesOnDataChanged(dataSnapshot: DataSnapshot) {
        var isCurrentZoneChanged: Boolean

        val listOfNearestZones = ArrayList<NearestZone?>()
        // Read once at the start; it decides below whether the vehicle and tour listeners are
        // attached at all.
        val stored = PrefsUtil.getMapFilters()
        for (zoneSnap in dataSnapshot.children) {
            listOfNearestZones.add(
                zoneSnap.getValue(
                    NearestZone::class.java
                )
            )
        }
        // Moves the driver's own zone to index 0. For example, NeighbourIds [2, 5, 7] with zoneId
        // 5 become [5, 2, 7]; if several match, the last one ends up first.
        if (listOfNearestZones.size > 0) {
            for (i in listOfNearestZones.indices) {
                val thisZone = listOfNearestZones[i]
                if (thisZone?.NeighbourId == zoneId) {
                    Collections.swap(listOfNearestZones, i, 0)
                }
            }
        }
        // The list counts as changed when the first stored entry's ZoneId differs from the new
        // first NeighbourId; an empty snapshot or an empty table never counts as changed.
        isCurrentZoneChanged =
            listOfNearestZones.size > 0 && zoneOrders.size > 0 &&
                    zoneOrders[0].zone.ZoneId != listOfNearestZones[0]?.NeighbourId

        // When the first zone is unchanged, the existing ZoneOrder objects and their counts are
        // kept, and zones added to the snapshot are not picked up.
        if (isCurrentZoneChanged) zoneOrders.clear()

        // An empty table is always refilled, which is how the first snapshot populates it.
        if (isCurrentZoneChanged || zoneOrders.size == 0) {
            for (nearestZone in listOfNearestZones) {
                val order = ZoneOrder()
                order.zone = nearestZone
                zoneOrders.add(order)
            }
        }
        try {
            if (zoneOrders.size > 0) {
                // The first entry is published as the driver's current zone for other screens.
                CurrentInformation.setCurrentZone(zoneOrders[0])
            }
            adapter?.updateZonesList(zoneOrders)

            // Upcoming and unattended listeners are attached even for an empty snapshot; the
            // vehicle listener and polygons need at least one zone.
            if (stored != null) {

                if (listOfNearestZones.size > 0) {
                    // Each call replaces the ValueEventListener on VehicleLocation,
                    // UpcomingBookings and UnattendedBookings. Vehicle counts are fetched only
                    // when the snapshot contains at least one zone.
                    updateVehicleInZones()

                    if (stored.zoneFilter) {
                        GeometryUtil.drawPolygon(map, zoneOrders)
                    }
                }
                updateUpcomingTours()
                updateUnattendedTours()
            } else {
                Timber.e("MapFilters are null ")
            }
        } catch (e: Exception) {
            Timber.e("Zone update Exception, $e")
        }
    }

    /**
     * Passing true hides the map toggle; passing false shows it.
     */
    fun mapSwitch(hide: Boolean) {
        requireView().findViewById<AppCompatCheckBox>(R.id.toggleMapView).visibility =
            if (hide) View.GONE
            else View.VISIBLE
    }
}
