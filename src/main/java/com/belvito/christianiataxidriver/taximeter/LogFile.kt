/*
 * Appends timestamped lines to a text file built from ADDRESS, fileName and EXT, and keeps a
 * single backup file beside it. Before every append, setFileEmpty compares now with
 * fileCreateTimeMilli. On the first append in a process, or once more than 4 whole hours have
 * passed, resetFile copies the log over the backup and empties the log. The new start time is then
 * stored and published through fileCreateTimeML. The Date objects currentDate and startDate are
 * created once and mutated in place, so getCurrentTimeDate must run before anything reads
 * currentDate. openFolder shares the log and the backup together through an e-mail intent.
 */
package com.belvito.christianiataxidriver.taximeter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object LogFile {

    /**
     * One shared formatter produces the timestamp at the start of every log line.
     */
    val df : DateFormat =  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    var fileName : String? = null
    const val EXT  = ".txt"
    var fileLog:File? = null
    var fileLogBackup:File? = null
    var currentDate:Date? = null
    var startDate:Date? = null
    /**
     * Whole hours since the last reset, as computed by checkDateDifference; resetFile sets it back
     * to 0.
     */
    var hourDifference:Int = 0
    var buf: BufferedWriter? = null
    var directory: File? = null
    var ADDRESS = "/Driver-logs/"
    var backupName: String? = "Driver-Log-Backup"
    /**
     * Receives the start time after every reset so observers can follow when the log was last
     * cleared.
     */
    var fileCreateTimeML = MutableLiveData<Long>()
    /**
     * Epoch millis of the last reset; 0 means no reset yet in this process, which forces one on
     * the first append.
     */
    var fileCreateTimeMilli:Long = 0

    /**
     * The File objects are built only once; the files themselves are created again if they are
     * missing. A creation failure is only printed, and the append still runs.
     */
    fun appendLog(text:String) {
        if (directory == null) {
            directory = File(ADDRESS)
        }
        if (!directory!!.exists()) {
            directory!!.mkdir();
        }

        if (fileLog == null) {
            fileLog = File(ADDRESS + fileName +EXT)
        }
        if (!fileLog!!.exists()) {
            try {
                fileLog!!.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        try {
            // The age check has to run before the writer opens. If a reset happens, the new line
            // then lands in an empty file instead of being copied to the backup and erased.
            setFileEmpty(fileLog!!)
            // Passing true makes FileWriter append. Opening and closing a writer on every call
            // means each line is flushed at once. The line reads as timestamp, " / ", text.
            buf = BufferedWriter(FileWriter(fileLog, true))
            buf!!.append(getCurrentTimeDate() + " / " + text)
            buf!!.newLine()
            buf!!.close()

        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the shared currentDate to now and returns it formatted, so callers also get a fresh
     * currentDate as a side effect.
     */
    fun getCurrentTimeDate(): String {
        if (currentDate == null) {
            currentDate = Date()
        }
        currentDate!!.time = System.currentTimeMillis()
        println("current Date: $currentDate")
        println("Milliseconds to Date: ${df.format(currentDate)}")
        return df.format(currentDate)
    }

    // shares the log file and its backup by e-mail
    fun openFolder(email: String, eSubject: String, body: String, activity: Activity) {
        val uris = ArrayList<Uri>()
        val emails = arrayOf(email)
        uris.clear()
        val file = File(ADDRESS + fileName + EXT)
        val context: Context = activity
        // The authority is the package name plus ".provider". It has to match a FileProvider
        // declared by the app, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, activity.applicationContext.packageName + ".provider", file)
        val backupFile = File(ADDRESS + backupName + EXT)
        // The backup URI is requested even if the backup file was never created. Its path is the
        // same one that createBackupFile uses.
        val backupUri = FileProvider.getUriForFile(context, activity.applicationContext.packageName + ".provider", backupFile)
        uris.add(uri)
        uris.add(backupUri)
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_EMAIL, emails)
        intent.putExtra(Intent.EXTRA_SUBJECT, eSubject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        activity.startActivity(Intent.createChooser(intent, "share file with"))
    }

    // backs up and clears the log on first use and whenever it is older than 4 hours
    @Throws(IOException::class)
    fun setFileEmpty(logFile: File) {
        if (startDate == null) {
            startDate = Date()
        }
        // Called only for its side effect of refreshing currentDate, which both branches below
        // read.
        getCurrentTimeDate()
        // Zero only before the first reset in the process. The first append therefore moves
        // earlier content to the backup and starts the log empty.
        if (fileCreateTimeMilli == 0L) {
            resetFile(logFile)
            startDate!!.time = currentDate!!.time
            fileCreateTimeMilli = startDate!!.time
            fileCreateTimeML.value = startDate!!.time
        } else {
            // Reloads the stored reset time into the reused startDate before the hour difference
            // is measured.
            startDate!!.time = fileCreateTimeMilli
            try {
                currentDate?.let {
                    hourDifference = checkDateDifference(startDate!!, it)
                }
                // Hours are truncated. 4h59m gives 4 and does not reset. 1 day 2 hours gives 26
                // and resets.
                if (hourDifference > 4) {
                    resetFile(logFile)
                    startDate!!.time = currentDate!!.time
                    fileCreateTimeMilli = startDate!!.time
                    fileCreateTimeML.value = startDate!!.time
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
    }

    @Throws(IOException::class)
    fun resetFile(logfile: File) {
        // Makes sure fileLogBackup is set and exists on disk before the copy.
        createBackupFile()
        fileLogBackup?.let {
            logfile.copyTo(it, true)
        }
        val writer = PrintWriter(logfile)
        writer.print("")
        writer.close()
        hourDifference = 0
    }

    // returns the total whole hours of the difference (whole days included)
    fun checkDateDifference(startDate: Date, endDate: Date): Int {
        // Example: a difference of 93,600,000 ms gives 1 day with 7,200,000 left, which is 2
        // hours, so the result is 26. A negative difference truncates toward zero and gives a
        // result of 0 or less, so no reset happens.
        val different = endDate.time - startDate.time
        println("startDate : $startDate")
        println("endDate : $endDate")
        println("different : $different")
        val daysInMilli = 86400000L
        val elapsedDays = different / daysInMilli
        val remainderAfterDays = different % daysInMilli
        val hoursInMilli = 3600000L
        val elapsedHours = remainderAfterDays / hoursInMilli
        val remainderAfterHours = remainderAfterDays % hoursInMilli
        val minutesInMilli = 60000L
        val elapsedMinutes = remainderAfterHours / minutesInMilli
        val elapsedSeconds = remainderAfterHours % minutesInMilli / 1000
        System.out.printf("%d days, %d hours, %d minutes, %d seconds%n", elapsedDays, elapsedHours, elapsedMinutes, elapsedSeconds)
        return (elapsedDays * 24 + elapsedHours).toInt()
    }

    /**
     * The backup path is fixed by backupName. A failure to create the file is printed and not
     * thrown, so resetFile carries on.
     */
    fun createBackupFile() {
        if (fileLogBackup == null) {
            fileLogBackup = File(ADDRESS + backupName + EXT)
        }
        if (!fileLogBackup!!.exists()) {
            try {
                fileLogBackup!!.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
