/*
 * Sets up app logging and offers small logging helpers. initializeLogging registers a
 * pretty-printing Logger adapter and, on debuggable builds only, plants a Timber tree that logs to
 * a debug file. The companion helpers send their output through Timber, either pretty-printing
 * JSON text or tagging messages for the Alberen meter flow.
 */
package com.belvito.christianiataxidriver.util

import android.text.TextUtils
import com.belvito.christianiataxidriver.DriverApplication
import com.belvito.christianiataxidriver.log.DebugFileLoggingTree
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class LoggingUtility {

    /**
     * Initializing Logging after calling it into main class
     */
    fun initializeLogging() {
        initLogger()
        initTimber()
    }

    /**
     * Initialize Logger
     */
    private fun initLogger() {
        val formatStrategy: FormatStrategy = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(false) // Whether to show thread info or not
            .methodCount(0) // How many method lines to show
            .methodOffset(5) // Hides internal method calls up to offset
            .build()

        Logger.addLogAdapter(AndroidLogAdapter(formatStrategy))
    }

    private fun initTimber() {
        // The file tree is planted only on debuggable builds, so Timber calls elsewhere get no
        // tree from this class on release builds.
        if (BuildUtils.isBuildDebuggable()) {
            val timber = DebugFileLoggingTree
            Timber.plant(DebugFileLoggingTree(DriverApplication.getInstance()))
        }
    }

    companion object {

        /**
         * Log a json in Readable form
         */
        fun logJson(json: String) {
            try {
                if (TextUtils.isEmpty(json)) {
                    Timber.e("Empty/Null json content")
                    return
                }

                // Strips leading and trailing spaces and control characters, so indented or
                // newline-wrapped payloads are still detected by their first bracket.
                val trimmedJson = json.trim { it <= ' ' }

                // Objects and arrays are re-serialized with an indent of 2 spaces. Any other
                // leading character is reported as invalid without being parsed.
                if (trimmedJson.startsWith("{")) {
                    val jsonObject = JSONObject(trimmedJson)
                    val jsonString = jsonObject.toString(2)
                    Timber.e(jsonString)
                    return
                }
                if (trimmedJson.startsWith("[")) {
                    val jsonArray = JSONArray(trimmedJson)
                    val jsonString = jsonArray.toString(2)
                    Timber.e(jsonString)
                    return
                }
                Timber.e("Invalid Json")
                listOf("a", "b")
                mapOf("a" to 1, "b" to 2, "c" to 3)

            } catch (e: JSONException) {

                Timber.e("Invalid Json")

            }

        }

        fun logAlberen(msg: String) {
            // Prefixes the message with the tree's alberen marker so these entries can be picked
            // out of the debug log.
            Timber.e(DebugFileLoggingTree.alberen + " --- " + msg)
        }
    }
}
