/*
 * Shows the fare types a driver can pick when a tour starts or its fare changes, and applies the
 * choice. Arguments go into the fragment Bundle as a Gson JSON string and are decoded lazily into
 * argsModel. The selection callback and the dialog currently showing are held in companion
 * statics, so the static selectFareType can dismiss it and report the fare. The OK button sends a
 * fare with an id through selectFareType, which checks for a base rate before calling the
 * callback. A fare without an id opens a fixed-price prompt instead, which writes the entered
 * price into the saved tour info and the tour being built.
 */
package com.belvito.christianiataxidriver.tour.newTour.dialogs.fare_type_dialog

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.adapters.FairTypeAdapter
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.database.daos.custom_daos.CFareDao
import com.belvito.christianiataxidriver.database.entities.room_entities.FareType
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStart
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.legal.fare.FareSyncUtil
import com.belvito.christianiataxidriver.legal.model.FareBaseRates
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.models.Driver
import com.belvito.christianiataxidriver.tour.newTour.TourBuilder
import com.belvito.christianiataxidriver.tour.newTour.TourEnums
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.belvito.christianiataxidriver.util.AnimUtil
import com.belvito.christianiataxidriver.util.DataTypeConversionUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.LocalNotificationUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.places_util.PlacesUtil
import com.google.gson.Gson
import timber.log.Timber
import java.util.ArrayList
import java.util.Date
import kotlin.math.roundToLong

class FareTypeDialog : GeneralDialog() {

    /**
     * Created only when the fare list is non-empty; the OK handler reads its selected fareType,
     * and a null adapter counts as no selection.
     */
    var fairTypeAdapter: FairTypeAdapter? = null

    /**
     * Read from prefs on first access, which only the fixed-price flow does, and only when this is
     * not a fare change.
     */
    internal val driver: Driver by lazy {
        PrefsUtil.getDriverObject()
    }

    /**
     * Decoded on first access from the JSON that getInstance stores under the bundle key, so the
     * fragment must be created through getInstance.
     */
    internal val argsModel: FareTypeDialogArgsModel by lazy {
        Gson().fromJson(
            arguments?.getString(FARE_TYPE_DIALOG_ARGS_MODEL_BUNDLE_KEY, ""),
            FareTypeDialogArgsModel::class.java
        )
    }

