package com.belvito.christianiataxidriver

import android.app.Application
import org.robolectric.annotation.Config
import org.robolectric.pluginapi.config.GlobalConfigProvider
import java.io.File

/**
 * Robolectric's global config (registered in META-INF/services): the manifest's Application while it is in the build,
 * else a plain android.app.Application, so that tests and the launcher run while parts of the app are still left out.
 */
class AppUnderTest : GlobalConfigProvider {
    override fun get(): Config {
        val manifest = File("src/main/AndroidManifest.xml").readText()
        val pkg = Regex("package=\"([^\"]+)\"").find(manifest)!!.groupValues[1]
        val name = Regex("<application[^>]*android:name=\"([^\"]+)\"").find(manifest)?.groupValues?.get(1)
        val app = name?.let { if (it.startsWith(".")) pkg + it else it }
        if (app != null && runCatching { Class.forName(app, false, javaClass.classLoader) }.isSuccess) return Config.Builder().build()
        System.err.println("Application $app is not in the build yet: android.app.Application stands in")
        return Config.Builder().setApplication(Application::class.java).build()
    }
}
