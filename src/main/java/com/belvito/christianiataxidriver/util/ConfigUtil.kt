/*
 * Fetches the driver app's remote configuration, stores it through PrefsUtil and reacts to it on
 * the login screen, and checks installed versions against the configured minimum. getConfigParams
 * and getConfigAfterLogin share the ConfigUtils.configApiCalled flag, so only one config request
 * of either kind runs at a time. Each response is decoded as UTF-8 JSON into a Configuration
 * before it is saved. forceUpdate and showForceLogoutDialog show a blocking update dialog, which
 * isDialogShown reports through the forceLogoutDilaog field. The companion object supplies a
 * device identifier and the saved offline flag.
 */
package com.belvito.christianiataxidriver.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.belvito.cabsoluitdriveradv.R
import com.belvito.christianiataxidriver.base_classes.BaseActivity
import com.belvito.christianiataxidriver.callbacks.LoyerNoCallback
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.ConfigManager
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.models.Configuration
import com.belvito.christianiataxidriver.models.ForceUpdate
import com.belvito.christianiataxidriver.ui.authentication.LoginActivity
import com.belvito.christianiataxidriver.ui.dialogs.vehicle_registration.VehicleRegistrationDialog
import com.belvito.christianiataxidriver.util.common_util.KeyBoardUtils
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import com.belvito.christianiataxidriver.util.driver_app_utils.ConfigUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import cz.msebera.android.httpclient.Header

import java.lang.reflect.Type
import java.nio.charset.Charset

import timber.log.Timber

class ConfigUtil {
    /**
     * Holds the last update dialog built by showForceLogoutDialog; each new dialog replaces the
     * reference and the old one is not dismissed here.
     */
    internal var forceLogoutDilaog: AlertDialog? = null
    /**
     * True only while the most recently created update dialog is on screen; false before any
     * dialog has been built.
     */
    val isDialogShown: Boolean
        get() = forceLogoutDilaog != null && forceLogoutDilaog!!.isShowing

    fun getConfigFile(
        activity: LoginActivity,
        deviceUniqueId: String,
        etUuid: EditText? = null
    ) {
        // The field that gets hidden is the one found in the activity layout by R.id.et_uuid,
        // whatever was passed as etUuid.
        val etUuid = activity.findViewById<View>(R.id.et_uuid) as EditText
        // Without a network the id field is hidden and no request is made; the config call is
        // attempted only when online.
        if (!ConnectivityUtil.isNetworkAvailable) {
            etUuid.visibility = View.GONE
            return
        }
        getConfigParams(activity, deviceUniqueId)
    }

