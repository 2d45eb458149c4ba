/*
 * Runs the driver login screen. It fills a language spinner, a dark mode toggle, a tutorial link,
 * a reset password link and a version label, and it checks permissions, overlay access, GPS, the
 * fields, the network and a location fix before it asks LoginFragmentViewModel to log in. The
 * result arrives on loginLiveData. On success it builds the driver from the body and the auth
 * values from the headers, saves both with the vehicle location through PrefsUtil, and starts a
 * Firebase sign-in. Failures lead to the temporary password screen or to a dialog, and while
 * resumed it is registered on EventBus so that it fetches the config again when the network
 * returns.
 */
package com.belvito.christianiataxidriver.ui.authentication.login_fragment

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.adapters.CountriesListAdapter
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.callbacks.LoyerNoCallback
import com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation
import com.belvito.christianiataxidriver.enums.CustomHttpStatusCodesEnum
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.request_models.LoginRequestModel
import com.belvito.christianiataxidriver.models.Country
import com.belvito.christianiataxidriver.models.Driver
import com.belvito.christianiataxidriver.models.LoginLiveModel
import com.belvito.christianiataxidriver.receiver.NetworkChangeRecieverEventBusModel
import com.belvito.christianiataxidriver.tour.TourStartedInfo
import com.belvito.christianiataxidriver.ui.authentication.LoginActivity
import com.belvito.christianiataxidriver.ui.widgets.InfoDialog
import com.belvito.christianiataxidriver.util.BuildUtils
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.ConfigUtil
import com.belvito.christianiataxidriver.util.ConnectivityUtil
import com.belvito.christianiataxidriver.util.CurrentLocationUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.LiveDataWrapper
import com.belvito.christianiataxidriver.util.LocationUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.google.gson.Gson
import hk.ids.gws.android.sclick.SClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import java.util.ArrayList

/**
 * Needs a LoginActivity host, because onViewCreated casts activity to it and later calls its
 * permission, navigation and Firebase members.
 */
class LoginFragment() : BaseFragment(R.layout.fragment_login_new) {

