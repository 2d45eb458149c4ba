package com.lordevia

import android.app.Application
import com.lordevia.ezpossdk.EZFactory
import com.lordevia.ezpossdk.TransactionActivity
import com.lordevia.ezpossdk.api.EZError
import com.lordevia.ezpossdk.api.EZInitListener
import com.lordevia.ezpossdk.api.EZMode
import io.mpos.transactions.Currency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.payhouse.PayhouseStandIn
import java.math.BigDecimal

/** The payment-house SDK's entry point (EZFactory) against the payment-house stand-in: its sign-in and the payment screen it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayhouseSdkTest {
    @Before
    fun start() { PayhouseStandIn.start(0) }

    @After
    fun stop() = PayhouseStandIn.stop()

    @Test
    fun aSignedInSdkOpensItsPaymentScreenForTheAmountInTheMerchantsCurrency() {
        val app = RuntimeEnvironment.getApplication()
        // Nothing has signed in yet, so no payment intent can be built.
        assertEquals(EZError.NOT_INITIATED, EZFactory.getIntentForPayment(app, BigDecimal("249.50"), "Tour 7", null).error)
        var outcome: Int? = null
        val listener = object : EZInitListener {
            override fun OnSuccessfulInit() { outcome = EZError.SUCCESS }
            override fun OnFailedInit(error: Int) { outcome = error }
        }
        assertEquals(EZError.LOGIN_INCOMPLETE, EZFactory.init(app, listener, "", "pw", EZMode.TEST, "taxi-app", "app-secret"))
        // init returns at once, but the sign-in's outcome arrives later through the listener.
        assertEquals(EZError.SUCCESS, EZFactory.init(app, listener, "terminal-102", "terminal-pw", EZMode.TEST, "taxi-app", "app-secret"))
        val end = System.currentTimeMillis() + 10000
        // Polls every 20 ms for up to 10 s; on a timeout, outcome stays null and the next
        // assertion fails.
        while (outcome == null && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(EZError.SUCCESS, outcome)

        // A zero amount is reported as AMOUNT_IS_NULL.
        assertEquals(EZError.AMOUNT_IS_NULL, EZFactory.getIntentForPayment(app, BigDecimal.ZERO, "Tour 7", null).error)
        val payment = EZFactory.getIntentForPayment(app, BigDecimal("249.501"), "Tour 7", null)
        assertEquals(EZError.SUCCESS, payment.error)
        val intent = payment.intent
        assertEquals(TransactionActivity::class.java.name, intent.component!!.className)
        val extra = "com.lordevia.ezmpossdk.sydatra.TransactionActivity."
        // The amount is rounded up to two decimals: 249.501 becomes 249.51, not 249.50.
        assertEquals(BigDecimal("249.51"), intent.getSerializableExtra(extra + "TOTAL_AMOUNT"))
        assertEquals(Currency.NOK, intent.getSerializableExtra(extra + "CURRENCY"))
        // A refund with an empty transaction id yields no intent.
        assertNull(EZFactory.getIntentForRefund(app, "", "249.51", null).intent)
    }
}
