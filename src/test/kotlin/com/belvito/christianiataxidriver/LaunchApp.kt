package com.belvito.christianiataxidriver

import android.app.Activity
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSettings
import standin.dispatch.DispatchStandIn
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start command (not a test: no *Test suffix, so surefire skips it unless asked):
 *     mvn -q test -Dtest=LaunchApp
 * Starts the dispatch backend stand-in (standin.dispatch.DispatchStandIn, with stubs/standin/dispatch/dispatch-data.json),
 * sets the device up as the data file's first vehicle (StandInDevice), then starts the app as Android does, under
 * Robolectric: the manifest's Application, then its launcher activity, then each activity that the shown one starts.
 * On the login screen it logs in with the data file's first driver. For each activity it prints the activity, its
 * visible texts and the view tree, and writes target/screenshots/<Activity>.png. While a class is still out of the
 * build it says so (see AppUnderTest for the Application).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
class LaunchApp {
    @Test
    fun launch() {
        val dispatch = DispatchStandIn()
        println("Dispatch stand-in at ${dispatch.start()}")
        try {
            launch(dispatch)
        } finally {
            StandInDevice.stopServices()
            dispatch.stop()
        }
    }

    private fun launch(dispatch: DispatchStandIn) {
        val (email, password) = StandInDevice.prepare(dispatch)
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no MAIN/LAUNCHER activity in the manifest")
        val seen = mutableSetOf<String>()
        while (intent != null && seen.add(intent.component!!.className)) {
            val name = intent.component!!.className
            val cls = runCatching { Class.forName(name) }.getOrNull()
            if (cls == null) { println("Activity $name is not in the build yet: the launcher stops here"); return }
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(cls as Class<out Activity>, intent).setup().get()
            StandInDevice.pump(2000) { false }
            show(activity)
            intent = shadowOf(activity).nextStartedActivity
            if (StandInDevice.view(activity, "btn_login") != null) {
                // a screen the login screen opens on its own (the what's-new guide) is shown, then left with back
                while (intent != null && intent.component != null) {
                    val side = runCatching { Class.forName(intent.component!!.className) }.getOrNull() ?: break
                    @Suppress("UNCHECKED_CAST")
                    val controller = Robolectric.buildActivity(side as Class<out Activity>, intent).setup()
                    show(controller.get())
                    controller.pause().stop().destroy()
                    StandInDevice.pump(500) { false }
                    intent = shadowOf(activity).nextStartedActivity
                }
                println("Logs in as $email")
                StandInDevice.logIn(activity, email, password)
                StandInDevice.pump { shadowOf(activity).peekNextStartedActivity() != null }
                intent = shadowOf(activity).nextStartedActivity
                if (intent == null) {
                    show(activity)
                    println("Log in did not lead to another screen" + (StandInDevice.dialogText()?.let { ". It shows: $it" } ?: ""))
                }
            }
            if (intent != null && intent.component == null) { println("It starts an outside intent: $intent"); return }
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

    fun view(activity: Activity, name: String): View? {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        return if (id == 0) null else activity.window.decorView.findViewById(id)
    }

    /** The texts of the dialog on top, if one shows. */
    fun dialogText(): String? {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return null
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
