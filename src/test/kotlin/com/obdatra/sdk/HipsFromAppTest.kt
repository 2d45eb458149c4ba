package com.obdatra.sdk

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.JobsHarness
import com.belvito.christianiataxidriver.StandInDevice
import com.belvito.christianiataxidriver.swipe_button.SwipeButton
import com.belvito.christianiataxidriver.tour.newTour.TourBuilder
import com.belvito.christianiataxidriver.tour.newTour.TourEnums
import com.belvito.christianiataxidriver.ui.payment.PaymentFragment
import com.belvito.christianiataxidriver.ui.payment.RvPaymentMethodListAdapter
import com.belvito.christianiataxidriver.util.ConnectivityUtil
import com.belvito.christianiataxidriver.ui.trip_start.TourStartedFragment
import com.obdatra.sdk.android.terminal.miura.MiuraPinPad
import com.obdatra.sdk.android.terminal.miura.api.executor.MiuraManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowToast
import com.belvito.christianiataxidriver.ui.settings.SettingFragment
import standin.hips.HipsStandIn

/**
 * The Hips SDK's jobs from the app (the vehicle of the dispatch stand-in's data file pays through the Hips SDK):
 * the payment screen at a tour's end and the settings screen start them through util/CCPaymentNewSdk, the SDK's
 * screen runs against the Miura terminal and payment-server stand-ins, and its result comes back to HomeActivity.
 * The SDK keeps its core for the whole process, so each job runs in a test class of its own (surefire forks per class).
 */
