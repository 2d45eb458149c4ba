/*
 * Covers logging out in two ways. buildLogoutModel is checked for what it collects from values
 * saved through PrefsUtil and set on LogOutUtil. A full logout is run against a DispatchStandIn
 * server after a real login through LoginManager. The prefs are process-wide state, so each test
 * saves what it needs first. The second test must log in and save the driver object before
 * LogOutUtil.logout runs.
 */
package com.belvito.christianiataxidriver.util

import android.app.Activity
import android.os.Looper
import com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.managers.LoginManager
import com.belvito.christianiataxidriver.managers.request_models.LoginRequestModel
import com.belvito.christianiataxidriver.models.Configuration
import com.belvito.christianiataxidriver.models.Driver
import com.belvito.christianiataxidriver.ui.authentication.LoginActivity
import com.google.gson.Gson
import cz.msebera.android.httpclient.Header
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.dispatch.DispatchStandIn

@RunWith(RobolectricTestRunner::class)
class LogOutUtilTest {
    /**
     * Only the second test starts a server, so it is nullable and stopped with a safe call.
     */
    private var standIn: DispatchStandIn? = null

    @After
    fun stop() {
        standIn?.stop()
    }

    /**
     * Polls up to 10 s. Each round idles the main looper so posted callbacks run, then sleeps so
     * background work can move on. On timeout it returns quietly, and the assertions that follow
     * report the failure.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The config's DefaultAvailableCashOnLogin of 250.0 is what the logout body reports as
     * AvailableCashOnLogout.
     */
    private fun storeConfig() = PrefsUtil.saveAppConfig(
        Gson().fromJson("""{"CashHandling":{"DefaultAvailableCashOnLogin":250.0},"Config":{}}""", Configuration::class.java)
    )

    @Test
    fun theLogoutCarriesTheShiftMeterPositionOnlineTimeAndTheOdometerOnlyWhenTyped() {
        storeConfig()
        PrefsUtil.saveDriverObject(Gson().fromJson("""{"ShiftId":7,"DriverId":3,"VehicleId":5}""", Driver::class.java))
        PrefsUtil.saveMeterReading(1200.5)
        PrefsUtil.saveVehicleLocation(Gson().fromJson("""{"VehicleId":5,"VehLat":59.91,"VehLong":10.75}""", VehicleLocation::class.java))
        PrefsUtil.setOnlineTimeSeconds(3600L)
        LogOutUtil.setOdoMeterReading(120400L)
        LogOutUtil.setValidateOdometerReading(false)

        // Reading through toMap checks the field names the body is sent with.
        val body = LogOutUtil.buildLogoutModel().toMap()
        assertEquals(7, body["ShiftId"])
        assertEquals(3, body["DriverId"])
        assertEquals(5, body["VehicleId"])
        assertEquals(1200.5, body["MeterReading"])
        assertEquals(59.91, body["VehLat"])
        assertEquals(10.75, body["VehLong"])
        // 3600L is a Long; a boxed Int in the map would not equal it.
        assertEquals(3600L, body["OnlineTime"])
        assertEquals(120400L, body["OdoMeterReading"])
        assertEquals(false, body["ValidateOdoMeterReading"])
        assertEquals(250.0, body["AvailableCashOnLogout"])

        // With an odometer reading of 0, the key is left out of the body rather than sent as 0.
        LogOutUtil.setOdoMeterReading(0L)
        assertFalse(LogOutUtil.buildLogoutModel().toMap().containsKey("OdoMeterReading"))
    }

    @Test
    fun loggingOutEndsTheShiftOnTheServerClearsTheSessionAndOpensTheLogin() {
        // Started before the login, which goes over the network to it.
        standIn = DispatchStandIn().also { it.start() }
        storeConfig()
        var driverJson: String? = null
        // onSuccess keeps the raw response body. A failed login leaves driverJson null, and the
        // wait runs to its 10 s limit.
        LoginManager().loginPostService(
            LoginRequestModel("kari.nordmann@example.com", "Taxi1234", "A-101", 59.91, 10.75, AvailableCashOnLogin = null, odoMeterReading = null),
            object : IRestResponse() {
                override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBytes: ByteArray?) {
                    driverJson = String(responseBytes!!)
                }

                override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBytes: ByteArray?, error: Throwable?) {}
            })
        waitFor { driverJson != null }
        // The login response is saved as the driver object. The assertion makes sure the session
        // holds a token before logout.
        PrefsUtil.saveDriverObject(Gson().fromJson(driverJson, Driver::class.java))
        assertNotNull(PrefsUtil.getDriverObject()!!.authToken)

        // setup() drives the activity through create, start and resume so it can start another
        // screen.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        LogOutUtil.logout(activity)
        // Logout finishes asynchronously; clearing the driver object is the sign it is done.
        waitFor { PrefsUtil.getDriverObject() == null }

        assertNull(PrefsUtil.getDriverObject())
        // Robolectric records the intent passed to startActivity; its component must be the login
        // screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
