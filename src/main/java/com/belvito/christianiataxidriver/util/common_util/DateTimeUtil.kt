package com.belvito.christianiataxidriver.util.common_util

import android.util.Log
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.models.Config
import com.belvito.christianiataxidriver.util.PrefsUtil
import java.sql.Time
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import timber.log.Timber

/**
 * Shared date and time helpers. SimpleDateFormat keeps mutable state while parsing, so the shared
 * formatter fields below should be used from one thread at a time. Most methods build their own
 * formatter on each call instead.
 */
object DateTimeUtil  {
    private const val DATE_TIME_FORMATE_UTC = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    private const val DATE_TIME_FORMATE_WITH_OFFSET_XXX = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
    private const val DATE_TIME_FORMATE_WITH_OFFSET_ZZZZZ = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"
    private const val DEFAULT_DATE_TIME_FORMATE = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    private const val SIMPLE_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * Only setDateFormat assigns this field. Until it is called, formatDate and parseDate fall
     * back to DEFAULT_DATE_TIME_FORMATE on first use.
     */
    private var simpleDataFormat: SimpleDateFormat? = null
    /**
     * Reads server timestamps that have no fraction and no offset, such as "2020-02-09T09:48:17",
     * in the device's default time zone.
     */
    var serverDateFormat: SimpleDateFormat = SimpleDateFormat(SIMPLE_DATE_TIME_FORMAT, Locale.getDefault())
    var dateFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSS")


    /**
     * A null date formats the current time.
     */
    fun formatDate(date: Date?): String {
        validateDateFormat()
        return simpleDataFormat!!.format(date ?: Date(System.currentTimeMillis()))
    }

    @Throws(ParseException::class)
    fun parseDate(date: String): Date {
        validateDateFormat()

        return simpleDataFormat!!.parse(date)
    }

    @Throws(ParseException::class)
    fun parseServerDate(date: String): Date {
        return serverDateFormat?.parse(date)!!
    }

    /**
     * Splits "H:M:S" on colons, and missing trailing parts stay 0, so "14:25" gives 14:25:00. A
     * part that is not a number throws NumberFormatException. An empty string splits into one
     * empty part, so it throws as well.
     */
    fun parseTime(time: String): Time {
        val split =
            time.split(":").toTypedArray() //split() method return an array of string
        val mytime = Time(0, 0, 0)
        if (split.isNotEmpty()) {
            mytime.hours = split[0].toInt()

            if (split.size > 1) {
                mytime.minutes = split[1].toInt()

                if (split.size > 2) {
                    mytime.seconds = split[2].toInt()
                }
            }
        }
        return mytime
    }

    /**
     * Replaces the formatter that formatDate and parseDate use for every later caller.
     */
    fun setDateFormat(format: String) {
        simpleDataFormat = SimpleDateFormat(format, Locale.getDefault())
    }