@RunWith(RobolectricTestRunner::class)
abstract class HipsFromAppTest {
    protected val server = HipsStandIn()
    protected val terminalAddress = "00:11:22:33:44:55"
    protected lateinit var home: HomeActivity
    @Volatile private var disconnects = 0

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        server.start()
        MiuraPinPad.reset()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val device = ShadowBluetoothDevice.newInstance(terminalAddress)
        shadowOf(device).setName("Miura PED 010")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).apply { setEnabled(true); setBondedDevices(setOf(device)) }
        // Robolectric's Bluetooth device hands out one socket for good: after each disconnect the next connect gets a new one
        MiuraManager.getInstance().mpiEvents.Disconnected.register {
            disconnects++
            ShadowBluetoothDevice::class.java.getDeclaredField("bluetoothSocket").apply { isAccessible = true }.set(null, null)
        }
        // the terminal the driver chose in the terminal settings
        @Suppress("DEPRECATION") PreferenceManager.getDefaultSharedPreferences(app).edit().putString("KEY_STORED_DEVICE_ADDRESS", terminalAddress).commit()
        home = JobsHarness.start()
        // Android hands a connectivity receiver the current state when it registers (a sticky broadcast)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        StandInDevice.pump(2000) { false }
        // the cash in the car at the shift's start
        dialogs().firstOrNull { it.javaClass.simpleName == "CashInfoFragmentDialog" }?.let { answer(it) }
        StandInDevice.pump(2000) { false }
    }

    @After
    fun tearDown() {
        JobsHarness.stop()
        server.stop()
    }

    protected val dispatch get() = JobsHarness.dispatch

    protected fun id(name: String) = home.resources.getIdentifier(name, "id", home.packageName)

    protected fun fragments(a: FragmentActivity = home): List<Fragment> {
        fun all(fm: androidx.fragment.app.FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(a.supportFragmentManager)
    }

    protected inline fun <reified T> fragment(): T? = fragments().filterIsInstance<T>().firstOrNull()

    private fun dialogs() = fragments().filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }

    private fun find(v: View?, p: (View) -> Boolean): View? = when {
        v == null -> null
        p(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), p) }
        else -> null
    }

    /** The driver answers the app's dialog: the cash in the car, or the first choice of a list (fare, seats), then OK. */
    private fun answer(d: DialogFragment) {
        val root = d.dialog!!.window!!.decorView
        root.findViewById<CompoundButton>(id("cashCheckBox"))?.let { if (it.isShown) it.isChecked = true }
        root.findViewById<TextView>(id("cashValue"))?.let { if (it.isShown) it.text = "500" }
        (root.findViewById<View>(id("btnOK")) as? SwipeButton)?.let { it.toggleState(); return }
        val row = root.findViewById<RecyclerView>(id("break_list"))?.getChildAt(0) ?: return
        (find(row) { it is CompoundButton } ?: row).performClick()
        StandInDevice.pump(500) { false }
        root.findViewById<View>(id("btnOk"))?.performClick()
    }

    /** A fixed-price street-pick tour, started as the fare calculator starts one and ended with the meter screen's stop: the app opens its payment screen. */
    protected fun endedTour(price: Double = 249.0): PaymentFragment {
        TourBuilder.init().setFixedPrice(price).presetSeatingCapacity(4).start(TourEnums.TourPriceType.FIXED_PRICE, TourEnums.TourSourceType.STREET_PICK, TourEnums.TourCustomerType.SINGLE_CUSTOMER)
        assertTrue("the tour starts", StandInDevice.pump {
            dialogs().filter { it.dialog?.window?.decorView?.findViewById<View>(id("break_list")) != null }.forEach { answer(it) }
            fragment<TourStartedFragment>()?.view != null && dispatch.records("Tours").isNotEmpty()
        })
        StandInDevice.pump(3000) { false }
        fragment<TourStartedFragment>()!!.requireView().findViewById<View>(id("btnStopTourSpot")).performClick()
        assertTrue("the payment screen opens", StandInDevice.pump { fragment<PaymentFragment>()?.view != null })
        StandInDevice.pump(2000) { false }
        return fragment<PaymentFragment>()!!
    }

    /** The driver picks a payment method on the payment screen and swipes its pay button. */
    protected fun pay(payment: PaymentFragment, method: String) {
        val list = payment.requireView().findViewById<RecyclerView>(id("rvPaymentMethods"))
        val names = (list.adapter as RvPaymentMethodListAdapter).paymentMethods.map { it.name }
        assertTrue("$method among the payment methods $names (online: ${ConnectivityUtil.isNetworkAvailable()})", method in names)
        list.scrollToPosition(names.indexOf(method))
        StandInDevice.pump(500) { false }
        list.findViewHolderForAdapterPosition(names.indexOf(method))!!.itemView.performClick()
        StandInDevice.pump(1000) { false }
        payment.requireView().findViewById<SwipeButton>(id("btnPayScanNow")).toggleState()
    }

    /** The SDK's screen that the app started for a result. */
    @Suppress("UNCHECKED_CAST")
    protected fun sdkScreen(host: Activity = home): Pair<Intent, FragmentActivity> {
        assertTrue("the app starts the SDK's screen", StandInDevice.pump { shadowOf(host).peekNextStartedActivity() != null })
        val intent = shadowOf(host).nextStartedActivity
        return intent to Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()
    }

    /** The SDK's screen finishes; Android hands its result to HomeActivity, which handles it once it knows the device is online. */
    protected fun resultToApp(screen: Pair<Intent, FragmentActivity>) {
        assertTrue("the SDK's screen finishes", StandInDevice.pump(60_000) { screen.second.isFinishing })
        val result = shadowOf(screen.second)
        shadowOf(home).receiveResult(screen.first, result.resultCode, result.resultIntent ?: Intent())
        // handled once the app's internet check (a ping of the Google web stand-in's host) answers
        assertTrue("the app handles the SDK's result", StandInDevice.pump { home.isActivityResultDefault() })
    }

    /** A view of the SDK's screen by id, in the activity or in any of its fragments' (and dialogs') views. */
    protected fun FragmentActivity.view(id: Int): View? =
        find(window.decorView) { it.id == id } ?: fragments(this).firstNotNullOfOrNull {
            find((it as? DialogFragment)?.dialog?.window?.decorView) { v -> v.id == id } ?: find(it.view) { v -> v.id == id }
        }

    /** A terminal activated earlier: the server knows its token, the SDK has stored it, its keys and the server's parameters are on it. */
    protected fun activatedTerminal() {
        val url = java.net.URL(System.getProperty("hips.baseUrl") + "terminals/activate")
        val reply = (url.openConnection() as java.net.HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            outputStream.use { it.write("""{"pem_certificate":"TERMINAL","pem_sign_certificate":"SIGN"}""".toByteArray()) }
            com.google.gson.JsonParser.parseString(inputStream.reader().readText()).asJsonObject
        }
        assertTrue(server.enterActivationCode(reply["activation_code"].asString))
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("KEY_STORED_TERMINAL_TOKEN_" + terminalAddress.replace(":", ""), reply["activation_token"].asString).commit()
        MiuraPinPad.keysInjected = true
        MiuraPinPad.files.putAll(server.parameterFiles)
    }

    /** The driver opens the terminal settings from the app's settings screen (offered for a Hips vehicle): the SDK's screen. */
    protected fun terminalSettings(): FragmentActivity {
        home.redirectToSettingsScreen()
        assertTrue(StandInDevice.pump { fragment<SettingFragment>()?.view != null })
        val button = fragment<SettingFragment>()!!.requireView().findViewById<View>(id("btnOpenTerminalSettings"))
        assertTrue("terminal settings offered for a Hips vehicle", button.isShown)
        button.performClick()
        return sdkScreen().second
    }

    /** From the terminal settings the driver checks for updates, once the terminal is found active; the update runs until it is up to date. */
    protected fun updateFromTerminalSettings() {
        val screen = terminalSettings()
        val check = com.obdatra.sdk.hips.ui.R.id.hipsSdkCheckUpdateBtn
        assertTrue("the terminal found active", StandInDevice.pump(60_000) { screen.view(check)?.let { it.isShown && it.isEnabled } == true })
        screen.view(check)!!.performClick()
        val status = com.obdatra.sdk.hips.ui.R.id.hipsSdkCheckParamsStatus
        assertTrue("the update ends up to date", StandInDevice.pump(180_000) { (screen.view(status) as? TextView)?.text == "Terminal up to date" })
    }

    /** The driver presses Pay once the SDK has checked the terminal (it connects, reads it and lets it go). */
    protected fun payOnSdkScreen(screen: FragmentActivity) {
        assertTrue("the terminal check before payment", StandInDevice.pump(60_000) { disconnects > 0 })
        StandInDevice.pump(2000) { false }
        screen.view(com.obdatra.sdk.hips.ui.R.id.hipsSdkPaymentBtn)!!.performClick()
    }
}

