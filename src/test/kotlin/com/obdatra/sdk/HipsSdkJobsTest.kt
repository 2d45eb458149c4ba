package com.obdatra.sdk

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import android.preference.PreferenceManager
import com.obdatra.sdk.android.terminal.miura.MiuraPinPad
import com.obdatra.sdk.android.terminal.miura.api.executor.MiuraManager
import com.obdatra.sdk.hips.common.model.HipsResult
import com.obdatra.sdk.hips.ui.CallbackManager
import com.obdatra.sdk.hips.ui.HipsUi
import com.obdatra.sdk.hips.ui.HipsUiBuilder
import com.obdatra.sdk.hips.ui.HipsUiCallback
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBluetoothDevice
import standin.hips.HipsStandIn

/**
 * The Hips SDK's jobs as the app starts them (HipsUi, as util/CCPaymentNewSdk does), against the terminal and server stand-ins,
 * where no screen of the app leads (HipsFromAppTest has the jobs the app's screens start): the activation the app starts
 * when a card session fails.
 * The SDK keeps its core for the whole process, so each job runs in a test class of its own (surefire forks per class).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class HipsSdkJobsTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    protected val server = HipsStandIn()
    protected val terminalAddress = "00:11:22:33:44:55"
    protected var result: HipsResult? = null
    protected var error: Pair<String, String?>? = null

    @Before
    fun setUp() {
        server.start()
        MiuraPinPad.reset()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val device = ShadowBluetoothDevice.newInstance(terminalAddress)
        shadowOf(device).setName("Miura PED 010")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).apply { setEnabled(true); setBondedDevices(setOf(device)) }
        // Robolectric's Bluetooth device hands out one socket for good: after each disconnect the next connect gets a new one
        MiuraManager.getInstance().mpiEvents.Disconnected.register {
            ShadowBluetoothDevice::class.java.getDeclaredField("bluetoothSocket").apply { isAccessible = true }.set(null, null)
        }
        // the terminal the driver chose in the terminal settings
        @Suppress("DEPRECATION") PreferenceManager.getDefaultSharedPreferences(app).edit().putString("KEY_STORED_DEVICE_ADDRESS", terminalAddress).commit()
    }

    @After
    fun tearDown() = server.stop()

    protected fun hipsUi(host: Activity, callbackManager: CallbackManager): HipsUi =
        HipsUiBuilder().appContext(app).build().apply {
            registerCallback(callbackManager, object : HipsUiCallback<HipsResult> {
                override fun onResult(result: HipsResult) { this@HipsSdkJobsTest.result = result }
                override fun onError(reason: String, message: String?) { error = reason to message }
            })
        }

    /** Lets the main thread and the SDK's background work run until the condition holds. */
    protected fun pumpUntil(what: String, timeoutMs: Long = 60_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A view of the SDK's screen by id, in the activity or in any of its fragments' (and dialogs') views. */
    protected fun FragmentActivity.view(id: Int): View? {
        fun find(v: View?): View? = when {
            v == null -> null
            v.id == id -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        fun fragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        return find(window.decorView) ?: fragments(supportFragmentManager).firstNotNullOfOrNull {
            find((it as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView) ?: find(it.view)
        }
    }

    @Suppress("UNCHECKED_CAST")
    protected fun startSdkScreen(host: Activity): Pair<Intent, FragmentActivity> {
        val started = shadowOf(host).nextStartedActivityForResult
        return started.intent.putExtra("requestCode", started.requestCode) to
            Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<FragmentActivity>, started.intent).setup().get()
    }

    protected fun finishSdkScreen(started: Pair<Intent, FragmentActivity>, callbackManager: CallbackManager) {
        pumpUntil("the SDK's screen to finish") { started.second.isFinishing }
        val screen = shadowOf(started.second)
        callbackManager.onActivityResult(started.first.getIntExtra("requestCode", 0), screen.resultCode, screen.resultIntent ?: Intent())
    }
}

class HipsActivationTest : HipsSdkJobsTest() {
    @Test
    fun terminalIsActivatedWhenTheAppAsksForIt() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val callbackManager = CallbackManager.Factory.create()
        hipsUi(host, callbackManager).activateTerminal(1003, host)
        val screen = startSdkScreen(host)

        // the driver picks the terminal from the bonded devices
        pumpUntil("the bonded terminal in the list") {
            (screen.second.view(com.obdatra.sdk.hips.ui.R.id.hipsSdkActivationScreenSelectDeviceList) as? RecyclerView)?.childCount ?: 0 > 0
        }
        (screen.second.view(com.obdatra.sdk.hips.ui.R.id.hipsSdkActivationScreenSelectDeviceList) as RecyclerView).getChildAt(0).performClick()
        // the merchant enters the code the terminal shows
        pumpUntil("the activation code on the terminal") { MiuraPinPad.display.any { "ACTIVATION CODE" in it } }
        val code = MiuraPinPad.display.last { "ACTIVATION CODE" in it }.trim().lines().last().trim()
        assertTrue(server.enterActivationCode(code))
        pumpUntil("activation, keys and parameters to finish", 120_000) {
            (screen.second.view(com.obdatra.sdk.hips.ui.R.id.hipsSdkActivationDoneBtn) as? Button)?.let { it.isEnabled && it.isShown } == true
        }
        screen.second.view(com.obdatra.sdk.hips.ui.R.id.hipsSdkActivationDoneBtn)!!.performClick()
        finishSdkScreen(screen, callbackManager)

        assertEquals(null, error)
        assertTrue(result is HipsResult.Activation)
        assertTrue("keys injected into the terminal", MiuraPinPad.keysInjected)
        assertTrue("the terminal holds the server's parameters", server.parameterFiles.all { (name, bytes) -> MiuraPinPad.files[name]?.contentEquals(bytes) == true })
    }
}