    private fun validateDateFormat() {
        if (simpleDataFormat == null) {
            Timber.e("Global Date Format is not set, setting to default: yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            simpleDataFormat =
                SimpleDateFormat(DEFAULT_DATE_TIME_FORMATE, Locale.getDefault())
        }
    }

    /**
     * This method gets the current Time and returns it in a string as 14:25
     */
    fun getTime(): String {
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(Calendar.getInstance().time)
    }

    /**
     * This method takes the date time coming from the server as a parameter and converts it into
     * "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" format.
     *
     * @output example: 2020-02-09T09:48:17.000Z
     *
     * @param date is the date time coming from the server which is to be reformatted.
     */

    fun getDateTime(date: String): String {
        // old date format is the format given to the received date coming from the server
        val oldDateFormat = SimpleDateFormat(SIMPLE_DATE_TIME_FORMAT, Locale.getDefault())

        // new date format is the format needed to be set to received date to perform further action on it
        val newDateFormat = SimpleDateFormat(DEFAULT_DATE_TIME_FORMATE, Locale.getDefault())

        // default date, it will be assigned a value when date is reformatted
        var mDate: Date? = null
        // Both formatters use the default time zone, and the quoted 'Z' in the output pattern is a
        // literal letter. No zone conversion takes place, so the clock digits carry over
        // unchanged.
        try {
            // Converted received date time into Date Object
            mDate = oldDateFormat.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            ErrorLogUtil.logError("Exception:", e.toString(), e)
            return date
        }
        // formatting date into the new form
        return newDateFormat.format(mDate!!)
    }


    /**
     * This method takes the date time coming from the server as a parameter and converts it into
     * "dd.MM.yyyy HH:mm" format which is to be dispalyed on screen
     *
     * @output example: 01.02.2019 16:04
     *
     * @param date is the date time coming from the server which is to be reformatted.
     */

    fun getDateTimeFormattedForAppLocal(date: String): String {
        // old date format is the format given to the received date coming from the server
        val oldDateFormat = SimpleDateFormat(SIMPLE_DATE_TIME_FORMAT, Locale.getDefault())

        // new date format is the format needed to be set to received date to perform further action on it(display it on screen)
        val newDateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())

        // default date, it will be assigned a value when date is reformatted
        var mDate: Date? = null
        try {
            // Converted received date time into Date Object
            mDate = oldDateFormat.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            ErrorLogUtil.logError("Exception:", e.toString(), e)
            return date
        }
        // formatting date into the new form
        return newDateFormat.format(mDate!!)
    }

    /**
     * Formats in the device's default time zone.
     */
    fun getDateTimeFormattedForAppLocal(date: Date): String {
        return SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(date)
    }

    /**
     * This method gets the time difference in the two string formatted DateTime as two parameters
     * the calculated difference is returned in form of String
     *
     * @output example: 24:25
     *
     * @param time1 is one of the two parameter to be given to get the time difference, mostly
     *                   this should be the start date time
     *
     * @param time2 is another parameter to get the difference in start-date time, mostly this is
     *                  should be the end date time
     */

    fun getTimeDifference(time1: String, time2: String): String {
        // Returned unchanged if either input fails to parse.
        var diffInStr = "00:00"
        try {
            // Both strings are read as minutes:seconds, and an empty string counts as "00:00".
            // Example: "01:30" to "03:05" is 95 seconds, which gives "01:35".
            val simpleDateFormat = SimpleDateFormat("mm:ss")

            val d1 = simpleDateFormat.parse(
                if (time1.isEmpty()) "00:00" else time1
            )           //start time
            val d2 = simpleDateFormat.parse(
                if (time2.isEmpty()) "00:00" else time2
            )               //end time

            var difference: Long = d2.time - d1.time

            // Integer division truncates the milliseconds toward zero.
            difference /= 1000

            val minutes = difference / 60
            val seconds = difference % 60

            val decimalFormat = DecimalFormat("00")
            val minutesStr = decimalFormat.format(minutes)
            val secondsStr = decimalFormat.format(seconds)

            diffInStr = "$minutesStr:$secondsStr"

        } catch (e: Exception) {
            ErrorLogUtil.logException(e)
            Log.e("Exception", e.toString())
            ErrorLogUtil.logError("Exception: CommonUtill Line number 1770", e.toString(), e)
        }

        return diffInStr
    }

    /**
     * This method tries to find the string difference between two dateTimes which are also in strings
     * @param t1 is the start date time in string format
     * @param t2 is end date time in string format
     * @return is the string result containing the difference of two dateTimes
     */

