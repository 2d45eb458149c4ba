/*
 * Arguments carry the trip points and tour type as JSON. onViewCreated turns them back into
 * objects, fills the panel from the saved tour info and booking, then wires the buttons. The
 * fragment listens on EventBus only between onStart and onStop. Meter events rewrite single text
 * views, and tour action events update tripStatusEnum and redraw the buttons. Companion fields
 * hold state shared beyond this instance: the way-point adapter, which other code marks, and the
 * trip status, which decides the reach button's label. checkStatus also uses that status to redraw
 * the multi-customer markers on the map.
 */
package com.belvito.christianiataxidriver.ui.trip_start

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.database.entities.room_entities.TripLog
import com.belvito.christianiataxidriver.database.entities.room_entities.TripPointsItem
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.enums.TourEventsEnum
import com.belvito.christianiataxidriver.tour.TourStartedInfo
import com.belvito.christianiataxidriver.tour.TripStatusEnum
import com.belvito.christianiataxidriver.tour.newTour.TourType
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.tour.newTour.ToursActionsUtil
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.DistanceUpdateEventBusModel
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.MinPriceEventBusModel
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.RoundedPriceEventBusModel
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.TimeUpdatedEventBusModel
import com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog.CustomerStateEnum
import com.belvito.christianiataxidriver.ui.left_panel.TourAddressesWayPointsRecyclerViewAdapter
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.MultiPlacesUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.driver_app_utils.CurrencyUtil
import com.belvito.christianiataxidriver.util.places_util.PlacesUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The left panel while a tour runs: the meter (price, minimum price, time, distance, fare type),
 * the customer or street-pick addresses, the tour's way points, and the tour actions: reached /
 * customer picked, stop (which opens the payment screen on the right) and continue after a stop.
 * The meter values arrive as events from the app's own taximeter or from the Bluetooth meter.
 */
class TourStartedFragment : BaseFragment(R.layout.fragment_spot_pick_tour) {

