/*
 * Checks that DateTimeUtil.isLocalAndServerTimeEqual treats a server timestamp without an offset
 * as device-local time and one marked Z as UTC. It runs under a non-UTC default zone, where mixing
 * the two up would show as a gap.
 */
package com.belvito.christianiataxidriver.util

import com.belvito.christianiataxidriver.models.Driver
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.google.gson.Gson
import org.joda.time.DateTimeZone
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DateTimeUtilTest {

    @Test
    fun theServerClockWithoutAnOffsetAgreesWithTheDeviceClockOutsideUtc() {
        val zone = TimeZone.getDefault()
        val jodaZone = DateTimeZone.getDefault()
        // Both the java.util and the Joda default zones are switched, since the code under test
        // may read either. Both are restored in finally for the other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Oslo"))
        DateTimeZone.setDefault(DateTimeZone.forID("Europe/Oslo"))
        try {
            // Saved first: the driver's config turns the comparison on with a
            // ClientServerTimeDifference of 30, and both checks below run with it.
            PrefsUtil.saveDriverObject(Gson().fromJson("""{"DriverId":3,"VehicleId":5,"Config":{"ClientServerTimeComparison":true,"ClientServerTimeDifference":30}}""", Driver::class.java))
            // the server's clock now, in the device's zone with no offset, and in UTC marked Z
            val now = Date()
            // The same instant written in Oslo local time with no offset, e.g. 13:00 in winter
            // when UTC reads 12:00.
            assertTrue(DateTimeUtil.isLocalAndServerTimeEqual(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(now)))
            // And in UTC with a Z suffix; both must count as equal to the device clock.
            assertTrue(DateTimeUtil.isLocalAndServerTimeEqual(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(now)))
        } finally {
            TimeZone.setDefault(zone)
            DateTimeZone.setDefault(jodaZone)
        }
    }
}
