/*
 * Runs the payment SDK's REST clients against PayhouseStandIn, which each test starts and stops.
 * Each client is a singleton set up with callbacks over a local variable, through which the client
 * keeps its token. Calls are made with execute(), so every step finishes before the next. One test
 * takes a card transaction from login to refund. One checks Java serialization of a taxi company
 * parsed by Gson. One runs a driver's duty, a street pickup, its completion and payment through to
 * the daily report.
 */
package com.lordevia

import android.location.Location
import com.google.gson.Gson
import com.lordevia.ezcorelib.dispatch.model.PaymentType
import com.lordevia.ezcorelib.dispatch.services.DispatchServices
import com.lordevia.ezcorelib.eezee.interfaces.DispatchTokenHolderCallbacks
import com.lordevia.ezcorelib.eezee.interfaces.TokenHolderCallbacks
import com.lordevia.ezcorelib.eezee.managers.TokenManager
import com.lordevia.ezcorelib.eezee.model.TaxiCompany
import com.lordevia.ezcorelib.eezee.model.Token
import com.lordevia.ezcorelib.eezee.services.TphServices
import com.lordevia.ezcorelib.eezee.utils.ServerDateUtils
import com.lordevia.ezpossdk.api.EZTransaction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.payhouse.PayhouseStandIn
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.math.BigDecimal
import java.util.Date

/** The payment-house SDK's REST clients (com.lordevia.ezcorelib) against the payment-house stand-in. */
@RunWith(RobolectricTestRunner::class)
class LordeviaClientsTest {
    private lateinit var baseUrl: String

    @Before
    fun start() {
        // start returns the base URL that TphServices is pointed at below.
        baseUrl = PayhouseStandIn.start(0)
    }

    @After
    fun stop() = PayhouseStandIn.stop()

    @Test
    fun aCardTransactionReportedToThePayHubIsReadBackWithItsAcquirerIdAndCanBeRefunded() {
        // An empty token at first. The callbacks read and replace this variable, so validate turns
        // true once a token is set.
        var stored = Token()
        TokenManager.getInstance().init(object : TokenHolderCallbacks {
            override fun getToken() = stored
            override fun setToken(accessToken: Token) { stored = accessToken }
            override fun clearTokenData() = stored.clear()
            override fun validate() = stored.acccessToken != null
        })
        val hub = TphServices.getsInstance()
        hub.init(baseUrl, "taxi-app", "app-secret", "device-1", false)

        // A login with an empty password is refused with 400 before the real login.
        assertEquals(400, hub.loginWithPassword("terminal-102", "").execute().code())
        // The token from the real login is saved through TokenManager, whose holder is the
        // callbacks above.
        TokenManager.getInstance().saveToken(hub.loginWithPassword("terminal-102", "terminal-pw").execute().body())
        val merchant = hub.merchantInfo.execute().body()!!
        assertNotNull(merchant.terminal.getTerminalParameter("MerchantIdentifier"))

        // The transaction is created under the id tph-1 with an amount of 249.5 NOK. Finishing it
        // attaches the acquirer id acq-1, and both must succeed before it is read back.
        assertTrue(hub.cardTransactionRequest(249.5, 0.0, 0.0, false, 0.0, 0.0, "NOK", "tph-1", null, "tour 42").execute().isSuccessful)
        assertTrue(hub.finishCardTransaction("tph-1", "acq-1").execute().isSuccessful)
        val charge = EZTransaction(hub.getTransaction("tph-1").execute().body())
        assertEquals("acq-1", charge.acqTransactionId)
        // compareTo ignores scale, so 249.50 matches a stored 249.5, which BigDecimal.equals would
        // reject.
        assertEquals(0, BigDecimal("249.50").compareTo(charge.baseAmount))
        assertEquals(merchant.merchant.publicId, charge.merchantId)

        // A refund naming an unknown acquirer transaction is refused. One naming acq-1 is accepted
        // and stored under tph-2.
        assertFalse(hub.refundCardTransaction("tph-2", "acq-2", "acq-unknown", "tour 42").execute().isSuccessful)
        assertTrue(hub.refundCardTransaction("tph-2", "acq-2", "acq-1", "tour 42").execute().isSuccessful)
        val refund = hub.getTransaction("tph-2").execute().body()!!
        assertEquals(10, refund.paymentType)
        assertEquals("acq-2", refund.acquirerTransactionId)
    }

