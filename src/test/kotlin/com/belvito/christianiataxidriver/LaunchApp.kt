package com.belvito.christianiataxidriver

import android.app.Activity
import android.app.Dialog
import android.app.KeyguardManager
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import hk.ids.gws.android.sclick.SClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSettings
import com.belvito.christianiataxidriver.service.signalR.SignalRService
import com.belvito.christianiataxidriver.ui.authentication.LoginActivity
import standin.dispatch.DispatchStandIn
import standin.google.GoogleMapsWebStandIn
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start command (not a test: no *Test suffix, so surefire skips it unless asked):
 *     mvn -q test -Dtest=LaunchApp
 * Starts the dispatch backend stand-in (standin.dispatch.DispatchStandIn, with stubs/standin/dispatch/dispatch-data.json),
 * sets the device up as the data file's first vehicle (StandInDevice), then starts the app as Android does, under
 * Robolectric (JobsHarness): the manifest's Application, its launcher activity, the login screen, where it logs in
 * with the data file's first driver, then the home screen. For each activity it prints the activity, its visible
 * texts and the view tree, and writes target/screenshots/<Activity>.png; where the way stops, it says why.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
class LaunchApp {
    @Test
    fun launch() {
        try {
            JobsHarness.start(::show)
            StandInDevice.dialogText()?.let { println("On it a dialog shows: $it") }
        } finally {
            JobsHarness.stop()
        }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("Shows ${activity.javaClass.name}")
        println("Visible texts: " + texts(root).joinToString(" | "))
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("screenshot.dir", "target/screenshots"), "${activity.javaClass.simpleName}.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot ${root.width}x${root.height} px -> $out")
        dump(root, "")
    }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.text.isNotBlank() -> listOf(v.text.toString())
        else -> emptyList()
    }

    private fun dump(v: View, indent: String) {
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("$indent${v.javaClass.simpleName}${id?.let { " #$it" } ?: ""} [${v.left},${v.top} ${v.width}x${v.height}]$text")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }
}

/**
 * The shared start of the job tests (and of LaunchApp): the dispatch stand-in, this device as its first vehicle, then
 * the app as Android starts it: the launcher activity (MainActivity) -> LoginActivity -> log in -> HomeActivity, each
 * built with Robolectric and handed to onScreen when it shows. A step that does not reach its screen fails with what
 * the app shows instead.
 */
object JobsHarness {
    lateinit var dispatch: DispatchStandIn
        private set
    private var google: GoogleMapsWebStandIn? = null
    private val opened = ArrayList<ActivityController<out Activity>>()
    /** The screens another one covers: stopped, as Android stops them. */
    private val covered = HashSet<ActivityController<out Activity>>()

    /** Starts the dispatch stand-in and prepares the device; returns the first driver's e-mail and password. */
    fun startStandIn(): Pair<String, String> {
        // the app's crash handler opens its crash screen and ends the process (here the test's JVM): print the crash first
        val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("The app crashed on thread ${thread.name}:"); e.printStackTrace(); crashHandler?.uncaughtException(thread, e)
        }
        // Robolectric starts each test's clock afresh while the double-tap guard's static times outlive it
        (SClick::class.java.getDeclaredField("LAST_PASSED").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        dispatch = DispatchStandIn()
        println("Dispatch stand-in at ${dispatch.start()}")
        // Google's web services (places, directions, the offer's ETA) answer from their stand-in: against a host that
        // refuses, the HTTP client's retries sleep the clock through an offer's time
        google = GoogleMapsWebStandIn().also { it.start() }
        return StandInDevice.prepare(dispatch)
    }

    /** Starts the app from its launcher activity; returns the login screen it routes to (a screen that opens on its own, the guide, is shown and left). */
    fun openLogin(onScreen: (Activity) -> Unit = {}): LoginActivity {
        val app = RuntimeEnvironment.getApplication()
        val main = open(app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("no MAIN/LAUNCHER activity in the manifest"), onScreen)
        val login = open(shadowOf(main).nextStartedActivity ?: error("${main.javaClass.simpleName} opened no screen"), onScreen)
        check(login is LoginActivity) { "${main.javaClass.simpleName} opened ${login.javaClass.simpleName}, not the login screen" }
        while (true) {
            val side = shadowOf(login).nextStartedActivity ?: break
            val controller = Robolectric.buildActivity(activityClass(side), side).setup()
            onScreen(controller.get())
            controller.pause().stop().destroy()
            StandInDevice.pump(500) { false }
        }
        return login
    }

    /** Logs in on the login screen; returns the home screen, once it has started what it starts 5 s after it opens (beforeHome runs once the dispatch has answered). */
    fun logIn(login: Activity, email: String, password: String, onScreen: (Activity) -> Unit = {}, beforeHome: () -> Unit = {}): HomeActivity {
        println("Logs in as $email")
        StandInDevice.logIn(login, email, password)
        StandInDevice.pump(60000) { shadowOf(login).peekNextStartedActivity() != null }
        beforeHome()
        val intent = shadowOf(login).nextStartedActivity
            ?: error("Log in did not lead to another screen" + (StandInDevice.dialogText()?.let { ". It shows: $it" } ?: ""))
        val home = open(intent, onScreen)
        check(home is HomeActivity) { "Log in opened ${home.javaClass.simpleName}, not the home screen" }
        // ready once its hub is connected: a location sent before that fails, and the app sends the next only after its
        // interval for a standing vehicle (30 s of its clock), which would hold back the dispatch's offers
        StandInDevice.pump(60000) { home.networkReceiver != null && SignalRService.instance?.isConnected() == true }
        return home
    }

    /** All the steps: returns the home screen after the data file's first driver logged in. */
    fun start(onScreen: (Activity) -> Unit = {}): HomeActivity {
        val (email, password) = startStandIn()
        return logIn(openLogin(onScreen), email, password, onScreen)
    }

    /** The controller a screen was opened with (the way Android moves it through its states). */
    fun controllerOf(activity: Activity): ActivityController<out Activity> = opened.first { it.get() === activity }

    /** Ends the screens and services the app started (the app keeps its running screens in statics). */
    fun endScreens() {
        opened.reversed().filter { !it.get().isDestroyed }.forEach { c ->
            if (c !in covered) runCatching { c.pause().stop() }
            runCatching { c.destroy() }
        }
        opened.clear()
        covered.clear()
        StandInDevice.stopServices()
    }

    /** Ends the screens, services and the stand-ins. */
    fun stop() {
        endScreens()
        if (::dispatch.isInitialized) dispatch.stop()
        google?.stop(); google = null
    }

    /** Opens a screen over the one on top, which Android pauses first and stops once the new one shows. */
    private fun open(intent: Intent, onScreen: (Activity) -> Unit): Activity {
        val below = opened.lastOrNull { !it.get().isDestroyed && it !in covered }?.also { it.pause() }
        val activity = Robolectric.buildActivity(activityClass(intent), intent).also { opened.add(it) }.setup().get()
        below?.let { it.stop(); covered.add(it) }
        StandInDevice.pump(2000) { false }
        onScreen(activity)
        return activity
    }

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(intent: Intent): Class<out Activity> =
        Class.forName(intent.component?.className ?: error("an outside intent: $intent")) as Class<out Activity>
}

/** The Robolectric device as the dispatch stand-in's vehicle sees it, and the steps a driver takes on it. */
object StandInDevice {
    /**
     * Registers this device as the data file's first vehicle (its ANDROID_ID), grants the app's permissions and the
     * overlay, turns GPS on at the vehicle's place; returns the first driver's e-mail and password.
     */
    fun prepare(dispatch: DispatchStandIn): Pair<String, String> {
        val app = RuntimeEnvironment.getApplication()
        val vehicle = dispatch.records("Vehicles").first()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, vehicle["DeviceUniqueId"].asString)
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        shadowOf(app).grantPermissions(*(requested ?: emptyArray()))
        ShadowSettings.setCanDrawOverlays(true)
        // the screen is locked, as in a parked taxi: HomeActivity asks to dismiss the keyguard (Robolectric fails a
        // dismiss request without a callback on an unlocked screen, where Android accepts it)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        // the active network has internet, as the system has validated it on a device that is online
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        @Suppress("DEPRECATION")
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = vehicle["Lat"].asDouble; longitude = vehicle["Lng"].asDouble; accuracy = 5f; time = System.currentTimeMillis()
        })
        val driver = dispatch.records("Drivers").first()
        return driver["Email"].asString to driver["Password"].asString
    }

    private val services = HashMap<String, Service>()

    /**
     * Runs the main looper (and its clock) along with the real time the stand-in's answers take, until done() or the
     * timeout; starts the services the app starts, as Android does.
     */
    fun pump(timeoutMs: Long = 20000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            startServices()
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    private fun startServices() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            val name = intent.component?.className ?: continue
            val cls = runCatching { Class.forName(name) }.getOrNull() ?: continue
            val running = services[name]
            if (running != null) { running.onStartCommand(intent, 0, 2); continue }
            @Suppress("UNCHECKED_CAST")
            services[name] = Robolectric.buildService(cls as Class<out Service>, intent).create().startCommand(0, 1).get()
        }
    }

    /** Ends the services it started (the next run starts afresh). */
    fun stopServices() {
        services.values.forEach { runCatching { it.onDestroy() } }
        services.clear()
    }

    /** Waits as pump does; when done() doesn't come in time, fails with what the screen shows then. */
    fun await(activity: Activity, done: () -> Boolean) {
        if (pump(20000, done)) return
        val fragments = (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .filter { it.isVisible }.map { it.javaClass.simpleName }
        throw AssertionError("the screen did not get there in time; it shows ${activity.javaClass.simpleName} $fragments" +
            (dialogText()?.let { ", dialog: $it" } ?: ""))
    }

    fun view(activity: Activity, name: String): View? {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        return if (id == 0) null else activity.window.decorView.findViewById(id)
    }

    /** The dialog on top: the last shown that still shows (a progress dialog shown and hidden since does not hide it). */
    fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** The texts of the dialog on top, if one shows. */
    fun dialogText(): String? {
        val dialog = dialog() ?: return null
        fun texts(v: View): List<String> = when {
            v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            v is TextView && v.isShown && v.text.isNotBlank() -> listOf(v.text.toString())
            else -> emptyList()
        }
        return texts(dialog.window!!.decorView).joinToString(" | ")
    }

    fun logIn(activity: Activity, email: String, password: String) {
        (view(activity, "et_username") as EditText).setText(email)
        (view(activity, "et_password") as EditText).setText(password)
        view(activity, "btn_login")!!.performClick()
    }
}
