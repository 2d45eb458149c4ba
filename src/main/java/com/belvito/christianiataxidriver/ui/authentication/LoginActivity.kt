/*
 * Hosts the driver login screen and the password-reset screens, and decides at start-up whether to
 * show them at all. In onCreate it sets the session id, analytics, dark mode and the Firebase
 * installation token, then either requests permissions or shows the login fragment and starts the
 * location service. If the guide is still due, it hands off to GuideActivity; if a driver object
 * is already stored, it launches HomeActivity. Otherwise it clears the old auth, trip and
 * preference data. Fragments swap into one container through fragmentNavigation, keyed by integer
 * flags. Receivers are registered in onResume, while EventBus and the auth listener start in
 * onStart; all of these are released in onStop, or in onDestroy when isRestarted is set.
 */
package com.belvito.christianiataxidriver.ui.authentication

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.provider.Settings
import android.util.Patterns
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.MainActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseActivity
import com.belvito.christianiataxidriver.callbacks.LoyerNoCallback
import com.belvito.christianiataxidriver.database.daos.custom_daos.CTripDao
import com.belvito.christianiataxidriver.enums.DialogEnum
import com.belvito.christianiataxidriver.firebase.FirebaseUserAuthentication
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.receiver.MyLocationReceiver
import com.belvito.christianiataxidriver.receiver.MyNetworkReceiver
import com.belvito.christianiataxidriver.ui.authentication.login_fragment.LoginFragment
import com.belvito.christianiataxidriver.ui.authentication.reset_password.ConfirmPasswordFragment
import com.belvito.christianiataxidriver.ui.authentication.reset_password.GetVerificationCodeFragment
import com.belvito.christianiataxidriver.ui.authentication.reset_password.VerifyEmailFragment
import com.belvito.christianiataxidriver.ui.dialogs.vehicle_registration.VehicleRegistrationDialog
import com.belvito.christianiataxidriver.ui.guide.GuideActivity
import com.belvito.christianiataxidriver.ui.widgets.InfoDialog
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressDialog
import com.belvito.christianiataxidriver.util.AppUpdateUtil
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.Config
import com.belvito.christianiataxidriver.util.ConfigUtil
import com.belvito.christianiataxidriver.util.ConnectivityUtil
import com.belvito.christianiataxidriver.util.Constant
import com.belvito.christianiataxidriver.util.CurrentLocationUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.LocationUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.KeyBoardUtils
import com.belvito.christianiataxidriver.util.common_util.ServiceUtil
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.Gson

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

import timber.log.Timber

/**
 * Implements EasyPermissions.PermissionCallbacks so that the results forwarded from
 * onRequestPermissionsResult come back through onPermissionsGranted and onPermissionsDenied.
 */
class LoginActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    var firebaseUserAuthentication: FirebaseUserAuthentication? = null
    var configUtil: ConfigUtil? = null
    var currentLatLong: LatLng? = null
    var loyerNoCallback: LoyerNoCallback? = null
    var resetEmail: String? = null
    var verifyCode: String? = null
    var pg: TransparentProgressDialog? = null
    internal var locationAccessPg: TransparentProgressDialog? = null
    /**
     * checkRequiredPermission is true only when every entry here is held, and
     * askRequiredPermission requests the whole set in one call.
     */
    var permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.BLUETOOTH
    )
    /**
     * Each field holds the instance most recently created by fragmentNavigation for its flag, and
     * is overwritten on every navigation to that flag.
     */
    var sendEmailFragment: Fragment? = null
    var verifyEmailFragment: Fragment? = null
    var confirmPasswordFragment: Fragment? = null
    var loginFragment: Fragment? = null

    var vehicleRegistrationDialog: VehicleRegistrationDialog? = null

    var gpsLocationReceiver: MyLocationReceiver? = null
    var networkReceiver: MyNetworkReceiver? = null

    /**
     * Returns the cached pg when it is set; otherwise asks CommonUtil for a dialog, stores it in
     * pg and returns it.
     */
    fun getProgressDialog(): TransparentProgressDialog? {
        pg?.let { return it }
        pg = CommonUtil.getProgressDialog()
        return pg
    }

    /**
     * Falls back to true when the intent is null or lacks the extra, so only an explicit false
     * keeps the current Constant.sessionId.
     */
    private val generateNewSessionId: Boolean
        get() = intent?.getBooleanExtra(GENERATE_SESSION_ID_KEY, true) ?: true

    override fun getClassName(): String {
        return LoginActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.switchDarkMode(PrefsUtil.getDarkModeState())

        if (generateNewSessionId) {
            // The new session id is the current time in milliseconds, written as decimal text.
            Constant.sessionId = "${System.currentTimeMillis()}"
        }
        // Set early so the companion reference points at this instance from the start of creation;
        // onStart and onResume set it again.
        loginActivity = this@LoginActivity
        FirebaseAnalyticsUtil.initAnalytics(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Applied before setContentView so the layout is inflated under the overridden
        // configuration.
        AppUtils.overrideLocalConfiguration(this)
        setContentView(R.layout.activity_login)

        // While onboarding is enabled and the stored guide value is below 51, this instance
        // finishes and opens GuideActivity instead. For example, 50 goes to the guide and 51
        // continues. The return skips the receiver, permission and login setup below.
        if (Config.IS_ON_BOARDING_AVAILABLE && PrefsUtil.getIfShowGuide() < 51) {
            var intent = Intent(this, GuideActivity::class.java)
            finish()
            startActivity(intent)
            return
        }

        // Created here but registered only in onResume and unregistered in releaseListeners.
        networkReceiver = MyNetworkReceiver(this)
        gpsLocationReceiver = MyLocationReceiver()

        Timber.e("Density: ${resources.displayMetrics.density}")

        val intent = intent
        // Only the presence of the "light" extra is checked; its value is never read.
        if (intent?.hasExtra("light") == true)
            InfoDialog.lightDialog(this, 0)

        KeyBoardUtils.hideSoftKeyboard(this)
        initView()
        //Refresh configuration
        configUtil = ConfigUtil()

        // This local dialog is hidden when the token task completes, whether or not it succeeded.
        // firebaseToken changes only on success with a non-null result, so after a failure it
        // keeps any earlier value.
        val progressDialog = CommonUtil.getProgressDialog()
        progressDialog?.show()
        FirebaseInstallations.getInstance().getToken(false).addOnCompleteListener { task ->
            CommonUtil.hideProgressDialog(progressDialog)
            if (task.isSuccessful && task.result != null) {
                firebaseToken = task.result?.token
                Timber.e("Firebase Notification Token received")
            }
        }

        // When every permission is already held, the login fragment and location service start at
        // once. Otherwise they start from onPermissionsGranted once fine location is granted.
        if (checkRequiredPermission()) {
            fragmentNavigation(2000, "LoginFragment", true,null)
            startLocationService()
        } else {
            askRequiredPermission()
        }
        // Analytics failures are swallowed so that logging can never stop the redirect and cleanup
        // below.
        try {
            val map = HashMap<String, String?>()
            map["driverObject"] = Gson().toJson(PrefsUtil.getDriverObject())
            map["isDataCleared"]= "${PrefsUtil.getIsDataCleared()}"
                FirebaseAnalyticsUtil.logOnServer("LoginActivityLoaded", map)
        } catch (e: Exception) {
        }


        // A stored driver object means a logged-in driver, so HomeActivity is started. The return
        // skips the sign-out and the preference clearing below, which keeps that driver's data;
        // this activity itself is not finished here.
        if (PrefsUtil.getDriverObject() != null) {
            startActivity(HomeActivity.getHomeActivityIntent(this))
            try {
                FirebaseAnalyticsUtil.logOnServer("HomeActivityRedirected", HashMap<String, String?>())
            } catch (e: Exception) {
            }
            return
        }

        // Each call is inside one try, so an exception in sign-out or the trip DAO skips the
        // remaining calls in the block. clearPreferences still runs after the catch.
        try {
            FirebaseAuth.getInstance()
                .signOut()
            CTripDao.updateTripCurrent()
            CTripDao.clearShiftReport()
        } catch (e: Exception) {

        }
        PrefsUtil.clearPreferences()

        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this instance finishes after its
        // cleanup.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
        }
    }

    /**
     * Receives Location events on the main thread while registered between onStart and
     * releaseListeners. Null events are ignored. A non-null one updates both currentLatLong and
     * the shared CurrentLocationUtil, then dismisses the location wait dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationUpdate(location: Location?) {
        if (location != null) {
            currentLatLong = LatLng(location.latitude, location.longitude)

            val currentLocation = com.belvito.christianiataxidriver.models.Location()
            currentLocation.longitude = location.longitude
            currentLocation.latitude = location.latitude
            CurrentLocationUtil.setCurrentLocation(currentLocation)
            CommonUtil.hideProgressDialog(locationAccessPg)
        }

    }

    /**
     * The wait dialog is created only when none exists and no location is known yet, so the
     * repeated calls from onCreate and onPermissionsGranted don't stack dialogs. The background
     * service start is requested on every call.
     */
    private fun startLocationService() {
        if (locationAccessPg == null && CurrentLocationUtil.getCurrentLocation() == null) {
            locationAccessPg = CommonUtil.getProgressDialog()
            locationAccessPg?.show()
        }
        ServiceUtil.startBackGroundLocationService(null, this)
    }

    /**
     * Sets the shared companion view to the root container and prepares the auth helper that
     * onStart and releaseListeners start and stop. It also replaces pg with a fresh dialog.
     */
    fun initView() {
        view = findViewById(R.id.login_activity_container)
        firebaseUserAuthentication = FirebaseUserAuthentication()
        firebaseUserAuthentication?.setFirebaseAuth()
        firebaseUserAuthentication?.setAuthStateListener()
        pg = CommonUtil.getProgressDialog()
    }

    /**
     * Location-mode checks run only when GPS is on: the GPS dialog is shown when GPS is off, and
     * otherwise dismissed before the high-accuracy check decides the mode dialog.
     */
    override fun onStart() {
        super.onStart()
        if (!LocationUtil.isGPSEnabled(this@LoginActivity)) DialogUtil.showGPSDialog(
            this,
            DialogEnum.SHOW_DIALOG
        ) else {
            DialogUtil.showGPSDialog(this, DialogEnum.DISMISS_DIALOG)
            if (Settings.Secure.getInt(
                    contentResolver,
                    Settings.Secure.LOCATION_MODE
                ) != Settings.Secure.LOCATION_MODE_HIGH_ACCURACY
            ) {
                DialogUtil.showModeDialog(this, DialogEnum.SHOW_DIALOG)
            } else {
                DialogUtil.showModeDialog(this, DialogEnum.DISMISS_DIALOG)
            }
        }
        if (!ConnectivityUtil.isConnected) DialogUtil.showInternetDialog(
            this,
            DialogEnum.SHOW_DIALOG
        ) else DialogUtil.showInternetDialog(
            this,
            DialogEnum.DISMISS_DIALOG
        )

        // The guard matters because EventBus throws if an already registered subscriber registers
        // again, which can happen when onStop skipped unregistering because isRestarted was true.
        if (!EventBus.getDefault().isRegistered(this@LoginActivity)) {
            EventBus.getDefault().register(this@LoginActivity)
        }

        isActive = true
        loginActivity = this@LoginActivity
        // Starts the auth state listener each time the activity becomes visible; releaseListeners
        // stops it.
        firebaseUserAuthentication?.startListner()

    }


    /**
     * While isRestarted is true, the reference and listeners are kept here and released in
     * onDestroy instead.
     */
    override fun onStop() {
        super.onStop()
        if (!isRestarted) {
            loginActivity = null
            releaseListeners()
        }
    }

    /**
     * Each unregister has its own try, so a failure in one does not skip the rest.
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     */
    private fun releaseListeners() {
        if (EventBus.getDefault().isRegistered(this@LoginActivity)) {
            EventBus.getDefault().unregister(this@LoginActivity)
        }

        try {
            unregisterReceiver(networkReceiver)
        } catch (e: Exception) {
        }
        try {
            unregisterReceiver(gpsLocationReceiver)
        } catch (e: Exception) {
        }
        try {
            firebaseUserAuthentication?.stopListener()
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        loginActivity = this
        // Copies the shared last-known location only when there is one, leaving any earlier
        // currentLatLong otherwise.
        if (CurrentLocationUtil.currentLatLng != null)
            currentLatLong = CurrentLocationUtil.currentLatLng

        //Check update is available or not
        if (!AppUpdateUtil.isDialogShowing)
            // The update check is posted 3000 ms later, and only while no update dialog is already
            // showing.
            AppUpdateUtil.updateHandler.postDelayed(
                AppUpdateUtil.updateRunnable,
                3000L
            )

        // Both receivers are registered on every resume and unregistered only by releaseListeners.
        registerReceiver(gpsLocationReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

    }

    /**
     * On the normal path the static flags are reset. On the restart path isRestarted is cleared
     * and the listeners that onStop left in place are released here.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (!isRestarted) {
            AppUpdateUtil.isDialogShowing = false

            isActive = false
            loginActivity = null
        } else {
            isRestarted = false
            releaseListeners()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so EasyPermissions can dispatch to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Never calls super, so back never finishes this activity. With one entry or none, it only
     * hides the keyboard.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            // The back-stack entry name doubles as the fragment tag, because ReplaceFragment
            // passes the same string to both.
            val lastFragment: String? = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name

            val currentFragment: Fragment? = supportFragmentManager.findFragmentByTag(lastFragment)

            if (currentFragment != null)
            {
                // The top fragment is removed explicitly before the pop. If no fragment carries
                // that tag, nothing is popped.
                supportFragmentManager.beginTransaction().remove(currentFragment).commit()
                supportFragmentManager.popBackStack()
            }
        }
        KeyBoardUtils.hideSoftKeyboard(this)
    }

    /**
     * Only a grant that includes ACCESS_FINE_LOCATION starts location and shows the login
     * fragment; other granted permissions are ignored here.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String?>) {
        for (strPer in perms) {
            if (strPer == Manifest.permission.ACCESS_FINE_LOCATION) {
                startLocationService()
                fragmentNavigation(2000, "LoginFragment", true,null)
            }
        }
    }

    /**
     * Denial is ignored, so the screen shows no login fragment until the permissions are granted.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {}

    /**
     * Requests the whole array with request code 790, and only when at least one permission is
     * missing. The message is the rationale text EasyPermissions may show.
     */
    fun askRequiredPermission() {
        if (!EasyPermissions.hasPermissions(
                this, *permissions
            )
        ) EasyPermissions.requestPermissions(
            this,
            "Without granting permission, the user wouldn't be able to login.",
            REQUEST_LOCATION_AND_STORAGE_PERMISSION,
            *permissions
        )
    }

    fun checkRequiredPermission(): Boolean {
        return EasyPermissions.hasPermissions(
            this, *permissions
        )
    }

    /**
     * Handle the navigation between activity and fragment
     * based on integer-key and string-value passed
     */
    fun fragmentNavigation(flag: Int, title: String, addToBackStack: Boolean, value: String?) {
        // Flags map as follows: 2000 is login, 2001 the verification-code request, 2002 email
        // verification and 2003 the new-password confirmation. Any other flag does nothing. Each
        // call creates a new instance, title serves as both tag and back-stack name, and value is
        // never read.
        when (flag) {
            2000 -> {
                loginFragment = LoginFragment.newInstance()
                ReplaceFragment(
                    loginFragment,
                    title,
                    addToBackStack
                )
            }
            2001 -> {
                sendEmailFragment = GetVerificationCodeFragment.getInstance()
                ReplaceFragment(
                    sendEmailFragment,
                    title,
                    addToBackStack
                )
            }
            2002 -> {
                verifyEmailFragment = VerifyEmailFragment.getInstance()
                ReplaceFragment(
                    verifyEmailFragment,
                    title,
                    addToBackStack
                )
            }
            2003 -> {
                confirmPasswordFragment = ConfirmPasswordFragment.getInstance()
                ReplaceFragment(
                    confirmPasswordFragment,
                    title,
                    addToBackStack
                )
            }
            else -> {
            }
        }
    }

    /**
     * A null fragment is ignored. The transaction replaces the container's content and is
     * committed asynchronously, pushing a back-stack entry only when isBackStack is true.
     */
    private fun ReplaceFragment(mFragment: Fragment?, strFragmentID: String, isBackStack: Boolean) {
        if (mFragment == null) return
        if (isBackStack) supportFragmentManager.beginTransaction()
            .replace(R.id.login_fragment_container, mFragment, strFragmentID)
            .addToBackStack(strFragmentID).commit() else supportFragmentManager.beginTransaction()
            .replace(R.id.login_fragment_container, mFragment, strFragmentID).commit()
    }

    /**
     * Pops the entire back stack immediately, then pushes a fresh login fragment. That leaves one
     * entry, so onBackPressed then only hides the keyboard.
     */
    fun restartActivity() {
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fragmentNavigation(2000, "LoginFragment", true,null)
    }

    /**
     * Handle on activity result of Activity/Intent, started via startActivityForResult()
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a non-OK result from the update flow is handled. When a forced update is
        // configured, the showing flag is reset so the next onResume posts the update check again.
        if (requestCode == AppUpdateUtil.UPDATE_APP_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                if (ConfigUtil().isForceUpdate(this)!!)
                    AppUpdateUtil.isDialogShowing = false

                Timber.e("Update flow failed! Result code: %s", resultCode)
            }
        }
    }

    /**
     * Static state shared by every instance of this activity.
     */
    companion object {
        /**
         * When true, onStop keeps the listeners and onDestroy releases them and resets the flag.
         */
        var isRestarted = false

        val REQUEST_LOCATION_AND_STORAGE_PERMISSION = 790

        /**
         * The JVM name is changed because the default property getter would share its signature
         * with the getLoginActivity function below.
         */
        @get:JvmName("loginActivityValue")
        var loginActivity: LoginActivity? = null

        fun getLoginActivity(): LoginActivity? = loginActivity
        var isActive = false

        /**
         * Set to the root container view in initView.
         */
        var view: View? = null

        /**
         * Holds the Firebase installation token from onCreate; it stays null until a successful
         * fetch.
         */
        var firebaseToken: String? = null

        const val GENERATE_SESSION_ID_KEY = "GENERATE_SESSION_ID_KEY"

        /**
         * Returns false for null; otherwise the whole text must match Android's EMAIL_ADDRESS
         * pattern.
         */
        fun isValidEmail(target: CharSequence?): Boolean {
            return if (target == null) false else Patterns.EMAIL_ADDRESS.matcher(target)
                .matches()
        }

        fun getLoginActivityIntent(context: Context, generateSessionId: Boolean): Intent
        {
            // Returns a HomeActivity intent when a driver object is stored, and a MainActivity
            // intent otherwise. Either way it carries the session-id flag that
            // generateNewSessionId reads.
            val intent = if (PrefsUtil.getDriverObject() != null) HomeActivity.getHomeActivityIntent(context) else Intent(context, MainActivity::class.java)
            intent.putExtra(GENERATE_SESSION_ID_KEY, generateSessionId)
            return intent
        }
    }
}