    companion object {
        /**
         * The dialog currently started: set in onViewCreated and onResume, cleared in onStop. The
         * static selectFareType and dismissDialog act on it, so they leave no dialog to dismiss
         * when none is started.
         */
        private var fareTypeDialog: FareTypeDialog? = null

        /**
         * Static, so each getInstance call replaces it, including with null when no callback is
         * given.
         */
        private var fareSelectedCallback: FareSelectedCallback? = null

        /**
         * Fare type id of the saved tour taken just before a fare change is reported; public so
         * other code can read the previous fare.
         */
        var beforeChangeFareTypeId: Int? = null

        private const val FARE_TYPE_DIALOG_ARGS_MODEL_BUNDLE_KEY =
            "FARE_TYPE_DIALOG_ARGS_MODEL_BUNDLE_KEY"

        /**
         * Stores the args as JSON in a new Bundle and records the callback. The callback outlives
         * the instance because it lives in the companion.
         */
        fun getInstance(
            fareTypeDialogArgsModel: FareTypeDialogArgsModel,
            fareSelectedCallback: FareSelectedCallback? = null
        ): FareTypeDialog {
            val dialogFragment = FareTypeDialog()
            val args = Bundle()
            args.putString(
                FARE_TYPE_DIALOG_ARGS_MODEL_BUNDLE_KEY, Gson()
                    .toJson(fareTypeDialogArgsModel)
            )
            dialogFragment.arguments = args
            this.fareSelectedCallback = fareSelectedCallback
            return dialogFragment
        }

        /**
         * A null fare falls back to CFareDao.spotFare. When this is not a fare change, the dialog
         * is dismissed and the callback gets false with no checks. A fare change must pass three
         * checks before the callback gets true: the fare has an id, it differs from the tour's
         * current fare, and a base rate can be found for it.
         */
        fun selectFareType(
            activity: Activity,
            isFareChange: Boolean?,
            fareTypeArg: FareType?
        ) {
            val fareTypeArg: FareType? = fareTypeArg ?: CFareDao.spotFare
            try {
                if (isFareChange != true) {
                    DialogUtil.dismissFragmentDialog(fareTypeDialog)
                    fareSelectedCallback?.onFareSelected(fareTypeArg, false)
                    return
                }

                // A fare with no id ends here silently and leaves the dialog open.
                val longFareTypeId = fareTypeArg?.fareTypeId ?: return

                /**
                 * check fare is already selected or not*/
                val isFareTypeAlreadySelected = PrefsUtil.getPrefTourInfo()?.fareType?.fareTypeId
                // Example: the saved tour uses fare id 3 and id 3 is picked again. A message is
                // shown and nothing else changes, so the dialog stays open.
                if (longFareTypeId == isFareTypeAlreadySelected) {
                    DialogUtil.showDialog(
                        AppUtils.getRunningActivity()!!,
                        "You already selected same fare.", null,
                        true,
                        okButton = true,
                        cancelButton = false,
                        callback = null
                    )
                    return
                }

                // The returned rate is discarded; the call only checks that a rate exists. Without
                // tour info, seating capacity is passed as 0.
                try {

                    /** getBaseRate throws if no fare object is found,
                     *  so handle that here first.
                     *  */
                    CFareDao.getBaseRate(fareTypeArg.fareTypeId, PrefsUtil.getPrefTourInfo()?.seatingCapacity?:0, Date())

                } catch (e: Exception) {
                    // Any failure while dismissing, showing the message or logging is swallowed
                    // here, so it never reaches the outer catch and a second message is never
                    // shown.
                    try {
                        fareTypeDialog?.apply {
                            dismiss()
                        }
                        AppUtils.getRunningActivity()!!.run {
                            runOnUiThread { DialogUtil.showDialog(this, getString(R.string.fare_cannot_be_selected), null, true,
                                okButton = true,
                                cancelButton = false,
                                callback = null) }
                        }

                        // Logs the whole fare map remotely and locally to help trace why no base
                        // rate matched.
                        FirebaseAnalyticsUtil.logOnServer("CFareDao.getBaseRate", CFareDao.map.toString())
                        Timber.e("Fare Base Object: %s", CFareDao.map.toString())
                    } catch (e: Exception) {
                    }
                    return
                }


                // Read before the callback runs, so it holds the fare that was in effect before
                // this change.
                beforeChangeFareTypeId = PrefsUtil.getPrefTourInfo()?.fareType?.fareTypeId
                DialogUtil.dismissFragmentDialog(fareTypeDialog)
                fareSelectedCallback?.onFareSelected(fareTypeArg, true)
            } catch (e: Exception) {
                try {
                    AppUtils.getRunningActivity()!!.run {
                        runOnUiThread {
                            DialogUtil.showDialog(
                                this,
                                getString(R.string.fare_cannot_be_selected), null, true,
                                okButton = true,
                                cancelButton = false,
                                callback = null
                            )

                        }
                    }

                    ErrorLogUtil.logError("FareDialog", e.toString(), e)
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Does nothing when no dialog is started, because fareTypeDialog is then null.
         */
        fun dismissDialog() {
            fareTypeDialog?.dismissDialog()
        }
    }


    /**
     * Reuses the break options layout; break_title and break_list serve as this dialog's title and
     * fare list.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.break_options_dialog, container, false)
    }

    /**
     * The size is reapplied from dimens on each resume. The static reference is also restored
     * here, because onStop cleared it.
     */
    override fun onResume() {
        super.onResume()
        val width = resources.getDimensionPixelSize(R.dimen.fare_type_popup_width)
        val height = resources.getDimensionPixelSize(R.dimen.fare_type_popup_height)
        dialog?.window?.setLayout(width, height)
        fareTypeDialog = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Registered before the auto-select below, so that selectFareType can dismiss this
        // instance during the same call.
        fareTypeDialog = this
        requireView().findViewById<TextView>(R.id.break_title).text = getString(if (argsModel.isFareChange) R.string.change_fare_type else R.string.choose_fare_type)
        requireView().findViewById<TextView>(R.id.btnOk).setOnClickListener(object : ClickListener("", dialogName, TapStreamEnums.FareTypeDialog.FARE_TYPE_SELECTION_CONFIRMED_OK_BTN_CLICKED.name) {
            override fun onClickCallback(v: View) {
                val fareType = fairTypeAdapter?.fareType

                //no item selected
                if (fareType == null) {
                    dismissDialog()
                    return
                }
                // A fare with an id goes through the static selection path. One without an id
                // opens the fixed-price amount prompt, and this dialog stays open until a valid
                // amount is entered.
                if (fareType.fareTypeId != null) {
                    selectFareType(activity!!, argsModel.isFareChange, fareType)
                    dismissDialog()
                } else {
                    addFixedPrice(fareType)
                }
            }
        })
        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener(object : ClickListener("", dialogName,
            TapStreamEnums.FareTypeDialog.FARE_TYPE_DIALOG_DISMISSED.name) {
            override fun onClickCallback(v: View) {
                dismiss()
            }
        })
        // Only spot fares are listed for a spot tour that is not a fare change; every other case
        // lists all fares.
        val fares: List<FareType> = if (argsModel.isSpot && !argsModel.isFareChange) {
            CFareDao.getSpotFaresList()
        } else {
            CFareDao.getAllFares()
        }
        // Copied into a mutable list so the to-airport fare can be appended for fare changes
        // outside Nissy bookings.
        val fareList = ArrayList<FareType>()
        for (fare in fares) {
            fareList.add(fare)
        }
        if (argsModel.isFareChange && !TourUtils.isNissyBooking) {
            fareList.add(FareSyncUtil.getToAirPortFare())
        }

        val linearLayoutManager = LinearLayoutManager(context)


        // With no fares, an error text replaces the list and no adapter is created, so OK just
        // dismisses.
        if (fareList.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tvError).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.break_list).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tvError).text = getString(R.string.no_options)
        } else {
            fairTypeAdapter = FairTypeAdapter(context, fareList)
            requireView().findViewById<RecyclerView>(R.id.break_list).layoutManager = linearLayoutManager
            requireView().findViewById<RecyclerView>(R.id.break_list).adapter = fairTypeAdapter
        }

        // When a booking offer exists on first selection, its fare is applied at once and the
        // dialog dismissed. An id that is null, zero or negative is skipped. If the fare is not
        // found, the method returns before the cancel-button visibility below is set.
        val bookingOffered = PrefsUtil.getBookingOffered()
        if (bookingOffered != null && !argsModel.isFareChange) {
            val faredId: Int? = bookingOffered.fareType
            if ((faredId ?: -1) > 0) {

                val fareTypeInstance = CFareDao.getFareType(faredId ?: return) ?: return

                selectFareType(activity!!, argsModel.isFareChange, fareTypeInstance)
                dismissDialog()
            }
        } else {
            // Runs after layout. If fewer rows are on screen than fares exist (for example 5
            // visible of 8), the scroll indicator blinks to show there is more below.
            linearLayoutManager.postOnAnimation {
                if (linearLayoutManager.childCount < fareList.size)
                    AnimUtil.blink(this@FareTypeDialog.view?.findViewById(R.id.ivScrollIndicator), true)
            }
        }
        // Cancel is only offered when changing a fare; the first selection has to be made.
        if (argsModel.isFareChange) {
            requireView().findViewById<TextView>(R.id.btnCancel).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.btnCancel).visibility = View.GONE
        }
    }


    override fun onStart() {
        super.onStart()
        // Taps outside cannot close it, and the transparent window lets the layout's own
        // background show.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Clears the static reference so static calls no longer touch this stopped dialog.
     */
    override fun onStop() {
        super.onStop()
        fareTypeDialog = null
    }


    internal fun dismissDialog() {
        DialogUtil.dismissFragmentDialog(this)
    }


    /**
     * Builds a separate AlertDialog with one amount field. Its button validates the amount, then
     * switches the tour to a fixed price.
     */
    private fun addFixedPrice(fareType: FareType) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_extra_amount_dialog, null)
        val addAmountDialog: AlertDialog
        val addAmountDialogBuilder = AlertDialog.Builder(context)
        addAmountDialogBuilder.setView(dialogView)
        val etAmount = dialogView.findViewById<EditText>(R.id.et_amount_add)
        val title = dialogView.findViewById<TextView>(R.id.title)
        val btnAddAmount = dialogView.findViewById<Button>(R.id.btn_add_amount)
        title.text = getString(R.string.fix_price_amount)
        addAmountDialog = addAmountDialogBuilder.create()

        btnAddAmount.setOnClickListener(object : ClickListener("", dialogName, TapStreamEnums.FareTypeDialog.ADD_FIXED_PRICE_CHANGE_FARE_TO_FIXED_PRICE_DURING_TOUR.name) {
            override fun onClickCallback(v: View) {
                AnimUtil.animateEaseInOut(this@FareTypeDialog.view)
                val amountEnteredString = etAmount.text.toString()
                // An empty field shows a message asking for an amount and keeps both dialogs open.
                if (amountEnteredString.isNotEmpty()) {
                    val amountEnteredDouble = DataTypeConversionUtil.stringToDouble(amountEnteredString)
                    // If the tour already has a fixed price, the new amount must not be lower.
                    // Then it must be at least METER_PRICE and at least MIN_PRICE, each treated as
                    // 0.0 when tour info is missing. Example: meter 120.0 and minimum 100.0.
                    // Entering 110 is rejected with the meter message, while 130 passes.
                    if (TourUtils.isTourFixedPrice) {
                        if (amountEnteredDouble < PrefsUtil.getPrefTourInfo()?.fixedPrice!!) {
                            LocalNotificationUtil.showShortToast(getString(R.string.price_cant_be_less_than_meter))

                            return
                        }
                    }


                    if (amountEnteredDouble < PrefsUtil.getPrefTourInfo()?.METER_PRICE ?: 0.0) {
                        LocalNotificationUtil.showShortToast(getString(R.string.price_cant_be_less_than_meter))

                        return
                    }
                    if (amountEnteredDouble < PrefsUtil.getPrefTourInfo()?.MIN_PRICE ?: 0.0) {
                        LocalNotificationUtil.showShortToast(getString(R.string.price_cant_be_less_than_min_price))

                        return
                    }
                    // Both dialogs close before any state is written, so a failure in the writes
                    // below leaves no dialog open.
                    addAmountDialog.dismiss()
                    dismissDialog()
                    // The fixed-price flags go on the tour info's rates object, or on a new
                    // FareBaseRates when tour info or its rates are missing.
                    val fareBaseRates: FareBaseRates = PrefsUtil.getPrefTourInfo()?.fareBaseRates
                            ?: FareBaseRates()
                    fareBaseRates.isFixedPrice = true
                    fareBaseRates.fixedPriceAmount = amountEnteredDouble

                    val prefTourInfo = PrefsUtil.getPrefTourInfo()
                    // Tour info keeps the price as a rounded Long (149.5 becomes 150), while the
                    // tour builder keeps the exact Double. The price type is set to FIXED_PRICE
                    // before saving.
                    prefTourInfo?.fixedPrice = amountEnteredDouble.roundToLong()
                    prefTourInfo?.tourType?.tourPriceType = TourEnums.TourPriceType.FIXED_PRICE
                    PrefsUtil.savePrefTourInfo(prefTourInfo)
                    TourBuilder.getTour()?.fixedPrice = amountEnteredDouble
                    if (!argsModel.isFareChange) {
                        val bookingOffered = PrefsUtil.getBookingOffered()
                        val vehicleLocation = PrefsUtil.getVehicleLocation()
                        // The TripStart takes the booking id from the offered booking if there is
                        // one, driver and vehicle ids from the driver, and position and zone from
                        // the saved vehicle location. The pickup address is looked up from those
                        // coordinates, and start distance is 0.0.
                        val tripStart = TripStart()
                        if (bookingOffered != null) {
                            tripStart.bookingId = bookingOffered.bookingId
                        }

                        tripStart.driverId = driver.driverId
                        tripStart.vehicleId = driver.vehicleId
                        tripStart.vehLat = vehicleLocation.vehLat
                        tripStart.vehLng = vehicleLocation.vehLong
                        tripStart.vehZoneId = vehicleLocation.zoneId
                        tripStart.pickZoneId = vehicleLocation.zoneId
                        tripStart.pickAddress = PlacesUtil.getAddressFromLatLong(requireContext(), vehicleLocation.vehLat, vehicleLocation.vehLong)
                        tripStart.vehicleTypeId = driver.vehicleTypeId
                        tripStart.tripStartKM = 0.0
                        tripStart.shiftId = driver.shiftId
                    }
                } else {
                    DialogUtil.showDialog(AppUtils.getRunningActivity()!!, getString(R.string.enter_amount), null, true,
                        okButton = true,
                        cancelButton = false,
                        callback = null)
                }
            }
        })

        // The prompt cannot be closed by tapping outside; it closes only after a valid amount is
        // entered.
        addAmountDialog.setCanceledOnTouchOutside(false)
        addAmountDialog.show()
    }
}
