/*
 * Drives the driver's left-side menu: it shows availability or break state, the current zone and
 * queue number, badges with the broadcast and assigned tour counts, and a running trip count for
 * the current shift, and it sends taps on to other screens. Start-up values come from PrefsUtil,
 * CurrentInformation and the static lists in FirebaseVehicleLocationUtil in onViewCreated. Later
 * changes arrive as EventBus events, delivered only between onStart and onStop. Most navigation
 * goes through the HomeActivityRedirections given to setHomeRedirection. A Handler runnable
 * refreshes the trip count each minute while the fragment is visible.
 */
package com.belvito.christianiataxidriver.ui.left_menu_main

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.database.daos.custom_daos.CTripDao
import com.belvito.christianiataxidriver.enums.DispatchType
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.firebase.AssignedTourCountEventBusModel
import com.belvito.christianiataxidriver.firebase.BroadCastEventBusModel
import com.belvito.christianiataxidriver.firebase.FirebaseVehicleLocationUtil
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.models.Driver
import com.belvito.christianiataxidriver.tour.newTour.TourBuilder
import com.belvito.christianiataxidriver.tour.newTour.TourEnums
import com.belvito.christianiataxidriver.tour.newTour.TourInfo
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.belvito.christianiataxidriver.ui.HomeActivityRedirections
import com.belvito.christianiataxidriver.ui.broadcasted_tours.BroadCastedToursFragmentArgsModel
import com.belvito.christianiataxidriver.ui.menus.app_header_menu.AppHeaderContextMenuEventEnum
import com.belvito.christianiataxidriver.ui.shift_reports.TourFragmentArgsModel
import com.belvito.christianiataxidriver.ui.sub_menu.SubMenuEventEnum
import com.belvito.christianiataxidriver.ui.widgets.InfoDialog
import com.belvito.christianiataxidriver.ui.widgets.InfoDialogCallback
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.MultiCustomerOfferFragment
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.single_customer_dialog.SingleCustomerBookingOfferFragment
import com.belvito.christianiataxidriver.util.AnimUtil
import com.belvito.christianiataxidriver.util.ConnectivityUtil
import com.belvito.christianiataxidriver.util.CurrentInformation
import com.belvito.christianiataxidriver.util.CurrentLocationUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import com.belvito.christianiataxidriver.util.driver_app_utils.DriverUtils
import com.belvito.christianiataxidriver.util.media.MediaUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil

import hk.ids.gws.android.sclick.SClick

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The layout must hold every view that this class reaches with !!, such as myAssignedTrips,
 * broadCastedTrips, btnShiftReports, btnTotalTrips and the badge TextViews, or the click setup and
 * the event handlers throw.
 */
class MainLeftMenuFragment : BaseFragment(R.layout.fragment_main_left_menu) {
    /**
     * Read when the fragment is constructed, read again in onViewCreated and set to null in
     * onDestroyView. The trip timer and the total-trips click depend on it.
     */
    private var driver: Driver? = PrefsUtil.getDriverObject()
    /**
     * Holds the alert that newBroadCast shows for a new broadcast. newBroadCast dismisses the old
     * one before it shows another, and onPause and onStop dismiss it too.
     */
    var broadCastAlertDialog: GeneralDialog? = null
    /**
     * Alarm player that newBroadCast creates for each new broadcast alert. The alert's positive
     * and negative buttons stop it, and so does the next alert that replaces it.
     */
    var mediaUtil: MediaUtil? = null
    /**
     * Ripple animation on the broadcast row, set when the broadcast count goes up. It is cancelled
     * when a count of 0 or less arrives.
     */
    private var anim: ObjectAnimator? = null
    private var homeActivityRedirection: HomeActivityRedirections? = null
    /**
     * The handler and the runnable together keep the total-trips refresh loop going. Both are
     * built lazily in updateTotalTripTime and set to null in onDestroyView.
     */
    private var handler: Handler? = null
    private var runnable: Runnable? = null
    var assignedToursDialog: GeneralDialog? = null
    /**
     * These two flags are only set to false, both at once, when the assigned-tours dialog opens.
     * Nothing here sets them back, so that dialog shows at most once per fragment instance.
     */
    var showDialog = true
    var showAssignedToursDialog = true
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onDestroyView sets driver to null, so it is read again here for the new view. Without
        // this, the trip timer and the total-trips click would find no driver.
        driver = PrefsUtil.getDriverObject()

