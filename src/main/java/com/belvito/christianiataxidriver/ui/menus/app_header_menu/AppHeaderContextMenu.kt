package com.belvito.christianiataxidriver.ui.menus.app_header_menu

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.belvito.christianiataxidriver.DriverApplication
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.RegistrationType
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.firebase.FirebaseVehicleLocationUtil
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.managers.LoginManager
import com.belvito.christianiataxidriver.models.BreakDetails
import com.belvito.christianiataxidriver.models.BreakModel
import com.belvito.christianiataxidriver.taximeter.TaxiMeterStatsDataEventTypeEnum
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.tour.newTour.ToursActionsUtil
import com.belvito.christianiataxidriver.ui.HomeActivityRedirections
import com.belvito.christianiataxidriver.ui.action_bar.ShowHideFareCalculatorEventBus
import com.belvito.christianiataxidriver.ui.dialogs.break_options.BreakOptionsDialog
import com.belvito.christianiataxidriver.ui.dialogs.cash_info.CashInfoFragmentDialog
import com.belvito.christianiataxidriver.ui.dialogs.send_receipt_dialog.SendReceiptDialogFragment
import com.belvito.christianiataxidriver.ui.sub_menu.SubMenuEventEnum
import com.belvito.christianiataxidriver.util.BuildUtils
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.ConnectivityUtil
import com.belvito.christianiataxidriver.util.CurrentLocationUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.DrawableUtil
import com.belvito.christianiataxidriver.util.LogOutUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import com.belvito.christianiataxidriver.util.driver_app_utils.DriverUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.navigation.NavigationView

import hk.ids.gws.android.sclick.SClick

import cz.msebera.android.httpclient.Header

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * AppHeaderContextMenu.kt
 * Purpose: This class will be responsible for creating app header context menu
 */
class AppHeaderContextMenu(val homeActivity: HomeActivity, val redirector: HomeActivityRedirections?) {

    /**
     * This holds the most recently shown break dialog. It is replaced on each check, and it is
     * dismissed on a successful request or on cancel.
     */
    var breakDialogFragment: BreakOptionsDialog? = null

    //cancel break dialog and update the text and toggle button
    fun cancelBreakDialog() {
        // The tag marks the following isChecked change as made by code, not by the driver. It must
        // be set before the assignment and cleared right after, so later taps by the driver carry
        // no tag.
        homeActivity.findViewById<AppCompatCheckBox>(R.id.switchBreak)?.tag = "programmatic change"
        // This reverts the switch to the stored break state. If the dialog is cancelled before a
        // break started, the switch goes back to unchecked.
        homeActivity.findViewById<AppCompatCheckBox>(R.id.switchBreak)?.isChecked = PrefsUtil.containsBreakId()
        homeActivity.findViewById<AppCompatCheckBox>(R.id.switchBreak)?.tag = null
        breakDialogFragment?.dismiss()
    }

