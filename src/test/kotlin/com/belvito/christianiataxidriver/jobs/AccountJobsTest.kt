package com.belvito.christianiataxidriver.jobs

import android.app.Activity
import android.app.Dialog
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.JobsHarness
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.StandInDevice
import com.belvito.christianiataxidriver.models.Driver
import com.belvito.christianiataxidriver.swipe_button.SwipeButton
import com.belvito.christianiataxidriver.ui.authentication.LoginActivity
import com.belvito.christianiataxidriver.ui.dialogs.break_options.BreakOptionsDialog
import com.belvito.christianiataxidriver.ui.dialogs.cash_info.CashInfoFragmentDialog
import com.belvito.christianiataxidriver.ui.settings.SettingFragment
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.TimeUnit

/**
 * The driver's account jobs, from the app's start against the dispatch stand-in (JobsHarness): first start, log in,
 * a forgotten password, the shift's start (cash and odometer), breaks, log out, settings and the forced update.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AccountJobsTest {

    @After
    fun tearDown() {
        JobsHarness.stop()
        System.clearProperty("dispatch.data")
    }

    /**
     * A first start opens the login screen; a wrong password is refused; the shift starts with cash
     * and odometer; log out offers the cash the dispatch computed and ends the shift; the next shift checks its odometer again.
     */
    @Test
    fun jobAStartLogInAndShiftStart() {
        useDispatchData {
            it.getAsJsonObject("OdoMeterHandling").addProperty("AskOdoMeterReadingOnLogin", true)
            it.getAsJsonArray("Drivers")[0].asJsonObject.add("DriverInfo", JsonParser.parseString("""{"Phone": "+4791234567", "Rating": 4.8, "Languages": ["nb", "en"]}"""))
        }
        val (email, password) = JobsHarness.startStandIn()
        val login = JobsHarness.openLogin()
        // no driver stored: MainActivity routed to the login screen, which shows the taxi the stand-in knows this device as
        assertTrue(StandInDevice.pump { shows(login, "A-101") })

        StandInDevice.logIn(login, email, "Wrong1234")
        assertTrue(StandInDevice.pump { StandInDevice.dialogText()?.contains("The e-mail or the password is not correct.") == true })
        assertEquals(null, shadowOf(login).nextStartedActivity)
        StandInDevice.dialog()!!.dismiss()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) // past the login button's double-tap guard

        val home = JobsHarness.logIn(login, email, password)
        assertTrue(shows(home, "Kari Nordmann"))
        // the driver the log in stored, with its profile and seats, goes through Java serialization (as an intent extra does)
        val bytes = ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { it.writeObject(PrefsUtil.getDriverObject()) } }
        assertEquals("+4791234567", (ObjectInputStream(bytes.toByteArray().inputStream()).readObject() as Driver).driverInfo.phoneNumber)
        val shift = JobsHarness.dispatch.records("Shifts").single()
        assertEquals(11L, shift["DriverId"].asLong)

        // the shift's start asks the cash in the car and the odometer; one below the car's last is refused, and the
        // dialog asks the driver to confirm the reading
        val asked = CashInfoFragmentDialog.dialogFragment!!.dialog!!
        asked.field("etOdoMeter").setText("120000")
        swipe(asked.view("btnOK")!!)
        assertTrue(StandInDevice.pump { asked.view("cashCheckBox")!!.isShown })
        assertEquals("Confirm the odometer reading", (asked.view("cashCheckBox") as TextView).text.toString())
        startShift("750", "120400")
        val held = JobsHarness.dispatch.records("Shifts").single()
        assertEquals(750.0, held["CashOnLogin"].asDouble, 0.0)
        assertEquals(120400.0, held["OdoMeterReading"].asDouble, 0.0)
        // a fix on the way goes to the dispatch with the app's own running odometer estimate (the app sends one each 10 s)
        val lat = JobsHarness.dispatch.records("Vehicles").first()["Lat"].asDouble + 0.001
        assertTrue((1..3).any {
            ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS)
            shadowOf(home.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = lat; longitude = JobsHarness.dispatch.records("Vehicles").first()["Lng"].asDouble; accuracy = 5f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            StandInDevice.pump(6000) { JobsHarness.dispatch.records("Vehicles").first()["Lat"].asDouble == lat }
        })

        openMenu(home)
        click(home, "drawer_logout")
        assertTrue(StandInDevice.pump { CashInfoFragmentDialog.dialogFragment?.dialog?.isShowing == true && CashInfoFragmentDialog.dialogFragment?.isOnLogin == false })
        val cash = CashInfoFragmentDialog.dialogFragment!!.dialog!!
        assertEquals("750", cash.field("cashValue").text.toString())
        swipe(cash.view("btnOK")!!)
        assertTrue(StandInDevice.pump { JobsHarness.dispatch.records("Shifts").single().has("End") })
        assertEquals(750.0, JobsHarness.dispatch.records("Shifts").single()["CashOnLogout"].asDouble, 0.0)

        // the next shift: a reading below the last recorded one (120400) is refused as on the first
        JobsHarness.logIn(JobsHarness.openLogin(), email, password)
        val next = CashInfoFragmentDialog.dialogFragment!!.dialog!!
        next.field("etOdoMeter").setText("120380")
        swipe(next.view("btnOK")!!)
        assertTrue(StandInDevice.pump { next.view("cashCheckBox")!!.isShown })
        startShift("750", "120410")
        assertEquals(120410.0, JobsHarness.dispatch.records("Shifts").last()["OdoMeterReading"].asDouble, 0.0)
    }

    /** A forgotten password is reset with the code the stand-in sent, and the new one logs in. */
    @Test
    fun jobBResetForgottenPassword() {
        val (email, _) = JobsHarness.startStandIn()
        val login = JobsHarness.openLogin()
        click(login, "reset_password")
        login.field("et_reset_username").setText(email)
        click(login, "btn_send_email")
        assertTrue(StandInDevice.pump { login.view("pinView") != null })
        val code = JobsHarness.dispatch.verificationCode(email)!!
        login.field("pinView").setText(if (code == "1111") "2222" else "1111")
        click(login, "btn_send_email")
        assertTrue(StandInDevice.pump { shows(login, "The code is invalid.") })
        login.field("pinView").setText(code)
        click(login, "btn_send_email")
        assertTrue(StandInDevice.pump { login.view("et_new_password") != null })
        login.field("et_new_password").setText("NewTaxi99")
        login.field("et_confirm_password").setText("NewTaxi99")
        click(login, "btn_login")
        assertTrue(StandInDevice.pump { JobsHarness.dispatch.password(email) == "NewTaxi99" })
        // back on the log in form, the new password opens the home screen
        assertTrue(StandInDevice.pump { login.view("et_username")?.isShown == true })
        val home = JobsHarness.logIn(login, email, "NewTaxi99")
        assertTrue(shows(home, "Kari Nordmann"))
    }

    /** A break on and off, then log out with the cash to hand in. */
    @Test
    fun jobCBreakAndLogOut() {
        val home = JobsHarness.start()
        val dispatch = JobsHarness.dispatch
        startShift()

        openMenu(home)
        click(home, "switchBreak")
        assertTrue(StandInDevice.pump { breakRadios(home).size == 2 })
        assertTrue(breakDialog(home)!!.window!!.decorView.width >= home.resources.displayMetrics.widthPixels / 2)
        breakRadios(home)[1].performClick() // "Short break"
        breakDialog(home)!!.view("btnOk")!!.performClick()
        assertTrue(StandInDevice.pump { dispatch.records("Breaks").isNotEmpty() })
        assertEquals(2L, dispatch.records("Breaks").single()["BreakOptionId"].asLong)
        assertEquals(3L, dispatch.records("Vehicles").first()["Status"].asLong)

        openMenu(home)
        click(home, "switchBreak")
        assertTrue(StandInDevice.pump { dispatch.records("Breaks").single().has("End") })
        assertEquals(1L, dispatch.records("Vehicles").first()["Status"].asLong)

        openMenu(home)
        click(home, "drawer_logout")
        assertTrue(StandInDevice.pump { CashInfoFragmentDialog.dialogFragment?.dialog?.isShowing == true && CashInfoFragmentDialog.dialogFragment?.isOnLogin == false })
        val cash = CashInfoFragmentDialog.dialogFragment!!.dialog!!
        cash.field("cashValue").setText("1250")
        swipe(cash.view("btnOK")!!)
        assertTrue(StandInDevice.pump { shadowOf(home).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name })
        val shift = dispatch.records("Shifts").single()
        assertTrue(shift.has("End"))
        assertEquals(1250.0, shift["CashOnLogout"].asDouble, 0.0)
        assertEquals(0L, dispatch.records("Vehicles").first()["Status"].asLong)
        assertTrue(home.isFinishing)
        // the meter's statistics went with the break's start and end and with the log out
        assertTrue(StandInDevice.pump { dispatch.records("MeterStats").map { it["EventType"].asInt } == listOf(5, 6, 2) })
    }

    /** Settings change the password, switch the language and turn dark mode on (last: both stay with the JVM). */
    @Test
    fun jobESettings() {
        val home = JobsHarness.start()
        val dispatch = JobsHarness.dispatch
        startShift()
        openMenu(home)
        click(home, "drawer_settings")
        assertTrue(StandInDevice.pump { home.view("darkModeSwtich")?.isShown == true })

        click(home, "resetTitle")
        assertTrue(StandInDevice.pump { home.view("resetBtn")?.isShown == true })
        home.field("current").setText("Taxi1234")
        home.field("newPass").setText("Taxi4321")
        home.field("reEnterPass").setText("Taxi4321")
        click(home, "resetBtn")
        assertTrue(StandInDevice.pump { dispatch.password("kari.nordmann@example.com") == "Taxi4321" })
        // back on the settings screen
        assertTrue(StandInDevice.pump { home.view("darkModeSwtich")?.isShown == true })

        // Norwegian: the app restarts in it, its texts Norwegian; English again likewise
        (home.view("select_language") as Spinner).setSelection(1)
        val norsk = restarted(home)
        assertEquals("no", norsk.resources.configuration.locales[0].language)
        assertTrue(shows(norsk, "Ledig") && shows(norsk, "Skiftrapporter") && shows(norsk, "Total tid"))
        openMenu(norsk)
        assertTrue(shows(norsk, "Innstillinger"))
        click(norsk, "drawer_settings")
        assertTrue(StandInDevice.pump { shows(norsk, "Mørk modus") && shows(norsk, "Terminalinnstillinger") })
        // the payment screen's general-credit swipe button
        val payment = LayoutInflater.from(norsk).inflate(R.layout.fragment_payment, null)
        assertEquals("Fullfør tur på generell kreditt", payment.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour).text)
        (norsk.view("select_language") as Spinner).setSelection(1)
        val english = restarted(norsk)
        assertTrue(shows(english, "Available"))
        openMenu(english)
        click(english, "drawer_settings")
        assertTrue(StandInDevice.pump { shows(english, "Dark mode") && shows(english, "Terminal settings") })
        // dark mode turns on at once and is kept
        english.view("darkModeSwtich")!!.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(PrefsUtil.getDarkModeState())
    }

    /** The stand-in's app config asks for a newer version; the login screen can only send the driver to update. */
    @Test
    fun jobDForceUpdate() {
        useDispatchData {
            it.add("ForceUpdates", JsonParser.parseString("""[{"Device": "Android", "MinValidVersion": "9999", "Title": "Update needed",
                "Description": "This version is no longer supported.", "ButtonText": "Update", "Url": "https://example.com/driver.apk"}]"""))
        }
        JobsHarness.startStandIn()
        val login = JobsHarness.openLogin()
        assertTrue(StandInDevice.pump { StandInDevice.dialogText()?.contains("Update needed") == true })
        val dialog = StandInDevice.dialog()!!
        assertFalse(shadowOf(dialog).isCancelable)
        assertTrue(StandInDevice.dialogText()!!.contains("This version is no longer supported."))
        val update = dialog.view("btn_dialog") as TextView
        assertEquals("Update", update.text.toString())
        update.performClick()
        assertEquals("https://example.com/driver.apk", shadowOf(login).nextStartedActivity?.dataString)
    }

    // region steps

    /** Answers the cash (and odometer) question at the shift's start, as asked when the home screen opens. */
    private fun startShift(cash: String? = null, odometer: String? = null) {
        val dialog = CashInfoFragmentDialog.dialogFragment!!.dialog!!
        assertTrue(dialog.isShowing)
        // wide enough for its fields and the swipe button's label beside its knob
        assertTrue(dialog.window!!.decorView.width >= dialog.context.resources.displayMetrics.widthPixels / 2)
        cash?.let { dialog.field("cashValue").setText(it) }
        odometer?.let { dialog.field("etOdoMeter").setText(it) }
        swipe(dialog.view("btnOK")!!)
        assertTrue(StandInDevice.pump { !dialog.isShowing })
    }

    /**
     * The app restarts itself 500 ms after a language change (AppUtils.restartApplication ends the process, and with it
     * the test's JVM): that step is taken off the main queue, and the screen is made again as the restart opens it.
     */
    private fun restarted(home: HomeActivity): HomeActivity {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        generateSequence(ReflectionHelpers.getField<Message?>(Looper.getMainLooper().queue, "mMessages")) { ReflectionHelpers.getField(it, "next") }.toList()
            .filter { it.callback?.javaClass?.name?.startsWith(SettingFragment::class.java.name) == true }
            .forEach { it.target.removeCallbacks(it.callback) }
        val again = JobsHarness.controllerOf(home).recreate().get() as HomeActivity
        // (once it has started what it starts 5 s after it opens)
        StandInDevice.pump(60000) { again.networkReceiver != null }
        return again
    }

    private fun Activity.view(name: String): View? = StandInDevice.view(this, name)
    private fun Activity.field(name: String) = view(name) as EditText
    private fun Dialog.view(name: String): View? = findViewById(context.resources.getIdentifier(name, "id", context.packageName))
    private fun Dialog.field(name: String) = view(name) as EditText

    /** Opens the drawer menu with the header's menu button (its items get their actions when it opens). */
    private fun openMenu(home: HomeActivity) {
        // the drawer slides as the screen draws its frames (computeScroll), which a test does while the clock runs
        val drawer = home.view("drawer_layout") as DrawerLayout
        // (closed: it has come to rest shut, once the slide's end has been handled on the main thread)
        StandInDevice.pump(10000) { drawer.computeScroll(); !drawer.isDrawerOpen(GravityCompat.START) }
        click(home, "btn_drawer")
        assertTrue(StandInDevice.pump { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) })
    }

    private fun click(activity: Activity, name: String) {
        assertNotNull("no view $name", activity.view(name))
        activity.view(name)!!.performClick()
        StandInDevice.pump(300) { false }
    }

    private fun breakDialog(home: HomeActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<BreakOptionsDialog>().firstOrNull()?.dialog?.takeIf { it.isShowing }

    private fun breakRadios(home: HomeActivity): List<View> {
        val list = breakDialog(home)?.view("break_list") as? RecyclerView ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it).findViewById(list.resources.getIdentifier("break_r_btn", "id", list.context.packageName)) }
    }

    private fun shows(activity: Activity, text: String): Boolean {
        fun find(v: View): Boolean = when {
            !v.isShown -> false
            v is TextView && v.text.toString().contains(text) -> true
            v is ViewGroup -> (0 until v.childCount).any { find(v.getChildAt(it)) }
            else -> false
        }
        return find(activity.window.decorView)
    }

    /** Drags the swipe button's knob from its left end to its right end. */
    private fun swipe(button: View) {
        val t = SystemClock.uptimeMillis()
        val y = button.height / 2f
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 2f, MotionEvent.ACTION_MOVE to button.width / 2f, MotionEvent.ACTION_UP to button.width.toFloat())) {
            button.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        }
        StandInDevice.pump(300) { false }
    }

    // endregion
}