    /**
     * Blocks repeated dark mode switches until the flag is cleared again in onResume or
     * onViewCreated.
     */
    var isChangingDarkModeThemeInProgress = false
    lateinit var parent: LoginActivity
    /**
     * Holds exactly two entries, with the current language first, so that spinner position 0
     * matches the saved language.
     */
    var countryList: ArrayList<Country>? = ArrayList()
    var countryAdapter: CountriesListAdapter? = null
    var imei = ""
    lateinit var configUtil: ConfigUtil

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isChangingDarkModeThemeInProgress = false
        parent = activity as LoginActivity
        // These assignments reach only a model already held from an earlier view; the
        // ViewModelProvider result on the next line replaces it.
        model?.loginLiveData = MutableLiveData()
        model?.cashInfoLiveData = MutableLiveData()
        model = ViewModelProvider(this).get(LoginFragmentViewModel::class.java)
        countryList?.clear()
        // Language id 1 puts England first and any other saved id puts Norway first. For example,
        // with id 2 position 0 is Norway, so the initial selection matches the saved language and
        // does not trigger a restart.
        if (PrefsUtil.getLanguage() == 1) {
            countryList?.add(Country(1, R.drawable.england, getString(R.string.spinner_en)))
            countryList?.add(Country(2, R.drawable.norway, getString(R.string.spinner_no)))
        } else {
            countryList?.add(Country(2, R.drawable.norway, getString(R.string.spinner_no)))
            countryList?.add(Country(1, R.drawable.england, getString(R.string.spinner_en)))
        }
        countryAdapter = CountriesListAdapter(
            context,
            countryList
        )
        requireView().findViewById<Spinner>(R.id.select_language).adapter = countryAdapter
        requireView().findViewById<Spinner>(R.id.select_language).isSelected = false
        // Selecting position 0 puts the saved language in the spinner, so a selection event for it
        // finds equal ids and only records the event.
        requireView().findViewById<Spinner>(R.id.select_language).setSelection(0, true)
        requireView().findViewById<AppCompatCheckBox>(R.id.toggleDarkMode).isChecked =
            PrefsUtil.getDarkModeState()
        requestConfigs()
        // Show the loyer number or device id once the activity provides it
        LoginActivity.getLoginActivity()?.loyerNoCallback = (object : LoyerNoCallback {
            override fun setLoyerNo(loyerNo: String?) {
                this@LoginFragment.view?.findViewById<EditText>(R.id.et_uuid)?.visibility = View.VISIBLE
                this@LoginFragment.view?.findViewById<EditText>(R.id.et_uuid)?.setText(loyerNo)
            }

            // Same as setLoyerNo, but it also removes every compound drawable from the field.
            override fun setDeviceUniqueId(imeiOrAndroidId: String?) {
                this@LoginFragment.view?.findViewById<EditText>(R.id.et_uuid)?.visibility = View.VISIBLE
                this@LoginFragment.view?.findViewById<EditText>(R.id.et_uuid)?.setText(imeiOrAndroidId)
                this@LoginFragment.view?.findViewById<EditText>(R.id.et_uuid)
                    ?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
        })

        PrefsUtil.isVersionCodeReported = false

        requireView().findViewById<Spinner>(R.id.select_language).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The event is recorded for every selection, including one that keeps the
                    // current language.
                    ClickListener.recordEvent(
                        "Old Language Id: ${PrefsUtil.getLanguage()}," +
                                "New Language id: ${countryList?.get(position)?.id}",
                        className, TapStreamEnums.GlobalEventsEnum.LANGUAGE_CHANGED.name
                    )
                    // Only a real change saves the id, applies the new locale to the activity and
                    // restarts the app after 500 ms. Choosing the language already saved does
                    // nothing beyond recording the event.
                    if (PrefsUtil.getLanguage() != countryList?.get(position)?.id!!) {
                        Timber.e("before language changed %s", PrefsUtil.getLanguage())
                        PrefsUtil.saveLanguage(countryList?.get(position)?.id!!)
                        Timber.e("after language changed %s", PrefsUtil.getLanguage())

                        AppUtils.overrideLocalConfiguration(activity!!)

                        Handler().postDelayed({
                            AppUtils.restartApplication()
                        }, 500L)
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }

        requireView().findViewById<LinearLayout>(R.id.youtube)
            .setOnClickListener(object : ClickListener("", className, TapStreamEnums.LoginFragment.YOUTUBE_LINK_CLICKED.name) {
                override fun onClickCallback(v: View?) {
                    // With no config or no tutorial URL, an empty string is parsed; any exception
                    // from starting the activity is caught below.
                    val youTubeLink = PrefsUtil.getAppConfig()?.config?.tutorialUrl ?: ""

                    try {
                        // Tries the YouTube app first. If starting that fails, the same link is
                        // sent without a package so that any app able to view it can open it, and
                        // a second failure is only logged.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(youTubeLink))
                        intent.setPackage("com.google.android.youtube")
                        startActivity(intent)
                    } catch (ex: Exception) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(youTubeLink))
                            startActivity(intent)
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                }
            })

