package com.belvito.christianiataxidriver

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start command (not a test: no *Test suffix, so surefire skips it unless asked):
 *     mvn -q test -Dtest=LaunchApp
 * Starts the app as Android does, under Robolectric: the manifest's Application, then its launcher activity,
 * then each activity that the shown one starts. For each it prints the activity, its visible texts and the
 * view tree, and writes target/screenshots/<Activity>.png. While a class is still out of the build it says so
 * (see AppUnderTest for the Application).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
class LaunchApp {
    @Test
    fun launch() {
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
            ShadowLooper.idleMainLooper()
            show(activity)
            intent = shadowOf(activity).nextStartedActivity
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