class HipsCardPaymentFromAppTest : HipsFromAppTest() {
    @Test
    fun cardPaymentFromThePaymentScreenIsSavedAsPaid() {
        activatedTerminal()
        MiuraPinPad.card = MiuraPinPad.Card("4761739001010119=25122011143804400000", MiuraPinPad.Entry.CHIP)
        val payment = endedTour()
        pay(payment, "Credit card")
        val screen = sdkScreen()
        payOnSdkScreen(screen.second)
        resultToApp(screen)

        assertTrue("the stand-in received the card payment", StandInDevice.pump {
            dispatch.records("Payments").any { it.getAsJsonObject("CCTransaction") != null }
        })
        val tour = dispatch.records("Tours").last()
        assertEquals("Completed", tour["Status"].asString)
        assertEquals(249.0, tour["Paid"].asDouble, 0.0)
        // the SDK's result sent with the payment places the merchant where the payment server has it
        val sdkResult = com.google.gson.JsonParser.parseString(dispatch.records("Payments").last()["hipsTransactionResult"].asString).asJsonObject
        assertEquals(59.91 to 10.75, sdkResult["merchantLatitude"].asDouble to sdkResult["merchantLongitude"].asDouble)
        // and names the merchant by the payment server's merchant id
        assertEquals("merchant-1", dispatch.records("Payments").last().getAsJsonObject("CCTransaction")["MerchantId"].asString)
    }
}

class HipsNoFareCardFromAppTest : HipsFromAppTest() {
    @Test
    fun payWithNoAmountKeyedInStartsNoPaymentOnTheTerminal() {
        activatedTerminal()
        MiuraPinPad.card = MiuraPinPad.Card("4761739001010119=25122011143804400000", MiuraPinPad.Entry.CHIP)
        val payment = endedTour(0.0)
        pay(payment, "Credit card")
        val screen = sdkScreen()
        payOnSdkScreen(screen.second)

        assertTrue("the SDK's screen waits for the amount", !StandInDevice.pump(20_000) { screen.second.isFinishing })
        assertTrue("the terminal authorised nothing", MiuraPinPad.display.none { "Authorising" in it })
    }
}

class HipsDeclinedCardFromAppTest : HipsFromAppTest() {
    @Test
    fun declinedCardLeavesTheTourUnpaidWithTheSdksMessage() {
        activatedTerminal()
        server.cardLimitInCents = 10_000
        MiuraPinPad.card = MiuraPinPad.Card("5413330089010483=25122011143804400000", MiuraPinPad.Entry.CHIP)
        val payment = endedTour()
        pay(payment, "Credit card")
        val screen = sdkScreen()
        payOnSdkScreen(screen.second)
        resultToApp(screen)
        StandInDevice.pump(3000) { false }

        assertEquals("Declined", ShadowToast.getTextOfLatestToast())
        assertTrue("no payment reached the stand-in", dispatch.records("Payments").isEmpty())
        assertEquals("Started", dispatch.records("Tours").last()["Status"].asString)
        assertTrue("the payment screen stays", fragment<PaymentFragment>()?.isResumed == true)
        assertTrue("the app reports the SDK's message", dispatch.records("Analytics").any {
            it["EventName"]?.asString == "Terminal_Transaction_Failed" && "The card was declined." in it["Body"].asString
        })
    }
}

