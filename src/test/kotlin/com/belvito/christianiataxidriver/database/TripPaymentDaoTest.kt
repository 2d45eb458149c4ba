/*
 * Exercises the custom trip, trip-log and payment DAOs on the shared Room database along three
 * tour paths: started with a server tour id, started offline under a temp id, and ended offline
 * awaiting upload. Each test runs addTrip, then updateTrip and updateTripCurrent when the tour
 * ends, then insertPaymentObject, and reads back with the query its later consumer uses. A driver
 * on shift 7 is stored before each test, and all tables are emptied after it so no rows carry
 * over.
 */
package com.belvito.christianiataxidriver.database

import com.belvito.christianiataxidriver.database.daos.custom_daos.CPaymentDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CTripDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CTripLogDao
import com.belvito.christianiataxidriver.database.entities.room_entities.Payment
import com.belvito.christianiataxidriver.database.entities.room_entities.TripLog
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStart
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStop
import com.belvito.christianiataxidriver.models.Driver
import com.belvito.christianiataxidriver.tour.TripStatusEnum
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TripPaymentDaoTest {

    @Before
    fun loggedInDriver() {
        // Shift 7 matches tripStart's shiftId and the getShiftTripsCount(7) check, which expects
        // one trip.
        PrefsUtil.saveDriverObject(Driver().apply { shiftId = 7 })
    }

    /** The database is the process's one instance: each test leaves it empty. */
    @After
    fun clearDatabase() {
        MyRoomDatabase.getInstance().clearAllTables()
    }

    /**
     * Fresh fixture per call; its pickAddress and vehicle position are read back by the assertions
     * and the first start log.
     */
    private fun tripStart() = TripStart().apply {
        driverId = 12; vehicleId = 5; vehicleTypeId = 1; shiftId = 7
        vehLat = 59.91; vehLng = 10.75; vehZoneId = 3; meterReading = 10.0; pickAddress = "Storgata 1"
    }

    /** As ToursActionsUtil starts a tour that has a server id, ends it, and PaymentProcessor stores the payment. */
    @Test
    fun tourWithItsLogsAndPaymentIsReadBackForTheReceipt() {
        PrefsUtil.saveTourID(4711)
        val start = tripStart()
        val startLog = TripLog(null, 4711, start.vehLat, start.vehLng, start.vehZoneId, start.meterReading,
            TripStatusEnum.Start.ordinal, DateTimeUtil.formatDate(Date()))
        startLog.IsUpdateOnServer = true
        // With a server tour id given, addTrip returns that id (4711) rather than a row id.
        assertEquals(4711, CTripDao.addTrip(start, PrefsUtil.getTourId().toInt(), startLog))

        val tripEnd = TripStop().apply { tourId = 4711; tripAmount = 25.5; meterReading = 22.0; vehLat = 59.92; vehLng = 10.76 }
        // The flag is true here for the server-id tour and false in the offline test; ending the
        // trip adds a Finish log that carries the stop's meter reading (22.0).
        CTripDao.updateTrip(tripEnd.tourId, tripEnd, true)
        // Afterwards the trip reads back as not current, so the receipt query still finds it as
        // complete.
        CTripDao.updateTripCurrent()

        val payment = Payment().apply { tourId = 4711L; tripAmount = 25.5; isLastReceipt = true; setPaymentTypeId(1) }
        assertTrue(CPaymentDao.insertPaymentObject(payment) > 0)

        val trip = CTripDao.getTripForPrinter()
        assertEquals("4711", trip.getTourId())
        assertEquals("Storgata 1", trip.getTripStart().pickAddress)
        assertEquals(7, trip.getShiftId())
        assertEquals(true, trip.isComplete())
        assertFalse(trip.isTripCurrent())
        assertEquals(listOf(TripStatusEnum.Start.ordinal, TripStatusEnum.Finish.ordinal), trip.getTripLogs().map { it.status })
        assertEquals(22.0, trip.getTripLogs()[1].meterReading!!, 0.0)
        assertEquals(1, trip.getPayments().size)
        // The sum over the tour's payments: a single payment of 25.5 gives 25.5.
        assertEquals(25.5, CPaymentDao.getAmountPaidAgainstThisTour(4711), 0.0)
        assertEquals(1L, CTripDao.getShiftTripsCount(7))
    }

    /** Offline the trip takes its row id as temp id; it must stay one row, and its first log carries that id. */
    @Test
    fun offlineTourKeepsOneRowUnderItsTempId() {
        val startLog = TripLog(null, null, 59.91, 10.75, 3, 10.0, TripStatusEnum.Start.ordinal, DateTimeUtil.formatDate(Date()))
        // With no server id (null), the returned id is the new row's id, which also becomes the
        // trip's temp id.
        val tempId = CTripDao.addTrip(tripStart(), null, startLog)

        assertEquals(1, CTripDao.allTours.size)
        // getTempId returns text, so the Int id is compared as a string.
        assertEquals(tempId.toString(), CTripDao.getTourByTempId(tempId.toLong())!!.getTempId())
        assertEquals(tempId, CTripDao.getCurrentTripOfflineId())
        assertEquals(listOf(tempId), CTripLogDao.getTripLogsByIsCurrentAndTempId(tempId.toLong()).map { it.tempId })
    }

    /** A tour ended offline is found with its logs and payment by what OfflineTripCurrentUtil uploads later. */
    @Test
    fun tourEndedOfflineIsListedForUploadWithItsLogsAndPayment() {
        val startLog = TripLog(null, null, 59.91, 10.75, 3, 10.0, TripStatusEnum.Start.ordinal, DateTimeUtil.formatDate(Date()))
        val tempId = CTripDao.addTrip(tripStart(), null, startLog)
        // The offline trip is ended under its temp id, as no server id exists.
        CTripDao.updateTrip(tempId.toLong(), TripStop().apply { tripAmount = 12.0; meterReading = 14.0 }, false)
        CTripDao.updateTripCurrent()
        // Marked as not yet sent, which is what getPaymentsByTourAndIsUpdatedOnServer selects
        // below.
        val payment = Payment().apply { tourId = tempId.toLong(); tripAmount = 12.0; isLastReceipt = true; setUpdateOnServer(false) }
        CPaymentDao.insertPaymentObject(payment)

        // Lists ended tours not yet on the server; here only the one temp-id tour.
        val pending = CTripDao.tripsByIsCurrentAndServer
        assertEquals(listOf(tempId.toString()), pending.map { it!!.getTempId() })
        assertEquals(listOf(TripStatusEnum.Start.ordinal, TripStatusEnum.Finish.ordinal),
            CTripLogDao.getTripLogsByCurrentServerAndTemp(tempId.toLong()).map { it.status })
        assertEquals(listOf(12.0), CPaymentDao.getPaymentsByTourAndIsUpdatedOnServer(tempId.toLong())!!.map { it.tripAmount })
    }
}
