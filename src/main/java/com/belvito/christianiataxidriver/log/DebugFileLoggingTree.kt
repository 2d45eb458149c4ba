/*
 * A Timber tree that writes each message to Logcat at error level and also appends it,
 * timestamped, as an HTML paragraph to a daily file in a folder under the app's external files
 * directory. Messages that start with the companion's marker are first passed to
 * DriverApplication.logFile.appendLog and then go to their own daily file. All other messages go
 * to a general daily file. Each call creates the folder and file when missing, opens the file for
 * appending, writes one UTF-8 paragraph and closes it; file errors are caught and reported to
 * Logcat.
 */
package com.belvito.christianiataxidriver.log

import android.content.Context
import android.util.Log
import com.belvito.christianiataxidriver.DriverApplication
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

class DebugFileLoggingTree(val context: Context) : Timber.DebugTree() {
    companion object {
        /**
         * Prefix that picks the separate daily file, e.g. "Alberen sync done" goes to the
         * AlberenLogs file while "sync done" goes to the CTDriverLogs file.
         */
        val alberen = "Alberen"
    }

    private val TAG = DebugFileLoggingTree::class.java.getSimpleName()
    private val DIRECTORY_NAME = "DriverAppLogs-release"
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.e(tag, message)
        if (message.startsWith(alberen)) {
            try {
                // Runs before the file work, so if it throws, the catch below skips this message's
                // HTML write.
                DriverApplication.logFile.appendLog(message)
                val file = File("${context.getExternalFilesDir(null)}/$DIRECTORY_NAME")
                if (!file.exists()) {
                    file.mkdir()
                }
                // Day part of the file name, so a new file starts on each calendar day in the
                // default time zone.
                val date: String =
                    SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())
                val formattedDate: String =
                    SimpleDateFormat("E MMM dd yyyy 'at' hh:mm:ss:SSS aaa", Locale.getDefault()).format(
                        Date()
                    )
                val fileName = "$date-AlberenLogs.html"
                val logFile =
                    File("${context.getExternalFilesDir(null)}/$DIRECTORY_NAME" + File.separator + fileName)
                if (!logFile.exists()) logFile.createNewFile()

                if (logFile.exists()) {
                    // Append mode keeps the day's earlier entries, and use below closes the stream
                    // even when the write fails.
                    val outputStream = FileOutputStream(logFile, true)
                    val collectedLogsString = "<p style=\"background:lightgray;\">" + "<strong style=\"background:lightblue;\">&nbsp&nbsp" + "$formattedDate :&nbsp&nbsp</strong>&nbsp&nbsp$message</p>"

                    outputStream.use { it.write(collectedLogsString.toByteArray(Charsets.UTF_8)) }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error while logging into file : $e")
            }
        } else {
            try {

                // Same steps as the branch above, minus the appendLog call, writing to the general
                // daily file.
                val file = File("${context.getExternalFilesDir(null)}/$DIRECTORY_NAME")

                if (!file.exists()) {
                    file.mkdir()
                }
                val date: String =
                    SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())
                val formattedDate: String =
                    SimpleDateFormat("E MMM dd yyyy 'at' hh:mm:ss:SSS aaa", Locale.getDefault()).format(
                        Date()
                    )
                val fileName = "$date-CTDriverLogs.html"
                val logFile =
                    File("${context.getExternalFilesDir(null)}/$DIRECTORY_NAME" + File.separator + fileName)
                if (!logFile.exists()) logFile.createNewFile()

                if (logFile.exists()) {
                    val outputStream = FileOutputStream(logFile, true)
                    val collectedLogsString = "<p style=\"background:lightgray;\">" + "<strong style=\"background:lightblue;\">&nbsp&nbsp" + "$formattedDate :&nbsp&nbsp</strong>&nbsp&nbsp$message</p>"

                    outputStream.use { it.write(collectedLogsString.toByteArray(Charsets.UTF_8)) }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error while logging into file : $e")
            }
        }

    }
}