        requireView().findViewById<Button>(R.id.btn_login)
            .setOnClickListener(object : ClickListener("", className, TapStreamEnums.LoginFragment.LOGIN_BTN_CLICKED.name) {
                override fun onClickCallback(v: View?) {
                    // When SClick.check rejects this tap for the key within its 1000 ms window,
                    // the click is ignored.
                    if (!SClick.check("sclick:button-click", 1000)) return

                    // The checks run in a fixed order: permissions, overlay access on API 23 and
                    // up, GPS, fields, network, location fix. The first one that fails shows its
                    // prompt and stops the login.
                    if (!parent.checkRequiredPermission()) {
                        parent.askRequiredPermission()
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(requireContext())) {
                        InfoDialog.showDialogForWindowPermission(context)
                    } else if (!LocationUtil.isGPSEnabled(parent)) {
                        DialogUtil.showDialog(
                            AppUtils.runningActivity!!,
                            getString(R.string.enable_gps_msg), null, true, true, false, null
                        )
                    } else {
                        if (validateFields()) {
                            if (!ConnectivityUtil.isNetworkAvailable()) {
                                DialogUtil.showDialog(
                                    AppUtils.runningActivity!!,
                                    getString(R.string.internet_not_available),
                                    null, true, true, false, null
                                )
                            } else {
                                if (CurrentLocationUtil.currentLatLng != null) {
                                    requireView().findViewById<EditText>(R.id.et_uuid).visibility =
                                        View.VISIBLE
                                    // A missing latitude or longitude is sent as 0.0 and a missing
                                    // Firebase token as an empty string. The device unique id is
                                    // passed into the vehicleId parameter, which becomes
                                    // driverVehicleId.
                                    model?.loginDriver(
                                        getRequestParams(
                                            requireView().findViewById<EditText>(R.id.et_username).text.toString(),
                                            requireView().findViewById<EditText>(R.id.et_password).text.toString(),
                                            CurrentLocationUtil.currentLat?.toDouble() ?: 0.0,
                                            CurrentLocationUtil.currentLong?.toDouble() ?: 0.0,
                                            LoginActivity.firebaseToken ?: "",
                                            ConfigUtil.getDeviceUniqueId(parent)
                                        )
                                    )
                                } else {
                                    DialogUtil.showDialog(
                                        AppUtils.runningActivity!!,
                                        getString(R.string.enable_gps_msg), null, true, true, false, null
                                    )
                                }
                            }
                        }
                    }
                }
            })