        val config = PrefsUtil.getDriverObject().config
        // Distance-based dispatch hides the queue-number badge and zone-based dispatch shows it.
        // Any other dispatch type keeps the layout's default visibility.
        if (config.dispatchType == (DispatchType.DISTANCE_BASED)) {
            view?.findViewById<TextView>(R.id.tvZoneMenuCount)?.visibility = (View.GONE)
        } else if (config.dispatchType == (DispatchType.ZONE_BASED)) {
            view?.findViewById<TextView>(R.id.tvZoneMenuCount)?.visibility = (View.VISIBLE)
        }

        // Order matters. addClicks needs the inflated views, and updateTotalTripTime posts the
        // first trip-count run 2000 ms from now.
        addClicks()
        updateTotalTripTime()
        loadInfoInViews()

        // The street-pick start button stays hidden in the meter flow. Otherwise only an explicit
        // false for isStreetPick hides it, so a null config or a null flag shows it.
        if (TaxiMeterUtil.isAlberenMeterFlow()) {
            view?.findViewById<TextView>(R.id.btnStartTour)?.visibility = (View.GONE)
        } else {
            val streetPick = PrefsUtil.getDriverObject()?.config?.isStreetPick
            if (streetPick == false) {
                view?.findViewById<TextView>(R.id.btnStartTour)?.visibility = (View.GONE)
            } else {
                view?.findViewById<TextView>(R.id.btnStartTour)?.visibility = (View.VISIBLE)

            }
        }
        // The fare calculator button shows only when both the meter flow and the street-pick
        // calculator are on. In every other case it is hidden and gets no listener.
        if (TaxiMeterUtil.isAlberenMeterFlow() && TourInfo.isStreetPickCalculatorEnabled()) {
            view?.findViewById<TextView>(R.id.btnFareCalculator)?.visibility = (View.VISIBLE)

            view?.findViewById<TextView>(R.id.btnFareCalculator)?.setOnClickListener() {
                ClickListener.recordEvent(
                    "",
                    getScreenName(),
                    TapStreamEnums.MainLeftMenuScreen.FARE_CALCULATOR_CLICKED.name,
                )
                // The network check comes before the menus are hidden, so with no connection the
                // menus stay open and only the snackbar appears.
                if (!ConnectivityUtil.isNetworkAvailable()) {
                    SnackbarUtil.displaySnackbar(
                        HomeActivity.getHomeActivity(),
                        HomeActivity.view,
                        getString(R.string.enable_internet_msg)
                    )
                    return@setOnClickListener
                }
                // Both menus are closed before the fare calculator opens, so neither is left over
                // the new screen.
                EventBus.getDefault().post(AppHeaderContextMenuEventEnum.HIDE_MENU)
                EventBus.getDefault().post(SubMenuEventEnum.HIDE_MENU)
                // Every button in this file passes the same tag to SClick.check, and the action
                // runs only when it returns true.
                if (SClick.check("sclick:button-click")) {
                    // The fare calculator is opened only once a current location exists. Otherwise
                    // the driver gets a snackbar and stays here.
                    if (CurrentLocationUtil.getCurrentLocation() != null) {
                        (activity as HomeActivity).redirectToFareCalculatorScreen(true, null)
                    } else {
                        SnackbarUtil.displaySnackbar(
                            HomeActivity.getHomeActivity(),
                            HomeActivity.view,
                            getString(R.string.location_not_set_yet)
                        )
                    }
                }
            }
        } else {
            view?.findViewById<TextView>(R.id.btnFareCalculator)?.visibility = (View.GONE)
        }