    @Test
    fun aTaxiCompanyWithItsTripOptionsGoesThroughJavaSerialization() {
        // Gson maps the capitalized JSON names onto the model's fields.
        val company = Gson().fromJson("""{"PublicId": "c1", "Name": "Oslo Taxi", "TripOptionGroups": [{"PublicId": "g1", "Name": "Extras",
            "Type": 1, "Options": [{"PublicId": "o1", "Description": "Child seat", "Code": 3, "Default": false}]}]}""", TaxiCompany::class.java)
        // use closes the object stream, which flushes the written object into the byte stream
        // before it is read.
        val bytes = ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { it.writeObject(company) } }
        val read = ObjectInputStream(bytes.toByteArray().inputStream()).readObject() as TaxiCompany
        // single() also asserts exactly one option group with exactly one option survived the
        // round trip.
        assertEquals("Child seat", read.tripOptionGroups.single().options.single().description)
    }

    @Test
    fun aDriverShiftWithAStreetPickupAndItsPaymentShowsInTheDailyReport() {
        var dispatchToken: String? = null
        val dispatch = DispatchServices.getsInstance()
        // The callbacks read and write the local dispatchToken, so assigning it below is what
        // authorizes later calls.
        dispatch.init(object : DispatchTokenHolderCallbacks {
            override fun getDispatchToken() = dispatchToken
            override fun setDispatchToken(token: String?) { dispatchToken = token }
            override fun validate() = dispatchToken != null
            override fun resetEeZeeDispatchService() {}
        }, DispatchServices.getEnvironmentBaseOnEezeeServer("live"), "live", false)

        // Without a token, driver status is refused with 401.
        assertEquals(401, dispatch.driverStatus.execute().code())
        dispatchToken = dispatch.dispatchLogin("D17", "V3", "pw").execute().body()!!.value.token
        // A pickup with no location, sent before going on duty, is refused.
        assertFalse(dispatch.reportStreetPickup(null, "Karl Johans gate 1", null).execute().body()!!.isSuccess)
        assertTrue(dispatch.startStopDuty(true, 59.91, 10.75).execute().body()!!.isSuccess)
        val pickup = Location("gps").apply { latitude = 59.91; longitude = 10.75 }
        val booking = dispatch.reportStreetPickup(pickup, "Karl Johans gate 1", null).execute().body()!!.streetPickupIds.bookingReference
        // The reported pickup becomes the driver's current booking.
        assertEquals(booking, dispatch.driverStatus.execute().body()!!.driverStatus.currentBooking.bookingReference)
        // Going off duty while that booking is open is refused.
        assertFalse(dispatch.startStopDuty(false, 59.91, 10.75).execute().body()!!.isSuccess)

        assertTrue(dispatch.completeBooking(booking, 59.92, 10.76, 600, 4200).execute().body()!!.isSuccess)
        // The payment is reported on the completed booking, dated with the server date format.
        assertTrue(dispatch.reportPayment(booking, PaymentType.CARD, "VISA", "************1111", "acq-1", "R1", "NOK",
            240.0, 0.0, 20.0, 59.92, 10.76, ServerDateUtils.getServerDateFormat(Date())).execute().body()!!.isSuccess)
        val report = dispatch.getDailyDriverReport(Date(), Date()).execute().body()!!.value.currencySummaryReports.single()
        assertEquals("NOK", report.currencyCode)
        // 260 = 240 + 20 from the payment's amounts, within 0.001.
        assertEquals(260.0, report.totalLine.totalAmount, 0.001)
        assertEquals(1, dispatch.driverStatus.execute().body()!!.driverStatus.statusCode)
    }
}
