/*
 * Tests a card payment made through the payment-house SDK. After pay("Credit card"), the SDK
 * screen must return the approved code. The acquirer ID it reports must equal the
 * GatewaySydatraIdentifier that PayhouseStandIn holds for its TPH ID. The tour's saved
 * CCTransaction must then carry both IDs. pay, sdkScreen and paymentOf are inherited from
 * PayhouseCardJobs.
 */
package com.lordevia

import com.belvito.christianiataxidriver.StandInDevice
import com.belvito.christianiataxidriver.util.CCPayment
import com.lordevia.ezpossdk.EZFactory
import com.lordevia.ezpossdk.api.EZField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.payhouse.PayhouseStandIn

/** The card payment through the payment-house SDK (its base, PayhouseCardJobs, is in src/test/kotlin/com/lordevia/PayhouseCardJobsTest.kt). */
class PayhouseCardPaymentJobTest : PayhouseCardJobs() {
    @Test
    fun aCardPaymentIsChargedOnTheTerminalAndTheTourSavedAsPaid() {
        pay("Credit card")
        val (code, data) = sdkScreen()
        assertEquals(EZFactory.RESULT_CODE_APPROVED, code)
        // A null result intent fails here with a NullPointerException, before any ID is compared.
        val tph = data!!.getStringExtra(EZField.RESULT_EXTRA_TRANSACTION_TPH_TID)
        val acq = data.getStringExtra(EZField.RESULT_EXTRA_TRANSACTION_ACQ_TID)
        assertEquals(acq, PayhouseStandIn.transaction(tph).get("GatewaySydatraIdentifier").asString)

        val tourId = CCPayment.tripStop.tourId
        // The saved record is read only after pump returns true for a non-null payment of the
        // tour.
        assertTrue(StandInDevice.pump { paymentOf(tourId) != null })
        val saved = paymentOf(tourId)!!.getAsJsonObject("CCTransaction")
        assertEquals(tph, saved.get("TransactionIdTPH").asString)
        assertEquals(acq, saved.get("TransactionIdACQ").asString)
    }
}