        val driverObject = PrefsUtil.getDriverObject()
        // Each row shows only when its config flag is exactly true, so null or false hides it.
        // With no config at all, both rows keep their layout default.
        if (driverObject?.config != null) {
            view?.findViewById<LinearLayout>(R.id.myAssignedTrips)?.visibility =
                if (driverObject.config?.showPreAssignedTours == true) View.VISIBLE else View.GONE

            // show broadcast trips
            view?.findViewById<LinearLayout>(R.id.broadCastedTrips)?.visibility =
                if (driverObject.config?.showBroadcastedTours == true) View.VISIBLE else View.GONE
        }


    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception when onStart runs again without a matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // The runnable reposts itself only while userVisibleHint is true, so the flag is set
        // before the run is posted. Removing the runnable before posting it keeps only one refresh
        // chain running.
        this.userVisibleHint = true
        runnable?.let {
            handler?.removeCallbacks(it)
            handler?.post(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Dialogs are dismissed when the fragment pauses. Any exception from the dismiss is
        // swallowed, so a missing or already closed dialog cannot break the lifecycle.
        try {
            DialogUtil.dismissFragmentDialog(assignedToursDialog)
            DialogUtil.dismissFragmentDialog(broadCastAlertDialog)
        } catch (ignored: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing the hint stops a run that is already queued from rescheduling itself.
        // Unregistering means no subscriber below runs after this point.
        this.userVisibleHint = false
        runnable?.let { handler?.removeCallbacks(it) }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        try {
            DialogUtil.dismissFragmentDialog(assignedToursDialog)
            DialogUtil.dismissFragmentDialog(broadCastAlertDialog)
        } catch (ignored: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun appHeaderContextMenuOptionEvent(appHeaderContextMenuEventEnum: AppHeaderContextMenuEventEnum) {
        // Going on break shows the break label and the current time, then calls lightDialog with
        // 0. It saves "label time" as one string, and loadInfoInViews later splits it on spaces
        // and reads the second piece as the time.
        if (appHeaderContextMenuEventEnum == AppHeaderContextMenuEventEnum.DRIVER_ON_BREAK) {
            // The !! calls assume a view exists. Subscribers run only while registered.
            view?.findViewById<TextView>(R.id.tvAvailable)!!.text = (getString(R.string.on_break))
            view?.findViewById<TextView>(R.id.tvAvailableTime)!!.text = (DateTimeUtil.getTime())
            InfoDialog.lightDialog(context, 0)
            PrefsUtil.saveAvailableBreakTime(
                view?.findViewById<TextView>(R.id.tvAvailable)!!
                    .text.toString() + " " + view?.findViewById<TextView>(R.id.tvAvailableTime)!!.text.toString()
            )
        } else if (appHeaderContextMenuEventEnum == AppHeaderContextMenuEventEnum.DRIVER_BACK_FROM_ON_BREAK) {
            view?.findViewById<TextView>(R.id.tvAvailable)!!.text = (getString(R.string.available))
            view?.findViewById<TextView>(R.id.tvAvailableTime)!!.text = (DateTimeUtil.getTime())
            InfoDialog.lightDialog(context, 1)
            PrefsUtil.saveAvailableBreakTime(
                view?.findViewById<TextView>(R.id.tvAvailable)!!
                    .text.toString() + " " + view?.findViewById<TextView>(R.id.tvAvailableTime)!!.text.toString()
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setAssignedToursCount(count: AssignedTourCountEventBusModel) {
        // The meter flow ignores assigned-tour counts altogether, so the badge and the dialog stay
        // as they are.
        if (TaxiMeterUtil.isAlberenMeterFlow()) {
            return
        }
        // A null or non-positive count hides the badge. For example, a count of 3 shows the badge
        // with "3" and, the first time, opens the assigned-tours dialog, unless the driver is on a
        // tour.
        if (count.assignedTourCount != null && (count.assignedTourCount ?: 0) > 0) {
            view?.findViewById<TextView>(R.id.tvAssignedBtnCount)!!.visibility = (View.VISIBLE)
            view?.findViewById<TextView>(R.id.tvAssignedBtnCount)!!.text =
                (count.assignedTourCount.toString())
            if (showAssignedToursDialog && !TourUtils.isOnTour() && showDialog) {
                // show assigned tours
                showDialog = false
                showAssignedToursDialog = false
                assignedToursDialog = DialogUtil.showDialog(
                    AppUtils.getRunningActivity()!!,
                    getString(R.string.assigned_tours_dialog_msg),
                    getString(R.string.new_tour_assgined),
                    false,
                    object : InfoDialogCallback {
                        override fun onPositiveButtonClicked() {
                            // isOnTour is checked again at click time, because the driver may
                            // start a tour while the dialog is open.
                            if (activity is HomeActivity && !TourUtils.isOnTour()) {
                                (activity as HomeActivity).redirectToAssignedTours()
                            }
                        }

                        override fun onNegativeClicked() {}
                        override fun onNeutralClicked() {}
                    },
                    "Assigned Tours"
                )
            }
        } else {
            view?.findViewById<TextView>(R.id.tvAssignedBtnCount)!!.visibility = (View.GONE)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setDateTime(time: AvailableDateTimeEventBusModel) {
        // Marks the driver as available at the event's time and saves the same "label time" string
        // that the break handler writes. loadInfoInViews also calls this directly when nothing has
        // been saved.
        view?.findViewById<TextView>(R.id.tvAvailable)!!.text = (getString(R.string.available))
        view?.findViewById<TextView>(R.id.tvAvailableTime)!!
            .setText(time.time)
        PrefsUtil.saveAvailableBreakTime(
            view?.findViewById<TextView>(R.id.tvAvailable)!!
                .text.toString() + " " + view?.findViewById<TextView>(R.id.tvAvailableTime)!!.text.toString()
        )
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newBroadCast(eventBusModel: BroadCastEventBusModel) {
        // The meter flow ignores broadcasts, so the badge, the ripple and the alarm stay as they
        // are.
        if (TaxiMeterUtil.isAlberenMeterFlow()) {
            return
        }
        // The badge text is used as the previous count. loadInfoInViews always writes a number
        // into it, so toInt can parse it. Example: the badge shows "2" and the event brings 3, so
        // the count has gone up and an alert follows. The same 3 again only rewrites the text.
        val totalBroadCast =
            view?.findViewById<TextView>(R.id.tvBrodCastedBtnCount)!!.text.toString().toInt()
        if (eventBusModel.unAttendedBookingCount > 0) {
            view?.findViewById<TextView>(R.id.tvBrodCastedBtnCount)!!.visibility = (View.VISIBLE)
            // Sound and alert fire only when the count goes up. A drop or an equal count just
            // updates the badge.
            if (eventBusModel.unAttendedBookingCount > totalBroadCast) {
                anim = AnimUtil.setRippleEffectTours(view?.findViewById<View>(R.id.broadCastedTrips)!!)
                // No alert is stacked over a booking offer that is already showing. The alert also
                // waits until the stored tour id is below 1.
                if (!SingleCustomerBookingOfferFragment.isBookingOfferShown &&
                    !MultiCustomerOfferFragment.isBookingOfferShown
                ) {
                    if (PrefsUtil.getTourId() < 1) {
                        // The old alarm and dialog are stopped only when both exist, before the
                        // new ones replace them.
                        if (broadCastAlertDialog != null && mediaUtil != null) {
                            mediaUtil?.stopNotification()
                            broadCastAlertDialog?.dismiss()
                        }
                        // Prefers the activity as the context and falls back to requireContext
                        // when the fragment has no activity.
                        mediaUtil = MediaUtil.init(
                            if (activity != null) requireActivity() else requireContext(),
                            R.raw.alarm_beeps
                        )
                        mediaUtil?.start()
                        broadCastAlertDialog = DialogUtil.showDialog(
                            AppUtils.getRunningActivity()!!,
                            getString(R.string.new_broad_cast_msg),
                            getString(R.string.new_broadcast),
                            false,
                            object : InfoDialogCallback {
                                override fun onPositiveButtonClicked() {
                                    if (activity is HomeActivity && !TourUtils.isOnTour()) {
                                        mediaUtil?.stopNotification()
                                        (activity as HomeActivity).redirectToBroadcastedTours(BroadCastedToursFragmentArgsModel("BookingId"))
                                    }
                                }

                                override fun onNegativeClicked() {
                                    mediaUtil?.stopNotification()
                                }

                                override fun onNeutralClicked() {}
                            }
                        )
                    }
                }
            }
            // The badge text is written only after the comparison above, so it keeps the old count
            // until the decision is made.
            view?.findViewById<TextView>(R.id.tvBrodCastedBtnCount)!!.visibility = (View.VISIBLE)
            view?.findViewById<TextView>(R.id.tvBrodCastedBtnCount)!!
                .setText(eventBusModel.unAttendedBookingCount.toString())
        } else if (eventBusModel.unAttendedBookingCount == 0) {
            view?.findViewById<TextView>(R.id.tvBrodCastedBtnCount)!!.visibility = (View.GONE)
            anim?.cancel()
            view?.findViewById<TextView>(R.id.tvBrodCastedBtnCount)!!
                .setText(eventBusModel.unAttendedBookingCount.toString())
        } else if (eventBusModel.unAttendedBookingCount < 1) {
            view?.findViewById<TextView>(R.id.tvBrodCastedBtnCount)!!.visibility = (View.GONE)
            anim?.cancel()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun zoneValuesChanged(eventBusModel: ZoneValuesChangedEventBusModel) {
        // A null or false onlyUpdateQueNumber also refreshes the zone name. A blank name shows
        // "___".
        if (eventBusModel.onlyUpdateQueNumber == null || !eventBusModel.onlyUpdateQueNumber) {
            //update zone values
            view?.findViewById<TextView>(R.id.tvZoneMenu)?.text =
                (if (eventBusModel.zoneMenu.isNullOrBlank()) "___" else eventBusModel.zoneMenu)
        }
        // The queue number changes only when the badge already has text and the flag is not null,
        // whether true or false. A blank count shows "___", set once, and a new value is written
        // only when it differs from the text on screen.
        if (view?.findViewById<TextView>(R.id.tvZoneMenuCount)?.text != null && view?.findViewById<TextView>(
                R.id.tvZoneMenuCount
            )?.text != "" && eventBusModel.onlyUpdateQueNumber != null
        ) {
            //update que numbers
            if (eventBusModel.zoneMenuCount.isNullOrBlank() && view?.findViewById<TextView>(
                    R.id.tvZoneMenuCount
                )?.text != "___"
            ) {
                view?.findViewById<TextView>(R.id.tvZoneMenuCount)?.text = ("___")
            } else if (!eventBusModel.zoneMenuCount.isNullOrBlank()) {
                if (view?.findViewById<TextView>(R.id.tvZoneMenuCount)?.text != eventBusModel.zoneMenuCount) {
                    view?.findViewById<TextView>(R.id.tvZoneMenuCount)?.text =
                        (eventBusModel.zoneMenuCount)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadInfoInViews() {
        // Shows "ZoneId Name" when a zone is known and "___" when it is not.
        view?.findViewById<TextView>(R.id.tvZoneMenu)
            ?.setText(
                if (CurrentInformation.currentZone?.zone != null)
                    "${CurrentInformation.currentZone?.zone?.ZoneId} ${CurrentInformation.currentZone?.zone?.Name}"
                else "___"
            )
        // If a status string was saved, the available label shows with the saved time. If not,
        // setDateTime stamps the current time and saves it. A driver on break then has the label
        // overwritten with the break text.
        if (PrefsUtil.getAvailableBreakTime() != null && !PrefsUtil.getAvailableBreakTime()
                .isNullOrBlank()
        ) {
            view?.findViewById<TextView>(R.id.tvAvailable)?.text = (getString(R.string.available))
            view?.findViewById<TextView>(R.id.tvAvailableTime)?.text =
                (PrefsUtil.getAvailableBreakTime().split(" ")[1])
        } else setDateTime(AvailableDateTimeEventBusModel(DateTimeUtil.getTime()))
        if (DriverUtils.isOnBreak()) {
            view?.findViewById<TextView>(R.id.tvAvailable)?.text = (getString(R.string.on_break))
        }
        // The broadcast badge text is always set to the list size, even 0, so newBroadCast can
        // parse it. The badge is only shown when the size is above 0.
        view?.findViewById<TextView>(R.id.tvBrodCastedBtnCount)
            ?.setText("" + FirebaseVehicleLocationUtil.broadCastedTours.size)
        if (FirebaseVehicleLocationUtil.broadCastedTours.size > 0) {
            view?.findViewById<TextView>(R.id.tvBrodCastedBtnCount)?.visibility = (View.VISIBLE)
            view?.findViewById<TextView>(R.id.tvBrodCastedBtnCount)
                ?.setText("" + FirebaseVehicleLocationUtil.broadCastedTours.size)
        }
        // The assigned badge is only turned on here and never hidden, so with an empty list it
        // keeps its layout default.
        if (FirebaseVehicleLocationUtil.assignedToursModels.size > 0) {
            view?.findViewById<TextView>(R.id.tvAssignedBtnCount)!!.visibility = (View.VISIBLE)
            view?.findViewById<TextView>(R.id.tvAssignedBtnCount)!!
                .setText("" + FirebaseVehicleLocationUtil.assignedToursModels.size)
        }
    }

    /**
     * The menu clicks go through this object and do nothing while it is null. onDestroyView clears
     * it, so it must be set again for each new view.
     */
    fun setHomeRedirection(homeActivityRedirection: HomeActivityRedirections?) {
        this.homeActivityRedirection = homeActivityRedirection
    }

    private fun addClicks() {
        // Each listener is a ClickListener that logs the tap with this class name and an event
        // name before onClickCallback runs.
        view?.findViewById<LinearLayout>(R.id.myAssignedTrips)!!
            .setOnClickListener(object :
                ClickListener("", getClassName(), TapStreamEnums.MainLeftMenuScreen.MY_ASSIGNED_TOURS_BTN.name) {
                override fun onClickCallback(v: View) {
                    homeActivityRedirection?.redirectToAssignedTours()
                }
            })

        view?.findViewById<TextView>(R.id.btnStartTour)?.setOnClickListener(object :
            ClickListener(
                "", getClassName(), TapStreamEnums.MainLeftMenuScreen.BTN_START_STREET_PICK_WITH_DYNAMIC_PRICE.name
            ) {
            override fun onClickCallback(v: View) {
                val streetPick = PrefsUtil.getDriverObject()?.config?.isStreetPick
                // A missing isStreetPick or true starts a street-pick tour, matching the visible
                // button, and false falls through to the fare calculator.
                if (streetPick != false) {
                    startTour(v)
                } else {
                    // With no network the driver gets a snackbar and the fare calculator is not
                    // opened.
                    if (!ConnectivityUtil.isNetworkAvailable()) {
                        SnackbarUtil.displaySnackbar(
                            AppUtils.getRunningActivity(),
                            HomeActivity.view,
                            AppUtils.getRunningActivity()?.getString(R.string.enable_internet_msg)
                        )

                        return
                    }
                    EventBus.getDefault().post(SubMenuEventEnum.HIDE_MENU)
                    if (SClick.check("sclick:button-click")) {
                        if (CurrentLocationUtil.getCurrentLocation() != null) {
                            homeActivityRedirection?.redirectToFareCalculatorScreen(true, null)
                        } else {
                            SnackbarUtil.displaySnackbar(
                                AppUtils.getRunningActivity(),
                                HomeActivity.view,
                                getString(R.string.location_not_set_yet)
                            )
                        }
                    }
                }
            }
        })

        view?.findViewById<LinearLayout>(R.id.broadCastedTrips)!!
            .setOnClickListener(object :
                ClickListener("", getClassName(), TapStreamEnums.MainLeftMenuScreen.BTN_BROADCASTED_TRIPS.name) {
                override fun onClickCallback(v: View) {
                    if (SClick.check("sclick:button-click")) {
                        homeActivityRedirection?.redirectToBroadcastedTours(BroadCastedToursFragmentArgsModel(""))
                    }
                }
            })

        view?.findViewById<TextView>(R.id.btnShiftReports)!!.setOnClickListener(object :
            ClickListener("", getClassName(), TapStreamEnums.MainLeftMenuScreen.BTN_SHIFT_REPORTS.name) {
            override fun onClickCallback(v: View) {
                if (SClick.check("sclick:button-click")) {
                    EventBus.getDefault().post(SubMenuEventEnum.HIDE_MENU)
                    EventBus.getDefault().post(AppHeaderContextMenuEventEnum.HIDE_MENU)
                    homeActivityRedirection?.redirectToShiftReports()
                }
            }
        })

        // Opens the tour list for the current shift. shiftId is passed both as a Long and as an
        // Int, with -1 when it is null. Nothing happens once driver has been cleared.
        view?.findViewById<LinearLayout>(R.id.btnTotalTrips)!!
            .setOnClickListener(object :
                ClickListener("", getClassName(), TapStreamEnums.MainLeftMenuScreen.BTN_TOTAL_TRIPS_OF_CURRENT_SHIFT.name) {
                override fun onClickCallback(v: View) {
                    if (driver != null) {
                        homeActivityRedirection?.redirectToTours(
                            TourFragmentArgsModel(
                                driver?.shiftId?.toLong() ?: -1L,
                                driver?.shiftId ?: -1
                            )
                        )
                    }
                }
            })
    }

    /**
     * Runs only after the debounce passes and a driver is stored. It closes both menus and then
     * starts a single-customer street-pick tour with dynamic pricing.
     */
    private fun startTour(v: View?) {
        if (!SClick.check("sclick:button-click")) {
            return
        }
        if (PrefsUtil.getDriverObject() == null) {
            return
        }
        EventBus.getDefault().post(SubMenuEventEnum.HIDE_MENU)
        EventBus.getDefault().post(AppHeaderContextMenuEventEnum.HIDE_MENU)
        TourBuilder.init()
            .start(
                TourEnums.TourPriceType.DYNAMIC_PRICE,
                TourEnums.TourSourceType.STREET_PICK,
                TourEnums.TourCustomerType.SINGLE_CUSTOMER
            )
    }

    @SuppressLint("SetTextI18n")
    private fun updateTotalTripTime() {
        // Handler() binds to the calling thread's looper, which is the main thread here because
        // the function is called from onViewCreated.
        if (handler == null) handler = Handler()
        // The runnable is created once. It reposts itself every 60000 ms (1 * 60 * 1000) only
        // while visible and both views exist; otherwise the chain stops. onViewCreated and
        // onResume restart it.
        if (runnable == null) {
            runnable = object : Runnable {
                override fun run() {
                    try {
                        if (userVisibleHint && view != null && view?.findViewById<View>(R.id.tvTotalTripsCount) != null && view?.findViewById<View>(
                                R.id.tvTotalShiftTime
                            ) != null
                        ) {

                            // Throws when driver or its shiftId is null. The catch below logs the
                            // error and skips the repost, so the refresh chain ends until the next
                            // onResume or onViewCreated.
                            val shiftTrips =
                                CTripDao.getShiftTripsCount(driver?.shiftId!!)

                            // Negative counts from the DAO are shown as "0".
                            view?.findViewById<TextView>(R.id.tvTotalTripsCount)
                                ?.setText(if (shiftTrips >= 0) "" + shiftTrips else "0")
                            handler?.postDelayed(this, 1 * 60 * 1000.toLong())
                        }
                    } catch (e: Exception) {
                        ErrorLogUtil.logException(e)
                    }
                }
            }
        }
        // Each call schedules another start 2000 ms later. onResume and onStop remove pending runs
        // with removeCallbacks.
        if (handler != null)
            runnable?.let {
                handler?.postDelayed(it, 2000)
            }
    }

    /**
     * Clears references tied to the destroyed view. Because handler and runnable become null, the
     * next onViewCreated builds a fresh refresh loop.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        homeActivityRedirection = null
        driver = null
        anim = null
        handler = null
        runnable = null
        assignedToursDialog = null
    }
}