    /**
     * Requests the config by device id and, on success, either passes the taxi number to the login
     * screen or prompts for vehicle registration.
     */
    internal fun getConfigParams(
        activity: LoginActivity?,
        deviceUniqueId: String
    ) {
        // Returns early if any config call, including getConfigAfterLogin, is still pending; the
        // flag is cleared in both onSuccess and onFailure.
        if (ConfigUtils.configApiCalled) return
        ConfigUtils.configApiCalled = true
        val progressDialog = CommonUtil.progressDialog
        val configManager = ConfigManager()
        configManager.getConfigParams(deviceUniqueId, object : IRestResponse() {
            override fun onStart() {
                // Show progress only while the vehicle registration dialog is visible
                if (activity?.vehicleRegistrationDialog != null)
                    if (activity?.vehicleRegistrationDialog?.dialog?.isShowing == true)
                        if (activity?.vehicleRegistrationDialog?.isRemoving == false)
                            progressDialog?.show()
            }

            override fun onSuccess(
                statusCode: Int,
                headers: Array<Header>,
                response: ByteArray?
            ) {
                ConfigUtils.configApiCalled = false
                CommonUtil.hideProgressDialog(progressDialog)
                try {
                    val str = String(response!!, Charset.forName("UTF-8"))
                    Timber.e("Config response is %s", str)
                    val gson = Gson()
                    val configuration = gson.fromJson(str, Configuration::class.java)
                    PrefsUtil.saveAppConfig(configuration)

                    // The default cash is saved only when cash handling is present; the full
                    // configuration has already been saved above regardless.
                    if (configuration != null && configuration.cashHandling != null)
                        PrefsUtil.saveDefaultCash(configuration.cashHandling.defaultCashOnLogin.toString())  //Save default amount

                    var listener: LoyerNoCallback?
                    if (configuration.taxiNumber != null) {
                        val loginActivity = LoginActivity.loginActivity
                        if (loginActivity != null) {
                            listener = loginActivity.loyerNoCallback
                            if (listener != null)
                                listener.setLoyerNo(configuration.taxiNumber)
                        }

                        if(activity?.vehicleRegistrationDialog!=null){
                            if (activity?.vehicleRegistrationDialog?.dialog?.isShowing == true)
                                if (activity?.vehicleRegistrationDialog?.isRemoving == false)
                                activity?.vehicleRegistrationDialog!!.dismiss()
                        }
                    }else{
                        val loginActivity = LoginActivity.loginActivity
                        if (loginActivity != null) {
                            listener = loginActivity.loyerNoCallback
                            if (listener != null)
                                listener.setDeviceUniqueId("Vehicle Id: "+deviceUniqueId.toString())
                        }

                        // The dialog is created and shown only when the activity has no
                        // registration dialog reference yet, so repeated responses do not stack
                        // dialogs.
                        if(activity?.vehicleRegistrationDialog==null){
                            activity?.vehicleRegistrationDialog= VehicleRegistrationDialog.newInstance()
                            activity?.vehicleRegistrationDialog?.show( activity.supportFragmentManager, "")
                        }
                    }
                    // The keyboard is hidden on both branches.
                    KeyBoardUtils.hideSoftKeyboard(activity)

                } catch (e: Exception) {
                    Timber.e("Config Exp %s", e.toString())
                    e.printStackTrace()
                    // Parse or UI errors are logged and reported, and the login screen stays as it
                    // is.
                    ErrorLogUtil.logError(
                        "Exception: Config",
                        e.toString(),
                        e
                    )
                }
            }

            override fun onFailure(
                statusCode: Int,
                headers: Array<Header>,
                responseBytes: ByteArray?,
                error: Throwable?
            ) {
                ConfigUtils.configApiCalled = false
                // The progress dialog is hidden only if it is showing, since onStart shows it only
                // while the registration dialog is open.
                if (progressDialog?.isShowing == true) CommonUtil.hideProgressDialog(progressDialog)
                Timber.e("GetVerificationCode failure %s", error!!.message)
                SnackbarUtil.displaySnackbar(
                    activity,
                    LoginActivity.view,
                    activity?.getString(com.belvito.christianiataxidriver.R.string.network_error)
                )
            }
        })
    }

    /**
     * Refreshes and stores the configuration after login, using the vehicle id instead of the
     * device id, with no progress UI and no error message.
     */
    fun getConfigAfterLogin(activity: AppCompatActivity, vehicleId: String) {
        if (ConfigUtils.configApiCalled) return
        ConfigUtils.configApiCalled = true
        val configManager = ConfigManager()
        configManager.getConfigAfterLogin(
            vehicleId,
            object : IRestResponse() {
                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header>,
                    responseBytes: ByteArray?
                ) {
                    ConfigUtils.configApiCalled = false
                    try {
                        val str = String(responseBytes!!, Charset.forName("UTF-8"))
                        Timber.e("Config response is %s", str)
                        val gson = Gson()
                        // The body is parsed first into a generic JsonElement and then mapped to
                        // Configuration through getObjectFromJson; a body that is not a JSON
                        // object throws and ends in the catch.
                        val jsonObject = gson.fromJson(str, JsonElement::class.java)
                        val configuration = getObjectFromJson(
                            gson,
                            jsonObject.asJsonObject,
                            Configuration::class.java
                        ) as Configuration

                        PrefsUtil.saveAppConfig(configuration)

                        if (configuration != null && configuration.cashHandling != null)
                            PrefsUtil.saveDefaultCash(configuration.cashHandling.defaultCashOnLogin.toString())  //Save default amount

                    } catch (e: Exception) {
                        Timber.e("Config Exp %s", e.toString())
                        e.printStackTrace()
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>,
                    responseBytes: ByteArray?,
                    error: Throwable?
                ) {
                    // A failed refresh only clears the request flag, so the previously saved
                    // configuration stays in use.
                    ConfigUtils.configApiCalled = false
                }
            })
    }