        requireView().findViewById<EditText>(R.id.et_password)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // && binds tighter than ||, so either an Enter key event or the Done action
                    // triggers the login button. Returning false lets the default editor handling
                    // go on.
                    if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                        requireView().findViewById<Button>(R.id.btn_login).performClick()
                    }
                    return false
                }
            })

        requireView().findViewById<TextView>(R.id.reset_password).text =
            CommonUtil.underlineView(
                requireView().findViewById<TextView>(R.id.reset_password).text.toString()
            )

        requireView().findViewById<TextView>(R.id.reset_password).setOnClickListener(object :
            ClickListener("", className, TapStreamEnums.LoginFragment.RESET_PASSWORD_CLICKED.name) {
            override fun onClickCallback(v: View?) {
                parent.fragmentNavigation(2001, "EmailFragment", true, null)
            }
        })

        // A second way into login: any LoginRequestModel posted here is sent to loginDriver, and
        // null posts are ignored.
        model?.cashInfoLiveData?.observe(viewLifecycleOwner, { liveDataWrapper: LoginRequestModel? ->
            requireView().findViewById<EditText>(R.id.et_uuid).visibility = View.VISIBLE
            if (liveDataWrapper != null)
                model?.loginDriver(liveDataWrapper)
        })

        // Only a non-null wrapper with isOnFailure false counts as success; a null wrapper falls
        // to the failure branch.
        model?.loginLiveData?.observe(viewLifecycleOwner, { liveDataWrapper: LiveDataWrapper<*>? ->
            if (liveDataWrapper?.isOnFailure == false) {
                try {
                    val jsonData =
                        String((liveDataWrapper.data as LoginLiveModel?)?.bytes!!)
                    requireView().findViewById<EditText>(R.id.et_uuid).visibility = View.GONE
                    var authToken = ""
                    var authTenantId = ""
                    // Header names are matched in any case, as HTTP defines them. A missing header
                    // leaves an empty string, and a repeated one keeps the last value.
                    for (it in liveDataWrapper.headers!!) {
                        if (it?.name.equals("Auth-Token", true))
                            authToken = it!!.value
                        if (it?.name.equals("Auth-Tenant", true))
                            authTenantId = it!!.value
                    }

                    // Logs only whether a token came back, never the token itself.
                    Timber.e("Auth-Token received: %s", authToken.isNotEmpty())
                    // Gson returns null for an empty body, and the null check below then skips
                    // every save.
                    val mDriver = Gson().fromJson(jsonData, Driver::class.java)
                    val vehicleLocation = VehicleLocation()

                    if (null != mDriver) {
                        mDriver.setAuthToken(authToken)
                        mDriver.setAuthTenantId(authTenantId)
                        PrefsUtil.saveDriverObject(mDriver)
                        // A null meterReading throws after the driver is already saved. The outer
                        // catch then skips the vehicle location save and the Firebase sign-in.
                        PrefsUtil.saveMeterReading(mDriver.meterReading!!)
                        try {
                            // Clears any earlier trip state for the new session; a failure here is
                            // only logged and login continues.
                            HomeActivity.latLongDifference = null
                            TourStartedInfo.tripCompleted()
                        } catch (ex: Exception) {
                            Timber.e(ex)
                        }
                        vehicleLocation.driverId = mDriver.driverId
                        vehicleLocation.vehicleId = mDriver.vehicleId
                        // Without a current position, vehLat and vehLong keep the VehicleLocation
                        // defaults.
                        if (parent.currentLatLong != null) {
                            vehicleLocation.vehLat = parent.currentLatLong?.latitude ?: 0.0
                            vehicleLocation.vehLong = parent.currentLatLong?.longitude ?: 0.0
                        }
                        if (mDriver.zoneId != null)
                            vehicleLocation.zoneId = mDriver.zoneId
                        PrefsUtil.saveVehicleLocation(vehicleLocation)
                    }
                    // Runs even when the driver could not be parsed, and then passes an empty
                    // VehicleLocation. When firebaseUserAuthentication is null, the safe call
                    // skips the sign-in.
                    parent.firebaseUserAuthentication?.signIn(
                        parent,
                        BuildUtils.firebaseAccountEmail,
                        BuildUtils.firebaseAccountPassword,
                        vehicleLocation
                    )

                } catch (ex: Exception) {
                    Timber.e("Login Exp %s", ex.toString())
                    ex.printStackTrace()
                    ErrorLogUtil.logError("Exception: LoginActivity", ex.toString(), ex)
                }

            } else {
                // For the ChangeTemporaryPassword code, the typed email and password are handed to
                // the activity as resetEmail and verifyCode before it moves to the confirm screen.
                // The dialog check below still runs afterwards.
                if (liveDataWrapper != null && liveDataWrapper.data != null &&
                        (liveDataWrapper.data as LoginLiveModel?)?.errorCode == CustomHttpStatusCodesEnum.ChangeTemporaryPassword.code) {
                    parent.resetEmail =
                        requireView().findViewById<EditText>(R.id.et_username).text.toString()
                    parent.verifyCode =
                        requireView().findViewById<EditText>(R.id.et_password).text.toString()
                    parent.fragmentNavigation(2003, "ConfirmPassword", true, null)
                } else if ((liveDataWrapper != null && liveDataWrapper.data != null &&
                            (liveDataWrapper.data as LoginLiveModel?)?.errorCode == CustomHttpStatusCodesEnum.ProblemInOdometerReading.code)
                ) {
                    // Odometer reading problems are reported by the dialog below
                }
                // A non-empty error body is shown as the dialog text. An empty or missing body, or
                // a null wrapper, gives the generic network error message.
                if ((liveDataWrapper?.data as LoginLiveModel?)?.bytes?.isNotEmpty() == true) {
                    if ((liveDataWrapper?.data as LoginLiveModel?)?.errorCode == CustomHttpStatusCodesEnum.ProblemInOdometerReading.code) {
                        // Error 624 shows no dialog
                    } else {
                        DialogUtil.showDialog(
                            AppUtils.runningActivity!!,
                            String((liveDataWrapper?.data as LoginLiveModel?)?.bytes!!),
                            null,
                            true,
                            true,
                            false,
                            null
                        )
                    }
                } else {
                    DialogUtil.showDialog(
                        AppUtils.runningActivity!!,
                        getString(R.string.network_error),
                        null, true, true, false, null
                    )
                }
            }
        })

        val pInfo: PackageInfo = (activity as LoginActivity).packageManager
            .getPackageInfo((activity as LoginActivity).packageName, 0)
        // Forms "name(code)", for example versionName 2.1 and versionCode 45 give "2.1(45)".
        // Debuggable builds also append the build type name.
        val versionNo = "${pInfo.versionName}(${pInfo.versionCode})"
        if (BuildUtils.isBuildDebuggable()) {
            requireView().findViewById<TextView?>(R.id.tvAppVersionLogin)?.text =
                "v${versionNo} (${BuildUtils.getCurrentBuildTypeName()})"
        } else
            requireView().findViewById<TextView?>(R.id.tvAppVersionLogin)?.text =
                "v${versionNo}"

        // Picks the logo that matches the current night mode.
        requireView().findViewById<ImageView?>(R.id.ivCabsoluit)?.setImageResource(
            if (AppUtils.isNightMode()) R.drawable.cabsoluit_logo_dark else R.drawable.cabsoluit_logo_light
        )

        requireView().findViewById<ImageView?>(R.id.ivCarInfo)?.setOnClickListener {
            DialogUtil.showFragmentDialog(requireActivity() as LoginActivity, CarInfoDialog())
        }
    }


    /**
     * EventBus refuses a second registration of the same subscriber, so the check keeps repeated
     * resumes safe.
     */
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        view?.findViewById<AppCompatCheckBox?>(R.id.toggleDarkMode)?.setOnClickListener {
            if (isChangingDarkModeThemeInProgress) return@setOnClickListener else isChangingDarkModeThemeInProgress =
                true
            AppUtils.switchDarkMode(
                view?.findViewById<AppCompatCheckBox?>(R.id.toggleDarkMode)?.isChecked
                    ?: false
            )
        }
        isChangingDarkModeThemeInProgress = false
    }

    /**
     * Paired with the registration in onResume, so network events that arrive between onStop and
     * the next onResume are not delivered here.
     */
    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    fun networkConnectivityChanged(mEvent: NetworkChangeRecieverEventBusModel) {
        // Only a true status fetches the config again; false or null is ignored.
        if (mEvent.status == true) {
            requestConfigs()
        }
    }

    /**
     * Replaces configUtil on every call and skips the fetch when that instance reports its dialog
     * as already shown.
     */
    private fun requestConfigs() {
        configUtil = ConfigUtil()
        if (!configUtil.isDialogShown)
            configUtil.getConfigFile(
                parent,
                ConfigUtil.getDeviceUniqueId(parent)
            )
    }

    /**
     * Gathers every message, one per line, into a single dialog instead of stopping at the first
     * problem. For example, a blank password adds the password message, and an invalid email also
     * adds the valid email message.
     */
    private fun validateFields(): Boolean {
        var error = ""
        if (requireView().findViewById<EditText>(R.id.et_username).text.toString().trim().isEmpty())
            error += "${getString(R.string.please_enter_email)}${System.lineSeparator()}"

        if (requireView().findViewById<EditText>(R.id.et_password).text.toString().trim().isEmpty())
            error += "${getString(R.string.please_enter_password)}${System.lineSeparator()}"

        if (!LoginActivity.isValidEmail(requireView().findViewById<EditText>(R.id.et_username).text.toString())) {
            error =
                "${error}${getString(R.string.please_enter_valid_email)}${System.lineSeparator()}"
        }

        return if (error.isNotEmpty()) {
            // A failure to show the dialog is swallowed, and the method still returns false, so
            // login does not go ahead.
            try {
                DialogUtil.showDialog(
                    context ?: AppUtils.runningActivity!!,
                    error, null, true, true, false, null
                )
            } catch (e: Exception) {
            }
            false
        } else true
    }

    companion object {
        fun newInstance(): LoginFragment {
            return LoginFragment()
        }

        /**
         * Builds the login body. cash, odoMeterReading and validateOdoMeterReading default to
         * null, so the login button sends none of them, while other callers can set them.
         */
        fun getRequestParams(
            email: String,
            password: String,
            lat: Double,
            lng: Double,
            firebaseToken: String,
            vehicleId: String,
            cash: Double? = null,
            odoMeterReading: Long? = null,
            validateOdoMeterReading: Boolean? = null
        ): LoginRequestModel {
            return LoginRequestModel(
                email = email,
                password = password,
                driverVehicleId = vehicleId,
                vehLat = lat,
                vehLong = lng,
                deviceToken = firebaseToken,
                AvailableCashOnLogin = cash,
                odoMeterReading = odoMeterReading,
                validateOdoMeterReading = validateOdoMeterReading
            )
        }
    }

    /**
     * Set in onViewCreated from ViewModelProvider, so the safe calls above only find it null
     * before the first view is created.
     */
    var model: LoginFragmentViewModel? = null
    fun populateLoyer(loyerNoStr: String?) {

    }
}