    fun getTimeDifferenceFromDate(t1: String, t2: String): String {
        // Returned unchanged if either input fails to parse.
        var difference = "00:00"
        try {
            // Joda parses ISO-8601 strings here. An offset in the string fixes the instant;
            // without one, the default zone is used.
            val startDate = DateTime(t1)
            val endDate = DateTime(t2)

            val diffms = endDate.millis - startDate.millis

            // Hours do not wrap at 24. Example: 93,725,000 ms gives "26:02:05".
            val diffSeconds = diffms / 1000 % 60
            val diffMinutes = diffms / (60 * 1000) % 60
            val diffHours = diffms / (60 * 60 * 1000)
            val decimalFormat = DecimalFormat("00")
            difference = "${decimalFormat.format(diffHours)}:${decimalFormat.format(
                diffMinutes
            )}:${decimalFormat.format(diffSeconds)}"
        } catch (e: Exception) {
            ErrorLogUtil.logException(e)
            Log.e("Exception", e.toString())
            ErrorLogUtil.logError("Exception: CommonUtill Line number 1791", e.toString(), e)
        }
        return difference
    }


    /**
     * This method takes the date time string as a parameter and converts it into a formatted string
     * date which is to be displayed on the screen
     *
     * @output example: 01-08-2018 08:18
     *
     * @param date is the date time coming from the server which is to be reformatted.
     * @param isStart is the boolean confirming to check whether this dateTime is from start time
     */

    fun getFormatedDateTime(date: String, isStart: Boolean): String {
        // isStart selects which server format is expected: fractional seconds for start times, a
        // literal 'Z' suffix otherwise.
        val mCurrentDateFormat = if (isStart){
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            // Date format coming from api.
        }else {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            // Date format coming from api.
        }
        val mNewDateFormat =
            SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()) // Converted Date Format

        var mParsedResponseDate: Date? = null

        try {
            mParsedResponseDate = mCurrentDateFormat.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            ErrorLogUtil.logError("Exception:", e.toString(), e)
            return date
        }

        return mNewDateFormat.format(mParsedResponseDate!!)
    }

    /**
     * This method takes the time in int as a parameter and converts it into a formatted string
     * date which is to be displayed on the screen as mm:ss time
     *
     * @output example: 125 seconds => 02:05
     *
     * @param seconds is the time in seconds(must be int) format which is to be converted into mm:ss string date format
     */
    fun convertSecondsToMinutes(seconds: Int): String {
        // Hours are dropped and minutes wrap at 60. Example: 3725 seconds gives "02:05", not
        // "62:05".
        val minutes = seconds % 3600 / 60 // get minutes
        val sec = seconds % 60 // get seconds
        return String.format("%02d:%02d", minutes, sec) // print the output in the format of min:sec
    }

    /**
     * This method takes the string date time as a parameter and converts it into a formatted DateTime
     * object
     *
     * @output example: 2018-07-31T16:54:22.142
     *
     * @param time is the DateTime string from server that is to be converted into a DateTime Object
     */

    fun getDateTimeObject(time: String): DateTime {
        // Accepts ISO-8601 only. Any other input throws IllegalArgumentException.
        return DateTime.parse(time)
    }


    /**
     * The day of time is taken in its own zone (the parsed offset, if any), while today is taken
     * in the device zone.
     */
    fun isToday(time: DateTime): Boolean {
        return LocalDate.now() == LocalDate(time)
    }

    fun isTomorrow(time: DateTime): Boolean {
        return LocalDate.now().plusDays(1) == LocalDate(time)
    }

    fun isYesterday(time: DateTime): Boolean {
        return LocalDate.now().minusDays(1) == LocalDate(time)
    }

    /**
     * Gives, for example, "Today, 14:25". Other days fall back to dd.MM.yyyy HH:mm, which parses
     * time again with SIMPLE_DATE_TIME_FORMAT.
     */
    fun getDateTimeForAppLocalWithText(time: String): String {

        val dateTemp = getDateTimeObject(time)
        val fmt = DateTimeFormat.forPattern("HH:mm")
        return if (isToday(dateTemp))
            "Today, ${fmt.print(dateTemp)}"
        else if (isTomorrow(dateTemp))
            "Tomorrow, ${fmt.print(dateTemp)}"
        else if (isYesterday(dateTemp))
            "Yesterday, ${fmt.print(dateTemp)}"
        else
            getDateTimeFormattedForAppLocal(time)
    }


    fun getTimeFromDate(dateTimeStr: String): String {

        return getTimeFromDate(getDateTimeObject(dateTimeStr))
    }

    fun getTimeFromDate(dateTime: DateTime): String {
        return DateTimeFormat.forPattern("HH:mm").print(dateTime)
    }


    /**
     * This method gives the result in the form of a date time format
     *
     * @output example: 2020-03-11T08:38:54.347+05:00
     */
    fun getDateTimeForApiAsString(): String {
       // Older Android runtimes reject the 'X' pattern letter. The catch retries with ZZZZZ, which
       // prints the same "+05:00" form.
       return  try{ SimpleDateFormat(DATE_TIME_FORMATE_WITH_OFFSET_XXX, Locale.getDefault()).format(Date()) }catch (e: Exception){SimpleDateFormat(DATE_TIME_FORMATE_WITH_OFFSET_ZZZZZ, Locale.getDefault()).format(Date())}
    }

    /**
     * Truncates toward zero, so 1999 ms gives 1.
     */
    fun getDifferenceInSeconds(start: Long, end: Long): Long {
        return (end - start) / 1000
    }
    // return false indicates that if server and local time dont match
    fun isLocalAndServerTimeEqual(serverTime: String?): Boolean {
        // The check is skipped only when the config explicitly disables it. A missing config still
        // compares.
        val config: Config? = PrefsUtil.getDriverObject().config
        if (config?.clientServerTimeComparison == false) return true
        // Only a '+' is treated as the sign of an explicit offset.
        val hasTimeZone = serverTime?.contains("+")
        val deviceTime = if (hasTimeZone == true)
            getDateTimeForApiAsString()
        else
            SimpleDateFormat(DEFAULT_DATE_TIME_FORMATE).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(System.currentTimeMillis()))
        // Throws for null or for text that is not ISO-8601.
        val serverDateTime = DateTime.parse(serverTime)
        val deviceDateTime = DateTime.parse(deviceTime)

        if (hasTimeZone == true) {
            // When the server sends an offset, it must match the device offset exactly, however
            // close the two instants are.
            val offSetValue: Int = serverDateTime.zone.getOffset(serverDateTime.millis)
            val offSetDevice: Int = deviceDateTime.zone.getOffset(deviceDateTime.millis)

            if (offSetValue != offSetDevice) return false
        }
        Timber.e("SeverTime: ${serverTime}")
        Timber.e("LocalTime: ${deviceTime}")

        // The allowed gap is in minutes, 30 when there is no config. Example: server 10:00 and
        // device 10:31 differ by 31 minutes, so the result is false.
        val totalMinutesDifference =
                if (config == null) 30 else config.clientServerTimeDifference
        val dateMillis1: Long = serverDateTime.millis
        val dateMillis2: Long = deviceDateTime.millis
        val diff = dateMillis1 - dateMillis2
        return Math.abs(Math.abs(diff) / 1000 / 60) <= totalMinutesDifference
    }

    fun getDate(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
    }

    fun getDateDifferenceTaxiMeter(startDateTime: LocalDateTime, endDateTime: LocalDateTime): Duration {
        return try {

            var diff = Duration(startDateTime.toDateTime(), endDateTime.toDateTime())
            val period = diff.toPeriod()
            // A negative field means the end clock time reads earlier than the start, so the end
            // is moved one day later. Example: 23:50 to 00:10 gives 20 minutes.
            if (period.hours < 0 || period.minutes < 0 || period.seconds < 0) {
                diff = Duration(startDateTime.toDateTime(), endDateTime.plusDays(1).toDateTime())
            }
            diff
        } catch (e: Exception) {
            // toDateTime throws for a local time that falls in a daylight-saving gap. This
            // fallback compares only the time of day and ignores the dates.
            try {

                var diff: Int = endDateTime.millisOfDay - startDateTime.millisOfDay
                if (diff < 0){
                    diff = endDateTime.plusDays(1).millisOfDay - startDateTime.millisOfDay
                }
                Duration(diff.toLong())
            } catch (e: Exception) {
                // Any further failure yields a zero duration.
                Duration(0L)
            }
        }
    }

    /**
     * The product is computed in Int before widening, so noOfMin above 35,791 overflows.
     */
    fun getMillisOfMins(noOfMin: Int) : Long {
        return (noOfMin * 1000 * 60).toLong()
    }

}