    /**
     * Way points from the arguments, or empty when none were passed. The same list goes to the
     * way-point adapter and to the fare calculator screen.
     */
    private var tripPoints: ArrayList<TripPointsItem> = ArrayList()
    private var tourType: TourType? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString(ARGS_TRIP_POINTS)?.let {
            // The TypeToken gives Gson the generic list type. Gson returns null for JSON "null",
            // hence the fallback to an empty list.
            tripPoints = Gson().fromJson(it, object : TypeToken<ArrayList<TripPointsItem>>() {}.type) ?: ArrayList()
        }
        // A tour type passed in the arguments wins. Without one, the type stored in the saved tour
        // info is used.
        tourType = arguments?.getString(ARGS_TOUR_TYPE)?.let { Gson().fromJson(it, TourType::class.java) }
            ?: PrefsUtil.getPrefTourInfo()?.tourType
        loadData()
        addClicks()
        // the running tour's route, markers and navigation target on the map
        MultiPlacesUtil.updateMap()
    }

    override fun onStart() {
        super.onStart()
        // The check is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // A price posted before this panel was shown is picked up once.
        EventBus.getDefault().getStickyEvent(RoundedPriceEventBusModel::class.java)?.let { setPriceInView(it) }
    }

    override fun onStop() {
        super.onStop()
        // While stopped, the fragment gets no meter or tour events and misses them. Only the
        // sticky price is caught up in onStart.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The shared adapter is cleared so nothing updates rows of a destroyed view.
        // setTripPointsInView then does nothing until a new view sets it again.
        tourAddressesWayPointsRecyclerViewAdapter = null
    }

    private fun loadData() {
        // requireView works here because this runs only from onViewCreated.
        val view = requireView()
        val tourInfo = PrefsUtil.getPrefTourInfo()
        val booking: BookingOfferModel? = PrefsUtil.getBookingOffered()
        view.findViewById<TextView>(R.id.currencyText).text = CurrencyUtil.currency
        view.findViewById<TextView>(R.id.tvTourIdMeterScreen).text = PrefsUtil.getTourId().toString()
        view.findViewById<TextView>(R.id.tvFareTypeSpot).text = tourInfo?.fareType?.Name ?: ""
        // Prices are cut to whole numbers toward zero: 149.7 shows as "149". Missing tour info
        // shows 0.
        view.findViewById<TextView>(R.id.tvPriceSpot).text = (tourInfo?.METER_PRICE ?: 0.0).toLong().toString()
        view.findViewById<TextView>(R.id.tvMinPriceSpot).text = (tourInfo?.MIN_PRICE ?: 0.0).toLong().toString()
        // A missing or empty time both show as "00:00".
        view.findViewById<TextView>(R.id.tvTimeTourSpot).text = tourInfo?.currentTime?.ifEmpty { null } ?: "00:00"
        // Two decimals in the device's default locale. Example: 3.456 km shows as "3.46", or
        // "3,46" where the comma is the decimal sign.
        view.findViewById<TextView>(R.id.tvDistanceSpot).text = String.format("%.2f", TourStartedInfo.getDistanceInKm())

        // Cases: no booking shows the street-pick layout. A single-customer, non-street booking
        // shows the booking layout. A multi-customer booking shows the multi-customer list and its
        // action button.
        val streetPick = booking == null || TourUtils.isStreetPick(tourType)
        val multiCustomer = booking?.isMultiCustomer == true
        view.findViewById<LinearLayout>(R.id.llStreetPick).visibility = if (streetPick) View.VISIBLE else View.GONE
        view.findViewById<LinearLayout>(R.id.llBookingOfferedLayout).visibility =
            if (!streetPick && !multiCustomer) View.VISIBLE else View.GONE
        view.findViewById<LinearLayout>(R.id.layoutBookingMultiCustomer).visibility = if (multiCustomer) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.btnMultiCustomerAction).visibility = if (multiCustomer) View.VISIBLE else View.GONE

        if (streetPick) {
            // The first point is the pick-up. The drop is the last point, and only when there are
            // at least two points, so a single point leaves the drop empty.
            view.findViewById<TextView>(R.id.tvStreetPickPickAddress).text = tripPoints.firstOrNull()?.formattedAddress ?: ""
            view.findViewById<TextView>(R.id.tvStreetPickDropAddress).text =
                if (tripPoints.size > 1) tripPoints.last().formattedAddress else ""
        } else if (!multiCustomer) {
            // The !! holds because streetPick is false only when booking is non-null.
            val customer = booking!!.customerDetails.firstOrNull()
            view.findViewById<TextView>(R.id.tvCustomerName).text = customer?.customerName ?: ""
            view.findViewById<TextView>(R.id.tvPhoneNo).text = customer?.customerPhone ?: ""
            view.findViewById<TextView>(R.id.tvPickAddress).text = customer?.pickUpAddress ?: ""
            view.findViewById<TextView>(R.id.tvDropAddress).text = customer?.dropOffAddress ?: ""
            view.findViewById<TextView>(R.id.tvTripInfo).text = customer?.pickupDescription ?: ""
            view.findViewById<TextView>(R.id.tvTourMessageInfo).text = customer?.dropDescription ?: ""
        } else {
            view.findViewById<RecyclerView>(R.id.rvMultiCustomersDistinctList).apply {
                layoutManager = LinearLayoutManager(context)
                // Non-null for the same reason: multiCustomer is true only for a booking that
                // exists.
                adapter = MultiCustomersTourInfoAdapter(requireContext(), booking!!.customerDetails)
            }
        }

        // The adapter is stored in the companion so that trip-point responses and diversion events
        // can update the list shown here.
        tourAddressesWayPointsRecyclerViewAdapter = TourAddressesWayPointsRecyclerViewAdapter(tripPoints, requireContext())
        view.findViewById<RecyclerView>(R.id.rvListOfWayPoints).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = tourAddressesWayPointsRecyclerViewAdapter
        }
        showTourState()
    }

    /** Shows the buttons that fit the tour's state: reached / picked before the pick-up, stop while running, continue after a stop. */
    private fun showTourState() {
        val view = view ?: return
        // The tour counts as running unless the tour info says isTripStarted is false. No tour
        // info at all also counts as running.
        val running = PrefsUtil.getPrefTourInfo()?.isTripStarted != false
        // The customer counts as picked once the tour info holds any customerPicked value.
        val picked = PrefsUtil.getPrefTourInfo()?.customerPicked != null
        val booking = PrefsUtil.getBookingOffered()
        val reachPick = view.findViewById<TextView>(R.id.btnReachPick)
        // The reach/pick button appears only for a single-customer booking that is running and
        // whose customer is not yet picked.
        reachPick.visibility = if (booking != null && !booking.isMultiCustomer && !picked && running) View.VISIBLE else View.GONE
        // The label follows the shared status. After a Reached event it reads "customer picked",
        // otherwise "reached".
        reachPick.text = getString(if (tripStatusEnum == TripStatusEnum.Reached) R.string.customer_picked else R.string.reached)
        // Stop shows while running and continue shows while stopped, so exactly one of the two is
        // visible.
        view.findViewById<TextView>(R.id.btnStopTourSpot).visibility = if (running) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.btnContinueTrip).visibility = if (running) View.GONE else View.VISIBLE
    }

    /**
     * Builds the log sent with every tour action. The tour id is set only when non-zero, narrowed
     * from Long to Int. Vehicle position and zone are added only when known, otherwise TripLog
     * keeps its defaults.
     */
    private fun tripLog(): TripLog {
        val tripLog = TripLog()
        val tourId = PrefsUtil.getTourId()
        val vehicleLocation = PrefsUtil.getVehicleLocation()
        if (tourId != 0L) tripLog.tourId = tourId.toInt()
        if (vehicleLocation != null) {
            tripLog.vehLat = vehicleLocation.vehLat
            tripLog.vehLng = vehicleLocation.vehLong
            if (vehicleLocation.zoneId != null) tripLog.vehZoneId = vehicleLocation.zoneId
        }
        return tripLog
    }

    /** The customer is in: the pick-up, with the time and distance driven to it. */
    private fun pickUp() {
        val tourInfo = PrefsUtil.getPrefTourInfo()
        // The time falls back to "00:00" when empty. The distance goes as the Double's text, for
        // example "3.2".
        ToursActionsUtil.customerPicked(tourInfo?.currentTime?.ifEmpty { null } ?: "00:00", TourStartedInfo.getDistanceInKm().toString(), tripLog())
    }

    private fun addClicks() {
        val view = requireView()
        // One button does two steps. The first click reports a manual reach. Once
        // TOUR_MANUAL_REACHED sets the status to Reached, the next click logs a separate pick
        // event and picks the customer up.
        view.findViewById<TextView>(R.id.btnReachPick).setOnClickListener(object : ClickListener("", screenName, TapStreamEnums.TourStartedScreen.REACH_BTN_CLICK_ON_METER_SCREEN.name) {
            override fun onClickCallback(v: View?) {
                if (tripStatusEnum == TripStatusEnum.Reached) {
                    ClickListener.recordEvent("", screenName, TapStreamEnums.TourStartedScreen.PICK_BTN_CLICK_ON_METER_SCREEN.name)
                    pickUp()
                } else {
                    ToursActionsUtil.driverReached(tripLog().apply { isManualReach = true })
                }
            }
        })
        view.findViewById<TextView>(R.id.btnStopTourSpot).setOnClickListener(object : ClickListener("", screenName, TapStreamEnums.TourStartedScreen.TOUR_STOP_BTN_CLICKED.name) {
            override fun onClickCallback(v: View?) {
                // With the Bluetooth meter the tour ends on the meter, which then stops it here.
                if (TaxiMeterUtil.isAlberenMeterFlow()) {
                    DialogUtil.showEndTourDialog("End Tour on Meter, First")
                    return
                }
                ToursActionsUtil.stopTour(false, tripLog(), -1)
            }
        })
        view.findViewById<TextView>(R.id.btnContinueTrip).setOnClickListener(object : ClickListener("", screenName, TapStreamEnums.TourStartedScreen.RESUME_TOUR_BTN_CLICKED.name) {
            override fun onClickCallback(v: View?) {
                ToursActionsUtil.resumeTour()
            }
        })
        view.findViewById<TextView>(R.id.btnMultiCustomerAction).setOnClickListener(object : ClickListener("", screenName, TapStreamEnums.TourStartedScreen.BTN_MULTI_CUSTOMER_ACTION_BTN_METER_SCREEN.name) {
            override fun onClickCallback(v: View?) {
                // Without a right-panel redirection the click does nothing.
                rightPanelRedirection?.redirectToMultiCustomerActionsScreen()
            }
        })
        view.findViewById<LinearLayout>(R.id.btnAddEditWayPoint).setOnClickListener(object : ClickListener("", screenName, TapStreamEnums.TourStartedScreen.BTN_ADD_EDIT_WAY_POINT_ON_METER_SCREEN.name) {
            override fun onClickCallback(v: View?) {
                // Hands the fare calculator this fragment's current trip points.
                rightPanelRedirection?.redirectToFareCalculatorScreen(false, tripPoints)
            }
        })
    }

    /**
     * The MAIN thread mode delivers every handler here on the UI thread. Each handler skips the
     * update when the view is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setPriceInView(model: RoundedPriceEventBusModel) {
        // Cut to a whole number the same way as in loadData.
        view?.findViewById<TextView>(R.id.tvPriceSpot)?.text = model.price.toLong().toString()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setMinPriceInView(model: MinPriceEventBusModel) {
        view?.findViewById<TextView>(R.id.tvMinPriceSpot)?.text = model.minPrice.toLong().toString()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setTimeInView(model: TimeUpdatedEventBusModel) {
        view?.findViewById<TextView>(R.id.tvTimeTourSpot)?.text = model.time
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setDistanceInView(model: DistanceUpdateEventBusModel) {
        // Two decimals, the same format as loadData.
        view?.findViewById<TextView>(R.id.tvDistanceSpot)?.text = String.format("%.2f", model.distance)
    }

    /** The tour's way points after a stop was added on the way (ToursActionsUtil.continueTripAfterDiversion posts them). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setTripPointsInView(points: List<TripPointsItem>) {
        // Ignored when no adapter is bound, which is the case after onDestroyView.
        tourAddressesWayPointsRecyclerViewAdapter?.addPointsDuringDiversion(points)
    }

    /**
     * Maps each tour action to a trip status. The status lives in the companion, so it outlasts
     * this fragment instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tourAction(action: TourActionEventBusModelEnum) {
        when (action) {
            TourActionEventBusModelEnum.TOUR_MANUAL_REACHED -> tripStatusEnum = TripStatusEnum.Reached
            TourActionEventBusModelEnum.TOUR_CUSTOMER_PICKED -> tripStatusEnum = TripStatusEnum.CustomerPicked
            TourActionEventBusModelEnum.TOUR_STOPPED -> tripStatusEnum = TripStatusEnum.Stop
            TourActionEventBusModelEnum.TOUR_RESUMED -> tripStatusEnum = TripStatusEnum.Resumed
            TourActionEventBusModelEnum.BOOKING_TOUR_STARTED_SUCCESS -> tripStatusEnum = TripStatusEnum.Start
        }
        showTourState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tourEvent(event: TourEventsEnum) {
        // the Bluetooth meter's hire takes the customer in
        if (event == TourEventsEnum.CUSTOMER_PICKED) { tripStatusEnum = TripStatusEnum.CustomerPicked; pickUp() }
        // Buttons are redrawn for every tour event, not only for a pick-up.
        showTourState()
    }

    companion object {
        private const val ARGS_TRIP_POINTS = "ARGS_TRIP_POINTS"
        private const val ARGS_TOUR_TYPE = "ARGS_TOUR_TYPE"

        /** The way points of the running tour; trip-point reached responses mark them here. */
        var tourAddressesWayPointsRecyclerViewAdapter: TourAddressesWayPointsRecyclerViewAdapter? = null
        /**
         * Starts at NotStart. checkStatus moves it to Start, tourAction and tourEvent move it on,
         * and showTourState reads it.
         */
        var tripStatusEnum: TripStatusEnum = TripStatusEnum.NotStart
        /** True while the tour was resumed (from an earlier attempt or after a stop), so start messages are not shown again. */
        var tripResumed = false
        /**
         * A read-only view of tripResumed.
         */
        val isTripResumed: Boolean get() = tripResumed
        var timingAlreadyRunning = false

        /**
         * A null list or tour type is left out of the bundle. The fragment then uses an empty list
         * and the tour type from the saved tour info.
         */
        fun getInstance(tripPointsItem: List<TripPointsItem>?, tourType: TourType?): TourStartedFragment {
            val bundle = Bundle()
            tripPointsItem?.let { bundle.putString(ARGS_TRIP_POINTS, Gson().toJson(it)) }
            tourType?.let { bundle.putString(ARGS_TOUR_TYPE, Gson().toJson(it)) }
            return TourStartedFragment().apply { arguments = bundle }
        }

        /**
         * For a multi-customer booking: puts a pick-up marker for each customer still to be picked
         * and a drop-off marker for each one on board, replacing the earlier markers.
         */
        fun checkStatus(booking: BookingOfferModel, currentLatLng: LatLng) {
            // With no map yet, nothing changes and the old markers stay.
            val map = HomeActivity.map ?: return
            // The previous markers are removed first, so each call shows only the current state.
            PlacesUtil.nissyMarkers?.forEach { it.remove() }
            val markers = ArrayList<com.google.android.gms.maps.model.Marker>()
            for (customer in booking.customerDetails) {
                when (customer.customerStateEnum) {
                    // A picked customer gets a drop pin, but only when both drop coordinates are
                    // known.
                    CustomerStateEnum.PICKED -> if (customer.dropOffLat != null && customer.dropOffLng != null)
                        markers.add(PlacesUtil.addMarker(map, LatLng(customer.dropOffLat, customer.dropOffLng), R.drawable.drop_map_pin))
                    // Dropped and no-show customers get no marker.
                    CustomerStateEnum.DROPPED, CustomerStateEnum.NO_SHOW -> {}
                    else -> if (customer.pickUpLat != null && customer.pickUpLng != null)
                        // Every other state counts as still waiting and gets a pick-up pin when
                        // both pick-up coordinates are known.
                        markers.add(PlacesUtil.addMarker(map, LatLng(customer.pickUpLat, customer.pickUpLng), R.drawable.pick_map_pin))
                }
            }
            // The new list is kept so the next call can remove these markers.
            PlacesUtil.nissyMarkers = markers
            // Only the first move out of NotStart happens here. Any later status is left as it is.
            if (tripStatusEnum == TripStatusEnum.NotStart) tripStatusEnum = TripStatusEnum.Start
        }
    }
}