    //set driver data and menu item states in the drawer menu
    fun setDataInMenu(isFirstTime: Boolean) {
        val driver = PrefsUtil.getDriverObject()
        // driver is read once, before the posts are queued. All header fields therefore come from
        // the same driver object, even though they are set later on the view queue.
        homeActivity.findViewById<TextView>(R.id.drawer_d_name)?.post {
            //set driver name, find drawer menu header TextView by id to change its text
            homeActivity.findViewById<TextView>(R.id.drawer_d_name)?.text = driver?.firstName.toString()
        }

        homeActivity.findViewById<TextView>(R.id.drawer_d_carNumber)?.post {
            //set driver car number, find drawer menu header TextView by id to change its text
            homeActivity.findViewById<TextView>(R.id.drawer_d_carNumber)?.text = driver?.loyvehaverNumber
        }

        homeActivity.findViewById<TextView>(R.id.drawer_d_tenant)?.post {
            //set tenant name, find drawer menu header TextView by id to change its text
            homeActivity.findViewById<TextView>(R.id.drawer_d_tenant)?.text = driver?.tenantName.toString()
        }

        homeActivity.findViewById<ImageView>(R.id.drawer_d_avatar)?.post {
            // The placeholder is set even when an image URL exists, so the avatar shows it while
            // Glide loads. If the load fails, the placeholder stays.
            if (driver?.profileImage.isNullOrEmpty()) {
                //find and set profile image with default image and make it circular by using its helper function, find drawer menu header ImageView by id to change its background
                homeActivity.findViewById<ImageView>(R.id.drawer_d_avatar).background = DrawableUtil.getRoundedDrawable(homeActivity,
                        DrawableUtil.getBitmap(ContextCompat.getDrawable(homeActivity, R.drawable.placeholder1)))
            } else {
                //find and set profile image and make it circular by using its helper function, find drawer menu header ImageView by id to change its background
                homeActivity.findViewById<ImageView>(R.id.drawer_d_avatar).background = DrawableUtil.getRoundedDrawable(homeActivity,
                        DrawableUtil.getBitmap(ContextCompat.getDrawable(homeActivity, R.drawable.placeholder1)))
                //Glide is used to show image on ImageView
                Glide.with(DriverApplication.getInstance())
                        .load(driver?.profileImage) // image to display
                        .into(object : SimpleTarget<Drawable>() { //Callback called when an image is ready to be displayed
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                // The image is set as the background, not the source. This matches
                                // how the placeholder was applied above.
                                homeActivity.findViewById<ImageView>(R.id.drawer_d_avatar).background = DrawableUtil.getRoundedDrawable(homeActivity,
                                        DrawableUtil.getBitmap(resource))
                            }
                        })
            }
        }

        //check if a break is active or not
        if (PrefsUtil.containsBreakId()) {
            //set toggle button with on text
            homeActivity.findViewById<AppCompatCheckBox>(R.id.switchBreak)?.setTextColor(ContextCompat.getColor(homeActivity, R.color.toggle_on_text))
        } else {
            //set toggle button with off text
            homeActivity.findViewById<AppCompatCheckBox>(R.id.switchBreak)?.setTextColor(ContextCompat.getColor(homeActivity, R.color.toggle_off_text))
        }
        //temporarily change toggle tag
        homeActivity.findViewById<AppCompatCheckBox>(R.id.switchBreak)?.tag = "programmatic change"
        homeActivity.findViewById<AppCompatCheckBox>(R.id.switchBreak)?.isChecked = PrefsUtil.containsBreakId()
        homeActivity.findViewById<AppCompatCheckBox>(R.id.switchBreak)?.tag = null //set this tag again null

        //check whether a trip is in progress
        if (TourUtils.isTripStarted()) {
            //hide break button and fare setup option in case a trip is in progress
            homeActivity.findViewById<LinearLayout>(R.id.break_layout)?.visibility = View.GONE
            // Only the else branch below sets this layout to VISIBLE, and later checks can only
            // hide it. It ends up shown only when no trip is running and neither isStreetPick nor
            // isFareCalculator is false. A missing config leaves it visible.
            homeActivity.findViewById<LinearLayout>(R.id.drawer_fare_calculator_layout)?.visibility = View.GONE
        } else {
            //show break button and fare setup option in case no trip is in progress
            homeActivity.findViewById<LinearLayout>(R.id.break_layout)?.visibility = View.VISIBLE
            homeActivity.findViewById<LinearLayout>(R.id.drawer_fare_calculator_layout)?.visibility = View.VISIBLE
        }

        //set broadcasted requested and accepted requests
        //find total broadcasted requests textview by id to set its text
        homeActivity.findViewById<TextView>(R.id.drawer_total_brodcasted)?.text = FirebaseVehicleLocationUtil.busyCount.toString()
        //find total accepted requests textview by id to set its text
        homeActivity.findViewById<TextView>(R.id.drawer_total_completed)?.text = FirebaseVehicleLocationUtil.availableCount.toString()

