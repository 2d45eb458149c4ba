/*
 * Lets the driver build a list of pickup and drop points, get a fare estimate from the server, and
 * start a fixed-price tour or continue a diverted trip at that price. The companion factories
 * store the current location and an optional point list as Gson JSON in the arguments.
 * onViewCreated rebuilds the editable point list from them and wires the buttons. Calculating
 * fills responseModel and swaps the form for the estimate panel; editing or reordering points
 * swaps it back. Starting checks any typed amount against the driver's percentage limits, hands
 * off to the tour or diversion utilities, then leaves the screen.
 */
package com.belvito.christianiataxidriver.ui.Fare_Calculator

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.adapters.FCSeatingCapacityAdapter
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.database.daos.custom_daos.CFareDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CSeatingCapacityDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CTripLogDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CTripPointsDao
import com.belvito.christianiataxidriver.database.entities.room_entities.CalculateFareResponseModel
import com.belvito.christianiataxidriver.database.entities.room_entities.Extra
import com.belvito.christianiataxidriver.database.entities.room_entities.TripPointsItem
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStart
import com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation
import com.belvito.christianiataxidriver.enums.PointType
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.FareManager
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.models.Driver
import com.belvito.christianiataxidriver.models.Location
import com.belvito.christianiataxidriver.models.requestModels.CalculateFareRequestModel
import com.belvito.christianiataxidriver.models.requestModels.PickupDropPoint
import com.belvito.christianiataxidriver.models.requestModels.TripAfterDiversionRequestModel
import com.belvito.christianiataxidriver.tour.newTour.TourBuilder
import com.belvito.christianiataxidriver.tour.newTour.TourEnums
import com.belvito.christianiataxidriver.tour.newTour.ToursActionsUtil
import com.belvito.christianiataxidriver.util.AnimUtil
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.DataTypeConversionUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.FareCalculatorUtil
import com.belvito.christianiataxidriver.util.MultiPlacesUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import com.belvito.christianiataxidriver.util.driver_app_utils.CurrencyUtil
import com.belvito.christianiataxidriver.util.places_util.PlacesUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cz.msebera.android.httpclient.Header
import hk.ids.gws.android.sclick.SClick
import timber.log.Timber
import kotlin.math.abs

/**
 * The ItemTouchHelper attached in onViewCreated is built with this fragment as its
 * CallbackItemTouch, so drag moves arrive in itemTouchOnMove.
 */
class FareCalculatorFragment : BaseFragment(R.layout.fragment_fare_calculator), CallbackItemTouch {

    /**
     * Both factories put the location and list into the arguments as JSON strings, because Bundle
     * cannot hold these objects directly; onViewCreated reads them back with Gson.
     */
    companion object {
        private const val LIST_OF_LOCATIONS_BUNDLE_KEY = "listOfLocationsBundleKey"
        private const val CURRENT_LOCATION_BUNDLE_KEY = "currentLocationBundleKey"

        var TAG: String = FareCalculatorFragment::class.java.simpleName

        /**
         * Used when there is no list of points yet, so the screen opens with the current location
         * as pickup and one empty drop slot. A null location is stored as the JSON text "null",
         * which parses back to null and leaves the pickup item with no address or coordinates.
         */
        fun getInstance(context: Context, currentLocation: Location?): FareCalculatorFragment {
            val fareCalculatorFragment = FareCalculatorFragment()
            val bundle = Bundle()
            // The lookup runs only when the location exists and its address is blank; it relies on
            // latitude and longitude being set, since both are forced non-null here.
            if (currentLocation?.formattedAddress?.isBlank() == true) {
                currentLocation!!.formattedAddress = PlacesUtil.getAddressFromLatLong(
                    context,
                    currentLocation.latitude!!,
                    currentLocation.longitude!!
                )
            }
            bundle.putString(
                CURRENT_LOCATION_BUNDLE_KEY,
                Gson().toJson(currentLocation)
            )
            fareCalculatorFragment.arguments = bundle
            return fareCalculatorFragment
        }

        /**
         * Used when the screen must show an existing route. onViewCreated uses the list in place
         * of the empty drop slot only when it has more than one point.
         */
        fun getInstance(
            context: Context,
            currentLocation: Location,
            list: List<TripPointsItem>
        ): FareCalculatorFragment {
            val fareCalculatorFragment = FareCalculatorFragment()
            val bundle = Bundle()
            // Unlike the other factory, this check is isEmpty, so an address made only of spaces
            // is kept as it is.
            if (currentLocation.formattedAddress.isEmpty()) {
                currentLocation.formattedAddress = PlacesUtil.getAddressFromLatLong(
                    context,
                    currentLocation.latitude!!,
                    currentLocation.longitude!!
                )
            }
            bundle.putString(
                CURRENT_LOCATION_BUNDLE_KEY,
                Gson().toJson(currentLocation)
            )
            bundle.putString(
                LIST_OF_LOCATIONS_BUNDLE_KEY,
                Gson().toJson(list)
            )
            fareCalculatorFragment.arguments = bundle
            return fareCalculatorFragment
        }
    }

