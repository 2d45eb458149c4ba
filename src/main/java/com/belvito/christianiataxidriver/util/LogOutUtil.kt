package com.belvito.christianiataxidriver.util

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.widget.Toast
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.firebase.FirebaseVehicleLocationUtil
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.managers.LoginManager
import com.belvito.christianiataxidriver.models.LogoutModel
import com.belvito.christianiataxidriver.service.BackgroundLocationService
import com.belvito.christianiataxidriver.service.signalR.SignalRService
import com.belvito.christianiataxidriver.taximeter.TaxiMeterStatsDataEventTypeEnum
import com.belvito.christianiataxidriver.tour.newTour.ToursActionsUtil
import com.belvito.christianiataxidriver.ui.authentication.LoginActivity
import com.belvito.christianiataxidriver.ui.dialogs.cash_info.CashInfoFragmentDialog
import cz.msebera.android.httpclient.Header
import timber.log.Timber

/**
 * Ends the driver's shift: asks the server for the cash to hand in (when the tenant wants cash or
 * odometer on logout), sends the logout with the meter, position, online time and odometer
 * reading (and the meter's statistics), then clears the session and goes back to the login screen.
 */
object LogOutUtil {

    /** Odometer reading typed in the cash dialog; 0 = none, left out of the request. */
    private var odoMeterReading: Long = 0

    /** Whether the server should check the odometer reading; the dialog's checkbox can turn it off. */
    private var validateOdometerReading: Boolean = true

    fun setOdoMeterReading(reading: Long) {
        odoMeterReading = reading
    }

    fun setValidateOdometerReading(validate: Boolean) {
        validateOdometerReading = validate
    }

    /**
     * Fetches the cash calculated for the shift, stores it as the config's cash and opens the
     * logout cash/odometer dialog, whose confirm button calls logout. The dialog opens with the
     * stored cash when the request fails.
     */
    fun cashOnLogoutRequest(homeActivity: HomeActivity, shiftId: Int) {
        val progressDialog = CommonUtil.progressDialog
        progressDialog?.show()
        LoginManager().CalculateCashOnLogout(shiftId.toString(), object : IRestResponse() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBytes: ByteArray?) {
                CommonUtil.hideProgressDialog(progressDialog)
                val cash = responseBytes?.let { String(it, Charsets.UTF_8).trim().trim('"') }?.toDoubleOrNull()
                // the dialog shows (and the logout sends) the config's cash, which it overwrites with what the driver confirms
                val config = PrefsUtil.getAppConfig()
                if (cash != null && config != null) {
                    config.cashHandling.defaultCashOnLogin = cash
                    PrefsUtil.saveAppConfig(config)
                }
                showCashDialog(homeActivity)
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBytes: ByteArray?, error: Throwable?) {
                CommonUtil.hideProgressDialog(progressDialog)
                showCashDialog(homeActivity)
            }
        })
    }

    private fun showCashDialog(homeActivity: HomeActivity) {
        if (homeActivity.isFinishing) return
        CashInfoFragmentDialog.newInstance(false).show(homeActivity.supportFragmentManager, CashInfoFragmentDialog.TAG)
    }

    /**
     * The logout request body for the stored driver.
     */
    fun buildLogoutModel(): LogoutModel {
        val model = LogoutModel()
        val driver = PrefsUtil.getDriverObject()
        if (driver != null) {
            model.shiftId = driver.shiftId
            model.driverId = driver.driverId ?: 0
            model.vehicleId = driver.vehicleId
        }
        model.meterReading = PrefsUtil.getMeterReading()
        val vehicleLocation = PrefsUtil.getVehicleLocation()
        if (vehicleLocation != null) {
            model.vehLat = vehicleLocation.vehLat
            model.vehLong = vehicleLocation.vehLong
        }
        model.onlineTime = PrefsUtil.getOnlineTimeSeconds() ?: 0L
        model.setOdoMeterReading(odoMeterReading)
        model.isValidateOdoMeterReading = validateOdometerReading
        return model
    }

    /**
     * Sends the logout; on success the session is cleared, otherwise the driver stays logged in
     * and sees why.
     */
    fun logout(activity: Activity) {
        val progressDialog = CommonUtil.progressDialog
        progressDialog?.show()
        ToursActionsUtil.sendStats(TaxiMeterStatsDataEventTypeEnum.Logout, null)
        LoginManager().logoutPostService(buildLogoutModel().toMap(), object : IRestResponse() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBytes: ByteArray?) {
                odoMeterReading = 0
                validateOdometerReading = true
                clearSessionOnLogout(activity, progressDialog)
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBytes: ByteArray?, error: Throwable?) {
                CommonUtil.hideProgressDialog(progressDialog)
                Timber.e(error, "logout failed: %s", statusCode)
                val message = responseBytes?.let { String(it, Charsets.UTF_8) }?.takeIf { it.isNotBlank() }
                    ?: error?.message ?: "Logout failed"
                if (!activity.isFinishing) Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Ends the session on this device (after a logout, or when the server forces one): stops the
     * location and SignalR services and the Firebase listeners, clears the stored session and opens
     * the login screen in a new task.
     */
    fun clearSessionOnLogout(activity: Activity, progressDialog: Dialog?) {
        try {
            if (progressDialog?.isShowing == true) progressDialog.dismiss()
        } catch (ignored: Exception) {
        }
        try {
            FirebaseVehicleLocationUtil.stopFirebase()
        } catch (e: Exception) {
            Timber.e(e)
        }
        try {
            activity.stopService(Intent(activity, BackgroundLocationService::class.java))
            activity.stopService(Intent(activity, SignalRService::class.java))
        } catch (e: Exception) {
            Timber.e(e)
        }
        PrefsUtil.clearPreferences()
        val intent = Intent(activity, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