    /**
     * Shows an update dialog for each entry whose device matches "android" in any letter case and
     * whose minimum version exceeds the installed version code. For example, version code 41
     * against minValidVersion "42" gives 41 < 42.0, so the dialog is shown.
     */
    internal fun forceUpdate(context: Activity?, forceUpdates: ArrayList<ForceUpdate>?) {
        if (context == null) return
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val versionCode = pInfo.versionCode.toLong()
            // Any exception, including one from a null list, ends the check silently without
            // showing a dialog.
            for (forceUpdate in forceUpdates!!) {
                if (forceUpdate.device.equals("android", ignoreCase = true)) {
                    if (versionCode < DataTypeConversionUtil.stringToDouble(forceUpdate.minValidVersion)) {
                        // Posted to the UI thread because the dialog must be built there; several
                        // matching entries each build their own dialog.
                        context.runOnUiThread { showForceLogoutDialog(context, forceUpdate) }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Turns the JsonObject back into a string and parses it with Gson into the requested class;
     * the caller casts the result.
     */
    fun getObjectFromJson(
        gson: Gson,
        jsonObject: JsonObject,
        className: Class<*>
    ): Any {
        return gson.fromJson(jsonObject.toString(), className as Type)
    }

    private fun showForceLogoutDialog(
        activity: Activity,
        forceUpdate: ForceUpdate
    ) {
        val layoutInflaterAndroid = LayoutInflater.from(activity)
        val view = layoutInflaterAndroid.inflate(com.belvito.christianiataxidriver.R.layout.force_logout_layout, null)
        val alertDialogBuilder = AlertDialog.Builder(activity)
        alertDialogBuilder.setView(view)
        val title = view.findViewById<View>(com.belvito.christianiataxidriver.R.id.logout_title) as TextView
        val desc = view.findViewById<View>(com.belvito.christianiataxidriver.R.id.logout_desc) as TextView
        val btn = view.findViewById<View>(com.belvito.christianiataxidriver.R.id.btn_dialog) as Button
        // The dialog is kept in the field before it is shown, so isDialogShown can report its
        // state.
        forceLogoutDilaog = alertDialogBuilder.create()
        title.text = forceUpdate.title
        desc.text = forceUpdate.description
        btn.text = forceUpdate.buttonText
        // Neither a touch outside nor the back key closes the dialog, so the user can only leave
        // it through the button, which keeps the dialog open.
        forceLogoutDilaog!!.setCanceledOnTouchOutside(false)
        forceLogoutDilaog!!.setCancelable(false)
        // Opening the update link is tried three ways: forceUpdate.url, then a market URI for this
        // package, then the url tied to the Play Store package. A failure of the last attempt is
        // logged and ignored.
        btn.setOnClickListener {
            try {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(forceUpdate.url)
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.packageName)
                        )
                    )
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(forceUpdate.url))
                    myIntent.setPackage("com.android.vending")
                    try {
                        activity.startActivity(myIntent)
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                }
            }
        }
        forceLogoutDilaog?.show()
    }

    /**
     * Unlike forceUpdate, this matches the device name "Android" exactly, and only the first
     * matching entry decides the result; it reads the saved configuration and never returns null.
     */
    fun isForceUpdate(context: Activity): Boolean? {
        val versionCode = getVersionCode(context)
        // An unknown version code is treated as 0, so any positive minimum version forces an
        // update.
        val version = versionCode ?: 0L
        val forceUpdates = PrefsUtil.getAppConfig()?.forceUpdates
        if(forceUpdates!=null)
            for (forceUpdate in forceUpdates) {
                if (forceUpdate.device == "Android") {
                    // The minimum version is parsed as a Double and truncated, so "42.7" becomes
                    // 42 and version 42 is not forced. A null minimum compares the version with
                    // itself and gives false.
                    return version < (forceUpdate.minValidVersion?.toDouble()?.toLong() ?: version)
                }
            }
        return false
    }

    /**
     * Returns the installed version code as a Long, or null when the package info cannot be read.
     */
    fun getVersionCode(context: Activity): Long? {
        var versionCode: Long? = null
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionCode = pInfo.versionCode.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return versionCode
    }

    companion object {
        /**
         * Read from the saved driver object on every access rather than cached.
         */
        val isOfflineEnabled: Boolean
            get() = PrefsUtil.getDriverObject().config.isOfflineEnabled

        @SuppressLint("HardwareIds", "MissingPermission")
        fun getDeviceUniqueId(parent: BaseActivity?): String {
            if (parent == null) return ""
            val telephonyManager =
                ContextCompat.getSystemService(parent, TelephonyManager::class.java)
            var deviceId = ""
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    deviceId = telephonyManager?.imei ?: ""
                } else {
                    deviceId = telephonyManager?.deviceId ?: ""
                }
            } catch (e: Exception) {
            }
            if (deviceId.isEmpty()) deviceId = Settings.Secure.getString(
                parent.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            return deviceId
        }
    }
}