    /**
     * Read from preferences on first access only, so later changes to the stored driver are not
     * seen through this property. The validation and start code read the driver from preferences
     * again.
     */
    val driver: Driver by lazy { PrefsUtil.getDriverObject() }
    /**
     * Holds the working order of points, with the pickup at index 0. It is handed to the way-point
     * adapter, and every change here is followed by a notify call on that adapter.
     */
    private val addressUpdateModels = ArrayList<TripPointsItem>()

    private var adapter: WayPointsRecyclerViewAdapter? = null
    private var seatingCapacityAdapter: FCSeatingCapacityAdapter? = null
    /**
     * Set only by a successful calculate response. Until then it stays null and the start path
     * falls back to zero fares and empty addresses.
     */
    var responseModel: CalculateFareResponseModel? = null
    var tripPoints: List<TripPointsItem>? = null
    /**
     * Loaded once, when the fragment is constructed. The calculate button uses its first point's
     * id as the pickup id on a started trip.
     */
    var dbTripPoints: List<TripPointsItem>? = CTripPointsDao.getTripPointsByTourId(PrefsUtil.getTourId())

    lateinit var animation: Animation
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cleared because the fragment instance, and this list, can outlive its view; without it a
        // recreated view would append to the old points.
        addressUpdateModels.clear()