        //if tenant is FREE_RIDERS then hide broadcasted requested and accepted requests
        if (PrefsUtil.getDriverObject()?.config?.getTenantTypeName() == RegistrationType.FREE_RIDERS) {
            //find total broadcasted requests textview by id to change its visibility
            homeActivity.findViewById<TextView>(R.id.drawer_total_brodcasted)?.visibility = View.GONE
            //find total accepted requests textview by id to change its visibility
            homeActivity.findViewById<TextView>(R.id.drawer_total_completed)?.visibility = View.GONE
        }

        //if street pick is turned off then hide fare setup
        if (PrefsUtil.getDriverObject()?.config?.isStreetPick == false) {
            //find fare setup option layout by id to change its visibility
            homeActivity.findViewById<LinearLayout>(R.id.drawer_fare_calculator_layout)?.visibility = View.GONE
        }

        // Any exception here is swallowed. The fare calculator layout then keeps whatever
        // visibility it had from the checks above.
        try {
            //hide fare calculator if its feature is off
            if (PrefsUtil.getDriverObject()?.config?.isFareCalculator == false) {
                // This is posted every time the menu data is set while the feature is off, not
                // just once.
                EventBus.getDefault().post(ShowHideFareCalculatorEventBus.HIDE_CALCULATOR)
                //find fare calculator option layout by id to change its visibility
                homeActivity.findViewById<LinearLayout>(R.id.drawer_fare_calculator_layout)?.visibility = View.GONE
            }
        } catch (ignored: Exception) {
        }
    }

    //add click listeners on menu items
    private fun addClickListeners() {
        //add listener on toggle button, this toggle button is used to start break or end break
        homeActivity.findViewById<AppCompatCheckBox>(R.id.switchBreak).setOnClickListener(object : ClickListener("", homeActivity.className, TapStreamEnums.DrawerMenuClicks.SWITCH_BTN_FOR_BREAKS.name) {
            override fun onClickCallback(v: View?) {
                // This toggles rather than closes the drawer. It relies on the drawer being open
                // when a drawer item is tapped.
                showHideDrawer()
                //if break is forced then it can't be ended manually
                if (PrefsUtil.getBreakDetails()?.isForceBreak == true) {
                    (v as AppCompatCheckBox?)?.isChecked = true//check forwarded checkable view to keep view as it is
                    DialogUtil.showDialog(homeActivity, homeActivity.getString(R.string.force_break_msg))
                    return
                }
                //if break is allowed then pick action according to toggle button's state
                if ((v as AppCompatCheckBox).isChecked) {
                    //if toggle button is checked then set text on right side to show start break is active to the driver
                    homeActivity.findViewById<AppCompatCheckBox>(R.id.switchBreak).setTextColor(ContextCompat.getColor(homeActivity, R.color.toggle_on_text))
                    //show a dialog to pick reason of break
                    breakDialogFragment = BreakOptionsDialog.newInstance()
                    // The switch stays checked while the dialog is open. If the dialog is
                    // cancelled, cancelBreakDialog resets the switch from the stored break id.
                    breakDialogFragment?.show(homeActivity.supportFragmentManager, "")
                    breakDialogFragment?.drawerMenu = this@AppHeaderContextMenu
                } else {
                    //if toggle button is not checked then no need to pick reason, send action to server
                    driverBreak(v.isChecked)
                }
            }
        })
        //add click listener on settings option to redirect to settings screen
        homeActivity.findViewById<LinearLayout>(R.id.drawer_settings)?.setOnClickListener(object : ClickListener("", homeActivity.className, TapStreamEnums.DrawerMenuClicks.SETTINGS_MENU_ITEM_FROM_DRAWER_CLICKED.name) {
            override fun onClickCallback(view: View?) {
                showHideDrawer()
                //redirect to settings only when no trip is in progress
                if (!TourUtils.isTripStarted()) {
                    //send hide menu signal to app bar options' menu
                    EventBus.getDefault().post(AppHeaderContextMenuEventEnum.HIDE_MENU)
                    //redirect to settings screen
                    redirector?.redirectToSettingsScreen()
                }
            }
        })
        //add click listener on logout option
        homeActivity.findViewById<LinearLayout>(R.id.drawer_logout)?.setOnClickListener(object : ClickListener("", homeActivity.className, TapStreamEnums.DrawerMenuClicks.LOGOUT_MENU_ITEM_CLICKED_FROM_DRAWER.name) {
            override fun onClickCallback(v: View?) {
                showHideDrawer()
                //send hide menu signal to app bar options' menu
                EventBus.getDefault().post(AppHeaderContextMenuEventEnum.HIDE_MENU)
                // A tour id above zero means a tour is in progress. The profile click uses the
                // same rule written as tourId < 1.
                if (PrefsUtil.getTourId() > 0) {
                    //if a tour is in progress then user can't log out
                    DialogUtil.showDialog(AppUtils.getRunningActivity()!!, homeActivity.getString(R.string.prevent_logout), null, true, true, false, null)
                } else {
                    //request cash info before logout if needed; otherwise logout
                    if (CashInfoFragmentDialog.shouldShowDialogOnLogout()) LogOutUtil.cashOnLogoutRequest(homeActivity, PrefsUtil.getDriverObject().shiftId) else LogOutUtil.logout(homeActivity)
                }
            }
        })

        //add click listener on my earnings option
        homeActivity.findViewById<LinearLayout>(R.id.drawer_my_earnings_layout)?.setOnClickListener(object : ClickListener("", homeActivity.className, TapStreamEnums.DrawerMenuClicks.DRAWER_MENU_MY_EARNINGS_CLICKED.name) {
            override fun onClickCallback(view: View?) {
                //show/hide drawer on click action
                showHideDrawer()
                //send hide menu signal to app bar options' menu
                EventBus.getDefault().post(AppHeaderContextMenuEventEnum.HIDE_MENU)
                //redirect to my earnings screen
                redirector?.redirectToMyEarningsScreen()
            }
        })

        //add click listener on fare calculator option
        homeActivity.findViewById<LinearLayout>(R.id.drawer_fare_calculator_layout)?.setOnClickListener(object : ClickListener("", homeActivity.className, TapStreamEnums.DrawerMenuClicks.FARE_CALCULATOR_DRAWER_MENU_ITEM.name) {
            override fun onClickCallback(v: View?) {
                showHideDrawer()
                //if no internet connection then don't proceed
                if (!ConnectivityUtil.isNetworkAvailable()) {
                    // Returning here skips the HIDE_MENU posts. Only the drawer toggle above has
                    // run.
                    SnackbarUtil.displaySnackbar(homeActivity, HomeActivity.view, homeActivity.getString(R.string.enable_internet_msg))
                    return
                }
                //send hide menu signal to app header context menu
                EventBus.getDefault().post(AppHeaderContextMenuEventEnum.HIDE_MENU)
                //send hide menu signal to sub menu
                EventBus.getDefault().post(SubMenuEventEnum.HIDE_MENU)
                //SClick prevents multiple fast clicks
                if (SClick.check("sclick:button-click")) {
                    //if current location is not known then don't proceed
                    if (CurrentLocationUtil.getCurrentLocation() != null) {
                        //redirect to fare calculator screen
                        redirector?.redirectToFareCalculatorScreen(true, null)
                    } else {
                        //location is not set yet
                        SnackbarUtil.displaySnackbar(homeActivity, HomeActivity.view, homeActivity.getString(R.string.location_not_set_yet))
                    }
                }
            }
        })
        //add click listener on send last receipt option
        homeActivity.findViewById<LinearLayout>(R.id.drawer_last_receipt_layout)?.setOnClickListener(object : ClickListener("", homeActivity.className, TapStreamEnums.DrawerMenuClicks.SEND_LAST_RECEIPT_DRAWER_MENU_ITEM_CLICKED.name) {
            override fun onClickCallback(view: View?) {
                //show/hide drawer on click action
                showHideDrawer()
                //send hide menu signal to app bar options' menu
                EventBus.getDefault().post(AppHeaderContextMenuEventEnum.HIDE_MENU)
                //open dialog to show driver last tour receipt
                val receiptDialog = SendReceiptDialogFragment.getInstance(null, ArrayList())
                DialogUtil.showFragmentDialog(AppUtils.getRunningActivity()!!, receiptDialog)
            }
        })
        //add listener on tutorials option
        homeActivity.findViewById<LinearLayout>(R.id.drawer_tutorials).setOnClickListener(object : ClickListener("", homeActivity.className, TapStreamEnums.DrawerMenuClicks.DRAWER_MENU_ITEM_TUTORIALS_CLICKED.name) {
            override fun onClickCallback(view: View?) {
                //retrieve link to open or use an empty link
                val url = PrefsUtil.getDriverObject()?.config?.tutorialUrl ?: ""
                // showHideDrawer is inside the first try. If the first attempt fails, the fallback
                // does not toggle the drawer a second time.
                try {
                    showHideDrawer()
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // Restricting the intent to the YouTube package makes startActivity throw when
                    // that app is missing. The catch below then retries without a package, so any
                    // app that handles the link can open it.
                    intent.setPackage("com.google.android.youtube")
                    homeActivity.startActivity(intent)
                } catch (e: Exception) {
                    try {
                        homeActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e1: Exception) {
                        DialogUtil.showDialog(homeActivity, "No Activity found to open tutorials link")
                    }
                }
            }
        })
        //add click listener on driver profile image
        homeActivity.findViewById<ImageView>(R.id.drawer_d_avatar)?.setOnClickListener(object : ClickListener("", homeActivity.className, TapStreamEnums.DrawerMenuClicks.DRAWER_MENU_PROFILE_AVATAR_CLICKED.name) {
            override fun onClickCallback(view: View?) {
                showHideDrawer()
                //check if trip is in progress then don't allow to redirect
                if (PrefsUtil.getTourId() < 1) {
                    EventBus.getDefault().post(AppHeaderContextMenuEventEnum.HIDE_MENU)
                    homeActivity.redirectToProfileScreen()
                }
            }
        })
    }

    //set this app's version name on top of the drawer menu header
    private fun setAppVersion() {
        try {
            //get package info to utilize installed app details
            val pInfo = homeActivity.packageManager.getPackageInfo(homeActivity.packageName, 0)!!
            //store version name with version code
            val version = pInfo.versionName + "(" + pInfo.versionCode + ")"
            //set version name and current build type if build debuggable is true
            if (BuildUtils.isBuildDebuggable) {
                //find app version TextView by id to set its text
                homeActivity.findViewById<TextView>(R.id.app_version)?.text = "$version (${BuildUtils.currentBuildTypeName})"
            } else {
                //find app version TextView by id to set its text
                homeActivity.findViewById<TextView>(R.id.app_version)?.text = version//set app's version name
            }
        } catch (e1: PackageManager.NameNotFoundException) {
            //in case version name is not found
            e1.printStackTrace()
        }
    }

    //create and return BreakModel object
    private fun getBreakModel(isBreak: Boolean?): BreakModel {
        //last saved vehicle location
        val vehicleLocation = PrefsUtil.getVehicleLocation()
        val driver = PrefsUtil.getDriverObject()
        return BreakModel().apply {
            driverId = driver.driverId
            vehicleId = driver.vehicleId
            status = isBreak //if driver clicks on break button to activate break then 'isBreak' is sent true otherwise false
            vehLat = vehicleLocation.vehLat
            vehLong = vehicleLocation.vehLong
            shiftId = driver.shiftId
            meterReading = PrefsUtil.getMeterReading()
            if (isBreak == true) {//Break is starting
                // When starting, breakOptionId carries the stored break id only while
                // DriverUtils.isOnBreak is true, and is null otherwise. A null isBreak falls into
                // the else branch and is treated as ending a break.
                breakOptionId = if (DriverUtils.isOnBreak) PrefsUtil.getBreakId() else null
            } else {//Ending current break, Set break Id on End break action
                // Ending a break sends the stored break id as id so the server closes that break.
                id = PrefsUtil.getBreakId()
            }
        }
    }

    /**
     * Start a break or end it
     * @param isBreak will be true when requesting to Start a break otherwise it will be false
     * @param isFromLogout is set to true when driver tries to logout
     */
    fun driverBreak(isBreak: Boolean?, isFromLogout: Boolean = false) {
        //create and initialize break model object with required data
        val breakModel = getBreakModel(isBreak)

        //progress dialog shown while the request runs
        val progressDialog = CommonUtil.getProgressDialog()
        LoginManager().BreakPostService(breakModel.toMap(), object : IRestResponse() {
            override fun onStart() {
                super.onStart()
                progressDialog?.show()
            }

            override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: ByteArray?) {
                CommonUtil.hideProgressDialog(progressDialog)
                //if response is null then return
                if (response == null) return
                //dismiss the dialog
                breakDialogFragment?.dismiss() //dismiss break input dialog
                //format response and parse it to integer
                val breakId = String(response, charset("UTF-8")).toInt()
                Timber.e("break id after response: %s", breakId)
                // store break id if break is being added otherwise null it
                breakOccurred(isBreak == true, breakId.toLong(), false)
                // Logout starts only after the server confirms the break change. If the request
                // fails, the driver is not logged out.
                if (isFromLogout) {
                    //start logout process
                    LogOutUtil.logout(homeActivity)
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, response: ByteArray?, throwable: Throwable?) {
                // The progress dialog is hidden before the null check, so it is closed even when
                // no body arrives. With a null body, no message is shown.
                CommonUtil.hideProgressDialog(progressDialog)
                //if response is null then return
                if (response == null) return
                //display failure response to user
                try {
                    // A throwable message takes priority over the response body.
                    if (throwable?.message?.isNotEmpty() == true) {
                        DialogUtil.showDialog(AppUtils.getRunningActivity()!!, "Message : " + throwable.message, null, true, true, false, null)
                    } else {
                        DialogUtil.showDialog(AppUtils.getRunningActivity()!!, "Message : ${String(response, charset("UTF-8"))}", null, true, true, false, null)
                    }
                } catch (e: Exception) {
                    ErrorLogUtil.logError("Exception: AppHeaderContextMenu", e.toString(), e)
                }
            }
        })
    }


    //register this view with EventBus
    fun onStart() {
        // This must be paired with onStop. EventBus throws if the same subscriber is registered
        // twice without unregistering.
        EventBus.getDefault().register(this)
    }

    //unregister this view from EventBus
    fun onStop() {
        EventBus.getDefault().unregister(this)
    }

    //listener: listen for eventbus events
    /**
     * Note: This method runs on UI Thread or Main Thread only
     * for that we need to set 'ThreadMode.MAIN'
     * @param appHeaderContextMenuEventEnum AppHeaderContextMenuEventEnum contains different events to perform specific action related to these events
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun appHeaderContextMenuOptionEvent(appHeaderContextMenuEventEnum: AppHeaderContextMenuEventEnum) {
        //handle global eventbus events
        when (appHeaderContextMenuEventEnum) {
            // HIDE_MENU only closes the drawer and does nothing when it is already closed.
            // SHOW_MENU toggles, so it closes an open drawer. All other events are ignored here.
            AppHeaderContextMenuEventEnum.HIDE_MENU ->                 //hide drawer
                hideMenu()
            AppHeaderContextMenuEventEnum.SHOW_MENU ->                 //show or hide app header context menu
                showHideDrawer()
            else -> {
            }
        }
    }

    /**
     * This method is used to show/hide drawer, using findViewById by id
     */
    fun showHideDrawer() {
        //check whether the left drawer is open or not
        if (homeActivity.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.LEFT)) {
            //close drawer view
            homeActivity.findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.LEFT)
        } else {
            //open drawer view
            homeActivity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.LEFT)
        }
    }

    /**
     * Adds drawer listener on drawerlayout to update data in menu on open
     */
    fun addDrawerListener() {
        // Each call adds another listener, so this should be called once per layout. Adding it
        // twice would run setDataInMenu and the slide offset twice per event.
        homeActivity.findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            // The click listeners are set again on every open. setOnClickListener replaces the
            // previous listener, so they do not stack.
            override fun onDrawerOpened(drawerView: View) {
                //set data in menu on open
                setDataInMenu(false)
                //add click listener on menu items
                addClickListeners()
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // The content slides along with the drawer. With a nav_view 300 px wide and
                // slideOffset 0.5, content x becomes 150. When closed (offset 0), x is 0.
                homeActivity.findViewById<LinearLayout>(R.id.content).x = homeActivity.findViewById<NavigationView>(R.id.nav_view).width * slideOffset
            }

            override fun onDrawerClosed(drawerView: View) {
            }

            //no need to call anything on drawer state changed
            override fun onDrawerStateChanged(newState: Int) {}
        })
    }

    /**
     * The companion functions work without an instance. hideMenu reaches the drawer through
     * HomeActivity.getHomeActivity, so it does nothing if that returns null.
     */
    companion object {

        /**
         * this method will be used to handle break status
         * @param isBreak will be taken as boolean to store its value locally
         * @param breakId Store the current break id locally to end current active break
         * @param isForce whether break has been forced from backend or not
         * @param callStats whether break stats should be sent
         */
        fun breakOccurred(isBreak: Boolean, breakId: Long?, isForce: Boolean = false, callStats: Boolean = true) {
            // Break details are saved or removed before the event and the stats, so receivers read
            // the new state. An exception is logged and also skips the later steps, including
            // hideMenu.
            try {
                //start break if 'isBreak' is true
                if (isBreak) {
                    //save break details object
                    PrefsUtil.saveBreakDetails(BreakDetails(breakId, isForce))
                    //notify that driver is on break
                    EventBus.getDefault().post(AppHeaderContextMenuEventEnum.DRIVER_ON_BREAK)
                    //send break start stats, this method should be called after save break in prefs
                    if (callStats) {
                        ToursActionsUtil.sendStats(TaxiMeterStatsDataEventTypeEnum.BreakStart, null)
                    }
                } else {
                    //break has been ended, remove its id
                    PrefsUtil.removeBreakId()
                    //notify that driver is back from break
                    EventBus.getDefault().post(AppHeaderContextMenuEventEnum.DRIVER_BACK_FROM_ON_BREAK)
                    //send break end stats, this method should be called after remove break from prefs
                    if (callStats) {
                        ToursActionsUtil.sendStats(TaxiMeterStatsDataEventTypeEnum.BreakEnd, null)
                    }
                }
                // The drawer is closed after the break state has changed and been announced.
                hideMenu()
            } catch (e: Exception) {
                ErrorLogUtil.logError("Exception: AppHeaderContextMenu", e.toString(), e)
            }
        }

        /**
         * this method will be used to hide the menu
         */
        fun hideMenu() {
            //hide drawer menu if it is open
            if (HomeActivity.getHomeActivity()?.findViewById<DrawerLayout>(R.id.drawer_layout)?.isDrawerOpen(Gravity.LEFT) == true) {
                //close drawer view
                HomeActivity.getHomeActivity()?.findViewById<DrawerLayout>(R.id.drawer_layout)?.closeDrawer(Gravity.LEFT)
            }
        }
    }
}