class HipsCardReadFromAppTest : HipsFromAppTest() {
    @Test
    fun swipedCardGoesFromTheAppToTheServerAndItsAnswerShows() {
        // the data file's expired TT card: the app sends its track 2 to the dispatch server and shows the server's answer
        MiuraPinPad.card = MiuraPinPad.Card("6009999999999999", MiuraPinPad.Entry.SWIPE)
        val payment = endedTour()
        pay(payment, "TT card")
        resultToApp(sdkScreen())

        assertTrue("the server's answer on the card shows", StandInDevice.pump { StandInDevice.dialogText()?.contains("This card has expired.") == true })
    }
}

/** A TT card whose balance is just the fare less its deductible: the card pays that balance, the customer the deductible. */
class HipsTtCardFromAppTest : HipsFromAppTest() {
    init {
        // the data file's valid card, not an invoice card, with a deductible of 49 and a balance of 200: the tour's 249 less 49
        com.belvito.christianiataxidriver.jobs.useDispatchData { data ->
            data.getAsJsonArray("Cards")[0].asJsonObject.apply {
                addProperty("CardCategory", 2); addProperty("DeductibleType", 2); addProperty("DeductibleAmount", 49.0)
                addProperty("BalanceType", 2); addProperty("RemainingBalance", 200.0)
            }
        }
    }

    @Test
    fun cardPaysItsWholeBalanceWhenThatIsTheFareLessTheDeductible() {
        MiuraPinPad.card = MiuraPinPad.Card("6001234567890123", MiuraPinPad.Entry.SWIPE)
        val payment = endedTour()
        pay(payment, "TT card")
        resultToApp(sdkScreen())
        val status = payment.requireView().findViewById<TextView>(id("etCardStatus"))
        assertTrue("the server's answer on the card shows", StandInDevice.pump { status.text.isNotEmpty() })
        payment.requireView().findViewById<SwipeButton>(id("btnPayCustomCard")).toggleState()
        assertTrue(StandInDevice.pump { dispatch.records("Payments").isNotEmpty() })
        assertEquals(200.0, dispatch.records("Payments").single()["PartialPaymentAmount"].asDouble, 0.0)
    }
}

class HipsActivationFromAppTest : HipsFromAppTest() {
    @Test
    fun terminalIsActivatedFromTheAppsSettings() {
        val screen = terminalSettings()
        val activate = com.obdatra.sdk.hips.ui.R.id.hipsSdkActivationBtn
        assertTrue("the terminal found inactive", StandInDevice.pump(60_000) { screen.view(activate)?.let { it.isShown && it.isEnabled } == true })
        screen.view(activate)!!.performClick()
        // the merchant enters the code the terminal shows
        assertTrue(StandInDevice.pump(60_000) { MiuraPinPad.display.any { "ACTIVATION CODE" in it } })
        assertTrue(server.enterActivationCode(MiuraPinPad.display.last { "ACTIVATION CODE" in it }.trim().lines().last().trim()))
        val done = com.obdatra.sdk.hips.ui.R.id.hipsSdkActivationDoneBtn
        assertTrue("activation, keys and parameters finish", StandInDevice.pump(120_000) { screen.view(done)?.let { it.isEnabled && it.isShown } == true })
        screen.view(done)!!.performClick()

        assertTrue("keys injected into the terminal", MiuraPinPad.keysInjected)
        assertTrue("the terminal holds the server's parameters", server.parameterFiles.all { (name, bytes) -> MiuraPinPad.files[name]?.contentEquals(bytes) == true })
    }
}

class HipsParameterUpdateFromAppTest : HipsFromAppTest() {
    @Test
    fun changedParameterFileIsInstalledWithTheWholeSetUntilTheTerminalIsUpToDate() {
        activatedTerminal()
        // the server has a new contactless configuration; the emv configuration on the terminal is current
        server.parameterFiles["ctls.cfg"] = "[CTLS]\nLIMIT=40000\nCVM=25000\n".toByteArray()
        updateFromTerminalSettings()
        assertTrue("the terminal holds both files", server.parameterFiles.all { (name, bytes) -> MiuraPinPad.files[name]?.contentEquals(bytes) == true })
    }
}

class HipsMpiSupportUpdateFromAppTest : HipsFromAppTest() {
    @Test
    fun mpiSupportFileIsInstalledWithTheOtherFilesUntilTheTerminalIsUpToDate() {
        activatedTerminal()
        // the server has an MPI support file that the terminal lacks
        server.parameterFiles["M000-MPI-SUPPORT.tar.gz"] = "MPI SUPPORT 1-50\n".toByteArray()
        server.parameterFileTypes["M000-MPI-SUPPORT.tar.gz"] = "firmware_mpi_support"
        updateFromTerminalSettings()
        assertTrue("the terminal holds the support file", MiuraPinPad.files["M000-MPI-SUPPORT.tar.gz"] != null)
    }
}