        val layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.seatingCapacityList).layoutManager = layoutManager
        seatingCapacityAdapter = FCSeatingCapacityAdapter(activity, CSeatingCapacityDao.getAllSeatingCapacity(), this)
        requireView().findViewById<RecyclerView>(R.id.seatingCapacityList).adapter = seatingCapacityAdapter

        animation = AnimationUtils.loadAnimation(context, R.animator.button_anim)

        // set start location
        val location = Gson().fromJson(
            requireArguments().getString(CURRENT_LOCATION_BUNDLE_KEY, ""),
            Location::class.java
        )
        val tripPointsItem = TripPointsItem()
        if (location != null) {
            tripPointsItem.formattedAddress = location.formattedAddress
            tripPointsItem.latitude = location.latitude
            tripPointsItem.longitude = location.longitude
        }

        // On a trip already under way the current location is not used as pickup. The passed-in
        // list then supplies index 0, which the move and calculate code treat as the pickup.
        if (PrefsUtil.getPrefTourInfo()?.isTripStarted != true) {
            addressUpdateModels.add(tripPointsItem)
        }

        // The TypeToken keeps the generic List<TripPointsItem> type for Gson. A missing key gives
        // "", which Gson parses to null, so tripPoints becomes null and the else branch runs.
        val type = object : TypeToken<List<TripPointsItem>>() {}.type
        tripPoints = Gson().fromJson(
            requireArguments().getString(LIST_OF_LOCATIONS_BUNDLE_KEY, ""),
            type
        )
        // Example: a list of three points is shown as it is, and seating capacity is hidden. With
        // no list, or a single point, one empty TripPointsItem is added as the drop slot and the
        // seating capacity choice is shown.
        if ((tripPoints?.size ?: 0) > 1) {
            addressUpdateModels.addAll(tripPoints!!)
            requireView().findViewById<RecyclerView>(R.id.seatingCapacityList).visibility = View.GONE
        } else {
            addressUpdateModels.add(TripPointsItem())
            requireView().findViewById<RecyclerView>(R.id.seatingCapacityList).visibility = View.VISIBLE
        }
        adapter = WayPointsRecyclerViewAdapter(context, this, addressUpdateModels)
        requireView().findViewById<RecyclerView>(R.id.wayPointsList).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.wayPointsList).adapter = adapter

        //we will load Spot Fares here
        loadSpotFares()

        // Must run after the adapter is set, so drag gestures act on the way-point list that is
        // already filled.
        ItemTouchHelper(MyItemTouchHelper(this)).attachToRecyclerView(requireView().findViewById(R.id.wayPointsList))

        clickActions()
    }

    override fun onResume() {
        super.onResume()
        // The root is hidden in onStop and shown again here, so the layout is invisible whenever
        // the fragment is not in the foreground.
        requireView().findViewById<RelativeLayout>(R.id.fareCalculatorRoot).visibility = View.VISIBLE
    }

    override fun onStop() {
        super.onStop()
        requireView().findViewById<RelativeLayout>(R.id.fareCalculatorRoot).visibility = View.GONE
    }

    /**
     * Index 0 is the pickup and cannot be moved to or from. Points already reached cannot move
     * either. Both cases show a snackbar and leave the list alone. tripPoints is pointed at the
     * adapter's items only so it can check the reached flags.
     */
    override fun itemTouchOnMove(oldPosition: Int, newPosition: Int) {
        tripPoints = null
        tripPoints = adapter?.items

        if (oldPosition == 0 || newPosition == 0) {
            SnackbarUtil.displaySnackbar(
                activity,
                HomeActivity.Companion.view,
                getString(R.string.restrict_pick_move)
            )
        } else if (tripPoints?.get(oldPosition)!!.isIsReached || tripPoints?.get(
                newPosition
            )!!.isIsReached
        ) {
            SnackbarUtil.displaySnackbar(
                activity,
                HomeActivity.Companion.view,
                getString(R.string.restrict_reached_point_move)
            )
        } else {
            try {
                // removeAt returns the moved item and it is inserted at the new index. Example:
                // moving from 3 to 1 turns [P, A, B, C] into [P, C, A, B].
                addressUpdateModels.add(newPosition, addressUpdateModels.removeAt(oldPosition))
                // Clears the stored point ids at both swapped indices, so these points are not
                // matched to their earlier saved points.
                addressUpdateModels[oldPosition].tripPointsId = 0L
                addressUpdateModels[newPosition].tripPointsId = 0L
                adapter?.notifyItemMoved(oldPosition, newPosition)
                // The estimate was worked out for the old order, so the form is shown again to
                // force a new calculation.
                hideEstimatedFareLayout()
            } catch (e: Exception) {
                // A bad index, for example from the forced get on tripPoints, ends up here and the
                // move is dropped.
                ErrorLogUtil.logException(e)
            }
        }
    }

    private fun clickActions() { requireView().findViewById<ImageView>(R.id.backArrowFareCalculator)
            .setOnClickListener(object : ClickListener(
                        "",
                        this@FareCalculatorFragment.getClassName(),
                        TapStreamEnums.GlobalEventsEnum.BACK_ARROW_CLICKED.name) {
                override fun onClickCallback(view: View?) {
                    // When this fragment is the only entry left on the back stack, popping would
                    // empty the container, so control passes to rightPanelRedirection instead.
                    // startTourCalculationOnclick also leaves the screen by clicking this arrow.
                    if ((activity?.supportFragmentManager?.backStackEntryCount ?: 0) > 1) {
                        activity?.supportFragmentManager?.popBackStackImmediate()
                    } else {
                        rightPanelRedirection?.redirectToZoneAndMaps(null)
                    }
                }
            })

        requireView().findViewById<Button>(R.id.btnAddWayPoint)
            .setOnClickListener(object : ClickListener(
                        "",
                        this@FareCalculatorFragment.getClassName(),
                        TapStreamEnums.FareCalculatorScreen.BTN_ADD_WAY_POINT.name) {
                override fun onClickCallback(view: View?) {
                    // Any change to the points makes the shown estimate stale, so the form comes
                    // back before the new empty point is appended at the end.
                    hideEstimatedFareLayout()
                    addressUpdateModels.add(TripPointsItem())
                    adapter?.notifyItemInserted(addressUpdateModels.size - 1)
                }
            })

        requireView().findViewById<Button>(R.id.btnCalculateFare)
            .setOnClickListener(object : ClickListener(
                        "",
                        this@FareCalculatorFragment.getClassName(),
                        TapStreamEnums.FareCalculatorScreen.BTN_CALCULATE_FARE.name) {
                override fun onClickCallback(view: View?) {
                    requireView().findViewById<Button>(R.id.btnCalculateFare)?.startAnimation(animation)

                    // At least a pickup and one drop are needed. With fewer, the dialog is shown
                    // and an empty drop slot is appended for the driver to fill.
                    if (adapter?.items == null || adapter?.items!!.size < 2) {
                        DialogUtil.showDialog(
                            AppUtils.getRunningActivity()!!,
                            "Drop address can't be empty",
                            null, true, true, false, null
                        )
                        addressUpdateModels.add(TripPointsItem())
                        adapter?.notifyItemInserted(addressUpdateModels.size - 1)
                    } else {
                        val pickUpPointAddress = addressUpdateModels[0].formattedAddress

                        val requestModel = CalculateFareRequestModel()
                        // Forced non-null: the seating capacity adapter must have a selection
                        // before calculating, or this line throws.
                        requestModel.seatingCapacityId = seatingCapacityAdapter?.seatingCapacity?.vId?.toInt()!!

                        // if active trip id exists on DB
                        val tripLogs = CTripLogDao.getTripLogsByIsCurrentAndId()
                        var pointType = PointType.PICK_UP
                        // A current trip log means a trip is already running, so its tourId is
                        // sent with the request.
                        if (tripLogs != null && tripLogs.size > 0) {
                            pointType = PointType.DIVERSION
                            requestModel.tourId = tripLogs[0].tourId!!
                        }

                        var pickupPointId: Int? = 0
                        // if pickup id exists on DB and is on-trip drive this time
                        if (dbTripPoints?.size!! > 0 && PrefsUtil.getPrefTourInfo()?.isTripStarted == true) {
                            pickupPointId = dbTripPoints!![0].tripPointsId?.toInt()
                        }
                        requestModel.pickupPoint = PickupDropPoint(
                            pickupPointId,
                            pickUpPointAddress,
                            0,
                            1,
                            addressUpdateModels[0].latitude,
                            addressUpdateModels[0].longitude
                        )
                        requestModel.setIsOptimizeRoute(false)

                        // The request sends the pickup separately, so the copy drops index 0 and
                        // keeps only the drops. The copy holds the same item objects the adapter
                        // shows, so the sequence numbers set below also change those items.
                        val tempPointList = ArrayList<TripPointsItem>()
                        tempPointList.addAll(adapter?.items!!)
                        tempPointList.removeAt(0)

                        // number the points still to be reached and drop the reached ones
                        var sequence = 1
                        // Example: drops [A reached, B, C] become [B=1, C=2]. Reached points are
                        // removed and the rest are numbered from 1 in list order.
                        val iterator = tempPointList.iterator()
                        while (iterator.hasNext()) {
                            val tripPoint = iterator.next()
                            if (!tripPoint.isIsReached) {
                                tripPoint.sequenceNumber = sequence
                                sequence++
                            } else {
                                iterator.remove()
                            }
                        }
                        requestModel.setMultipleDelivery(tempPointList)
                        // loadSpotFares gives each radio button the fare type id as its view id,
                        // so the checked id is the fare type id. RadioGroup returns -1 when
                        // nothing is checked.
                        requestModel.fareTypeId = requireView().findViewById<RadioGroup>(R.id.fareTypeRadioGroup).checkedRadioButtonId
                        val progressDialog = CommonUtil.getProgressDialog()

                        FareManager().calulateFare(requestModel, object :
                            IRestResponse() {
                            override fun onStart() {
                                progressDialog?.show()
                            }

                            override fun onSuccess(
                                statusCode: Int,
                                headers: Array<Header>?,
                                bytes: ByteArray?
                            ) {
                                // The dialog is closed before parsing, so it closes even if
                                // parsing throws below.
                                CommonUtil.hideProgressDialog(progressDialog)
                                try {
                                    val s = String(bytes!!, Charsets.UTF_8)
                                    Timber.tag("RESPONSE").e("Response: %s", s)

                                    responseModel = Gson().fromJson(
                                        s,
                                        CalculateFareResponseModel::class.java
                                    )
                                    val prefTourInfo = PrefsUtil.getPrefTourInfo()
                                    // The estimate id is saved into the tour info preferences,
                                    // with 0 when the response has none. Saving is skipped if no
                                    // tour info is stored.
                                    prefTourInfo?.fareEstimatedId = responseModel?.fareEstimateId ?: 0L
                                    PrefsUtil.savePrefTourInfo(prefTourInfo)
                                    // The chosen seating capacity is copied onto the response, so
                                    // the start code can preset it from responseModel alone.
                                    responseModel?.seatingCapacityId = requestModel.seatingCapacityId.toLong()
                                    showEstimatedFareLayout()
                                    // Distance and duration are cut to whole numbers, not rounded.
                                    // Example: 12.8 km shows as "12 km".
                                    requireView().findViewById<TextView>(R.id.tv_distance_calculator).text =
                                        String.format("%s km", responseModel?.distance?.toInt() ?: 0)
                                    requireView().findViewById<TextView>(R.id.tv_time_calculator).text =
                                        String.format("%s min", responseModel?.duration?.toInt() ?: 0)
                                    requireView().findViewById<TextView>(R.id.tv_fare_calculator).text =
                                        String.format(
                                            "%s " + CurrencyUtil.currency,
                                            getTotalFare(responseModel).toInt()
                                        )
                                    // Prefilled with fare plus extras. Example: fare 120.0 with
                                    // extras 15.5 and 4.5 gives 140. When the driver starts
                                    // without editing, this total is treated as an overridden
                                    // amount and checked against the limits.
                                    requireView().findViewById<TextInputEditText>(R.id.et_amount)?.setText(
                                        Editable.Factory.getInstance().newEditable(
                                            String.format(
                                                "%s",
                                                getTotalFare(responseModel).toInt()
                                            )
                                        )
                                    )
                                    // In the Alberen meter flow the amount field is hidden, since
                                    // the start button is hidden there as well.
                                    if (TaxiMeterUtil.isAlberenMeterFlow()) {
                                        requireView().findViewById<TextInputLayout>(R.id.etAmountLayout)?.visibility =
                                            View.GONE
                                    }

                                    // Posting waits until the newly shown estimate panel has been
                                    // laid out, so the scroll reaches its real bottom.
                                    requireView().findViewById<ScrollView>(R.id.fareCalculatorScrollView)
                                        .post {
                                            requireView().findViewById<ScrollView>(R.id.fareCalculatorScrollView)
                                                .smoothScrollTo(
                                                    0, requireView().findViewById<ScrollView>(R.id.fareCalculatorScrollView).getBottom()
                                                )
                                        }
                                } catch (ex: Exception) {
                                    ErrorLogUtil.logException(ex)
                                }
                            }

                            override fun onFailure(
                                statusCode: Int,
                                headers: Array<Header>?,
                                bytes: ByteArray?,
                                throwable: Throwable?
                            ) {
                                // On failure only the dialog is closed. The form stays visible and
                                // responseModel keeps its earlier value.
                                CommonUtil.hideProgressDialog(progressDialog)
                            }
                        })
                    }
                }
            })

        //On Amount Input click
        requireView().findViewById<TextInputEditText>(R.id.et_amount)
            ?.setOnTouchListener { v, event ->
                if (requireView().findViewById<TextInputLayout>(R.id.etAmountLayout).error != null) {
                    // A limit error set by isOverriddenPriceOkay is removed as soon as the driver
                    // touches the field again.
                    requireView().findViewById<TextInputLayout>(R.id.etAmountLayout).error = null
                }
                // Returning false lets the field handle the touch as usual for focus and the
                // cursor.
                false
            }


        requireView().findViewById<Button>(R.id.btn_start_tour_calculation)
            .setOnClickListener(object : ClickListener(
                        "",
                        this@FareCalculatorFragment.getClassName(),
                        TapStreamEnums.FareCalculatorScreen.BTN_START_TOUR_ON_CALCULATED_PRICE.name) {
                override fun onClickCallback(view: View?) {
                    AnimUtil.animateEaseInOut(requireView().findViewById(R.id.btn_start_tour_calculation))

                    // An empty field selects the non-override path in startTourCalculationOnclick;
                    // any text is validated as an overridden amount.
                    val etAmountInString = requireView().findViewById<TextInputEditText>(R.id.et_amount)?.text.toString()
                    startTourCalculationOnclick(etAmountInString, responseModel)
                }
            })

        // the start button is hidden in the Alberen meter flow
        if (TaxiMeterUtil.isAlberenMeterFlow()) {
            requireView().findViewById<Button>(R.id.btn_start_tour_calculation).visibility =
                View.GONE
        } else {
            requireView().findViewById<Button>(R.id.btn_start_tour_calculation).visibility =
                View.VISIBLE
        }
    }

    /**
     * Null-safe: a null response gives 0.0. The sum is fare plus every extra's amount.
     */
    fun getTotalFare(calculateFareResponseModel: CalculateFareResponseModel?): Double {
        var totalFare = 0.0
        totalFare += getFareAmount(calculateFareResponseModel)
        totalFare += getExtrasAmountInEstimate(calculateFareResponseModel)
        return totalFare
    }

    private fun getFareAmount(calculateFareResponseModel: CalculateFareResponseModel?): Double {
        return calculateFareResponseModel?.fare?:0.0
    }

    private fun getExtrasAmountInEstimate(calculateFareResponseModel: CalculateFareResponseModel?): Double {
        var extraAmount = 0.0
        for (extra: Extra in calculateFareResponseModel?.extrasList ?: ArrayList()) {
            extraAmount += extra.amount
        }
        return extraAmount
    }

    /**
     * The entered amount includes extras, so the extras are subtracted before comparing with the
     * base fare. Example: fare 100, upper limit 20, lower limit 10 gives an allowed range of 90 to
     * 120. Entering 135 with extras of 10 gives 125, which is rejected. The field is reset to
     * "110.0" with the error "Fare Can't Be Greater than 120".
     */
    private fun isOverriddenPriceOkay(
        strOverriddenPrice: String,
        calculateFareResponseModel: CalculateFareResponseModel?
    ): Boolean {
        val mainFare = getFareAmount(calculateFareResponseModel)
        val overriddenPrice =
            DataTypeConversionUtil.stringToDouble(strOverriddenPrice) - getExtrasAmountInEstimate(
                calculateFareResponseModel
            )

        val driver = PrefsUtil.getDriverObject()

        val upperPrice =
            mainFare + (driver.config.overridePriceUpperLimit * mainFare / 100)
        val lowerPrice =
            mainFare - (driver.config.overridePriceLowerLimit * mainFare / 100)
        val totalFare = getTotalFare(calculateFareResponseModel)

        // Absolute values are compared, so a negative entry is judged by its size. On a rejection
        // the field is reset to the total and an error is shown on the layout.
        if (abs(overriddenPrice) < abs(lowerPrice)) {
            requireView().findViewById<TextInputEditText>(R.id.et_amount)?.setText(totalFare.toString())
            requireView().findViewById<TextInputLayout>(R.id.etAmountLayout).error =
                "Fare Can't Be Less than " + lowerPrice.toLong()
            return false
        } else if (abs(overriddenPrice) > abs(upperPrice)) {
            requireView().findViewById<TextInputEditText>(R.id.et_amount)?.setText(totalFare.toString())
            requireView().findViewById<TextInputLayout>(R.id.etAmountLayout).error =
                "Fare Can't Be Greater than " + upperPrice.toLong()
            return false
        }

        return true
    }

    private fun startTourCalculationOnclick(etAmountInString: String, calculateFareResponseModel: CalculateFareResponseModel?) {
        // Returns at once when SClick.check is false for this key, so nothing below runs.
        if (!SClick.check("sclick:button-click")) {
            return
        }
        // Only a non-empty amount is checked. A rejected amount stops the start, and the screen
        // stays open with the error shown.
        if (etAmountInString.isNotEmpty() && !isOverriddenPriceOkay(etAmountInString, calculateFareResponseModel)) {
            return
        }

        val vehicleLocation: VehicleLocation? = PrefsUtil.getVehicleLocation()
        val driver = PrefsUtil.getDriverObject()
        val tripStart = TripStart()

        tripStart.fareEstimateId = calculateFareResponseModel?.fareEstimateId?:0L

        if (vehicleLocation != null) {
            tripStart.driverId = driver.driverId
            tripStart.vehicleId = driver.vehicleId
            tripStart.vehLat = vehicleLocation.vehLat
            tripStart.vehLng = vehicleLocation.vehLong
            tripStart.pickAddress = calculateFareResponseModel?.tripPoints?.get(0)?.formattedAddress?:""

            /** Get the Drop Address value */
            val index = if (((calculateFareResponseModel?.tripPoints?.size ?: 0) - 1) == -1) 0 else ((calculateFareResponseModel?.tripPoints?.size ?: 0) - 1)
            tripStart.dropAddress = calculateFareResponseModel?.tripPoints?.get(index)?.formattedAddress
            if (vehicleLocation.zoneId != null) {
                tripStart.vehZoneId = vehicleLocation.zoneId
                tripStart.pickZoneId = vehicleLocation.zoneId
            }
        }
        tripStart.tripStartKM = 0.0
        if (driver != null) {
            tripStart.vehicleTypeId = driver.vehicleTypeId
            tripStart.shiftId = driver.shiftId
        }

        // The tour starts only when both the driver and the vehicle location are known. Otherwise
        // the code falls through to the back click and nothing is started.
        if (driver != null && vehicleLocation != null) {
            if (etAmountInString.isNotEmpty()) {
                //override price flow
                tripStart.estimatedKM = (calculateFareResponseModel?.distance ?: 0.0).toString()
                tripStart.estimatedPrice = (calculateFareResponseModel?.fare ?: 0.0).toString()
                tripStart.estimatedTime = (calculateFareResponseModel?.duration ?: 0.0).toString()

                // The fixed price excludes extras. Example: entered 140 with extras of 20 gives
                // 120.
                val etAmount = DataTypeConversionUtil.stringToDouble(etAmountInString) - getExtrasAmountInEstimate(calculateFareResponseModel)
                tripStart.overriddenPrice = etAmount

                val minPrice = (calculateFareResponseModel?.minPrice?: 0.0)
                // The stored minimum is the smaller of the overridden price and the estimate's
                // minPrice. Example: overridden 80 against minPrice 95 stores 80.
                val finalMinPrice = if (etAmount < minPrice) etAmount else minPrice

                PrefsUtil.saveFCMinPrice(finalMinPrice)

                // On a trip already under way the new price goes to the diversion call instead of
                // building a new tour. The amount sent there is the entered figure including
                // extras, with negative values raised to 0.0.
                if (PrefsUtil.getPrefTourInfo()?.isTripStarted == true) {

                    ToursActionsUtil.continueTripAfterDiversion(
                        TripAfterDiversionRequestModel(
                            PrefsUtil.getTourId().toInt(),
                            (calculateFareResponseModel?.fareEstimateId
                                ?: 0L).toInt(),
                            if (etAmountInString.toDouble() < 0.0) 0.0 else etAmountInString.toDouble()
                        ), calculateFareResponseModel, etAmount
                    )
                } else {
                    // A new street-pick, single-customer tour is started at the overridden price.
                    // It uses the fare type still checked in the radio group and the seating
                    // capacity saved on the response.
                    TourBuilder.init()
                        .setCalculateFareResponseModelInTourBuild(
                            calculateFareResponseModel
                        )
                        .setFixedPrice(etAmount)
                        .presetSeatingCapacity(CSeatingCapacityDao.getSeatingCapacityById(calculateFareResponseModel?.seatingCapacityId)?.value)
                        .setFareType(requireView().findViewById<RadioGroup>(R.id.fareTypeRadioGroup).checkedRadioButtonId)
                        .start(
                            TourEnums.TourPriceType.FIXED_PRICE,
                            TourEnums.TourSourceType.STREET_PICK,
                            TourEnums.TourCustomerType.SINGLE_CUSTOMER
                        )
                }
            } else {
                //would be a non-overriden journey
                tripStart.estimatedKM = (calculateFareResponseModel?.distance ?: 0.0).toString()
                // Without an override, the base fare without extras becomes the fixed price and
                // the estimate's minPrice is stored unchanged.
                tripStart.estimatedPrice = (calculateFareResponseModel?.fare ?: 0.0).toString()
                tripStart.estimatedTime = (calculateFareResponseModel?.duration ?: 0.0).toString()


                PrefsUtil.saveFCMinPrice((calculateFareResponseModel?.minPrice?: 0.0))

                if (PrefsUtil.getPrefTourInfo()?.isTripStarted == true) {
                    ToursActionsUtil.continueTripAfterDiversion(
                        TripAfterDiversionRequestModel(
                            PrefsUtil.getTourId().toInt(),
                            (calculateFareResponseModel?.fareEstimateId?:0L).toInt()
                        ), calculateFareResponseModel, calculateFareResponseModel?.fare?:0.0
                    )
                } else{
                    TourBuilder.init()
                        .setCalculateFareResponseModelInTourBuild(
                            calculateFareResponseModel
                        )
                        .setFixedPrice(calculateFareResponseModel?.fare?:0.0)
                        .setFareType(requireView().findViewById<RadioGroup>(R.id.fareTypeRadioGroup).checkedRadioButtonId)
                        .presetSeatingCapacity(CSeatingCapacityDao.getSeatingCapacityById(calculateFareResponseModel?.seatingCapacityId)?.value)
                        .start(
                            TourEnums.TourPriceType.FIXED_PRICE,
                            TourEnums.TourSourceType.STREET_PICK,
                            TourEnums.TourCustomerType.SINGLE_CUSTOMER
                        )
                }
            }
            //save Fare Calculated Final Paths
            FareCalculatorUtil.setToAddressWithPath(calculateFareResponseModel)

            //show Multiple places info/ navigation button
            MultiPlacesUtil.showNavigationButton(calculateFareResponseModel)
        }

        // Clicking the back arrow leaves this screen through the same back stack logic. It runs
        // even when no tour was started.
        requireView().findViewById<ImageView>(R.id.backArrowFareCalculator)?.performClick()
    }

    /**
     * Guarded by the calculate button's state, so calling it when the form is already shown
     * changes nothing. The point-editing actions call it freely for this reason.
     */
    fun hideEstimatedFareLayout() {
        if (requireView().findViewById<Button>(R.id.btnCalculateFare).visibility == View.GONE) {
            requireView().findViewById<Button>(R.id.btnCalculateFare).visibility = View.VISIBLE
            requireView().findViewById<RadioGroup>(R.id.fareTypeRadioGroup).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.fare_estimate_container).visibility =
                View.GONE
        }
    }

    /**
     * The reverse of hideEstimatedFareLayout with the same guard. It hides the calculate button
     * and fare types while the estimate panel is shown.
     */
    fun showEstimatedFareLayout() {
        if (requireView().findViewById<Button>(R.id.btnCalculateFare).visibility == View.VISIBLE) {
            requireView().findViewById<Button>(R.id.btnCalculateFare).visibility = View.GONE
            requireView().findViewById<RadioGroup>(R.id.fareTypeRadioGroup).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.fare_estimate_container).visibility =
                View.VISIBLE
        }
    }

    private fun loadSpotFares() {
        // fareCounter only grows outside the Alberen meter flow, where it marks the first fare
        // type as the default choice.
        var fareCounter = 0
        val fareTypes = CFareDao.getSpotFaresList()
        for (fareType in fareTypes) {
            val radioButton = RadioButton(ContextThemeWrapper(context, R.style.RadioButtonStyle))
            // The fare type id becomes the view id so that checkedRadioButtonId returns it. This
            // needs every fare type id to be unique and non-null.
            radioButton.id = fareType.fareTypeId!!
            radioButton.text = fareType.Name
            radioButton.setTextColor(resources.getColor(R.color.text_color))
            if (TaxiMeterUtil.isAlberenMeterFlow()) {
                // In the Alberen meter flow each spot fare is marked checked. Because a RadioGroup
                // allows one checked button, the last spot fare added stays selected.
                if (fareType.IsSpotFare == true) {
                    radioButton.isChecked = true
                }
            } else {
                if (fareCounter == 0) {
                    radioButton.isChecked = true
                }
                ++fareCounter
            }

            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // The margin is in raw pixels, while textSize below is in scaled pixels.
            layoutParams.topMargin = 10
            radioButton.layoutParams = layoutParams

            radioButton.textSize = 20f

            requireView().findViewById<RadioGroup>(R.id.fareTypeRadioGroup).addView(radioButton)
        }
    }
}
