/*
 * Runs a charge and then its refund through the mpos transaction provider in MOCK mode, against a
 * mocked accessory, under Robolectric. run starts one transaction with a listener that answers
 * every signature, verification and application prompt at once. It then idles the main looper
 * until onCompleted fills in the result or twenty seconds pass, and returns the transaction with
 * its process details. The test charges 12.34 EUR and checks the approved state, status, amount
 * and identifier. It then refunds by that identifier and checks that the refund is approved for
 * the same transaction. Both runs share one provider and one accessory description, created with
 * the test instance.
 */
package io.mpos

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import io.mpos.accessories.AccessoryFamily
import io.mpos.accessories.parameters.AccessoryParameters
import io.mpos.paymentdetails.ApplicationInformation
import io.mpos.provider.ProviderMode
import io.mpos.transactionprovider.TransactionProcess
import io.mpos.transactionprovider.TransactionProcessDetails
import io.mpos.transactionprovider.TransactionProcessDetailsState
import io.mpos.transactionprovider.TransactionProcessWithRegistrationListener
import io.mpos.transactions.Currency
import io.mpos.transactions.Transaction
import io.mpos.transactions.TransactionStatus
import io.mpos.transactions.parameters.TransactionParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** The card engine as the payment-house SDK drives it: a charge through the mock accessory and mock backend, then its refund. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MposProviderJobsTest {
    /**
     * The provider uses MOCK mode with fixed mock merchant credentials, so the test needs no real
     * backend.
     */
    private val provider = Mpos.createTransactionProvider(RuntimeEnvironment.getApplication(), ProviderMode.MOCK,
        "mock-merchantIdentifier", "mock-merchantSecretKey")
    private val accessory = AccessoryParameters.Builder(AccessoryFamily.MOCK).mocked().build()

    /**
     * Blocks until the process completes, and turns a missing transaction or a timeout into an
     * AssertionError.
     */
    private fun run(parameters: TransactionParameters): Pair<Transaction, TransactionProcessDetails> {
        var result: Pair<Transaction, TransactionProcessDetails>? = null
        provider.startTransaction(parameters, accessory, object : TransactionProcessWithRegistrationListener {
            override fun onRegistered(process: TransactionProcess, transaction: Transaction) {}
            override fun onStatusChanged(process: TransactionProcess, transaction: Transaction?, details: TransactionProcessDetails) {}
            // The signature is answered with an empty byte array and true, so no drawing is
            // needed.
            override fun onCustomerSignatureRequired(process: TransactionProcess, transaction: Transaction) =
                process.continueWithCustomerSignature(ByteArray(0), true)
            override fun onCustomerVerificationRequired(process: TransactionProcess, transaction: Transaction) =
                process.continueWithCustomerIdentityVerified(true)
            // The first offered application is always chosen; an empty list would throw
            // IndexOutOfBoundsException.
            override fun onApplicationSelectionRequired(process: TransactionProcess, transaction: Transaction, applications: List<ApplicationInformation>) =
                process.continueWithSelectedApplication(applications[0])
            override fun onDccSelectionRequired(process: TransactionProcess, transaction: Transaction, dccInformation: Any?) {}
            override fun onCompleted(process: TransactionProcess, transaction: Transaction?, details: TransactionProcessDetails) {
                // A completion without a transaction fails with its state, state details and error
                // in the message.
                result = Pair(transaction ?: throw AssertionError("no transaction: ${details.state} ${details.stateDetails} ${details.error}"), details)
            }
        })
        // The deadline is 20000 ms from now, checked after each idle-and-sleep round.
        val end = System.currentTimeMillis() + 20000
        while (result == null && System.currentTimeMillis() < end) {
            // idle() runs the tasks already posted to the main looper; the 20 ms sleep gives other
            // threads time to post more before result is checked again.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result ?: throw AssertionError("the transaction process did not complete")
    }

    @Test
    fun chargeThroughTheMockAccessoryIsApprovedAndItsRefundRuns() {
        val (charge, chargeDetails) = run(TransactionParameters.Builder().charge(BigDecimal("12.34"), Currency.EUR).subject("tour 12").build())
        assertEquals(TransactionProcessDetailsState.APPROVED, chargeDetails.state)
        assertEquals(TransactionStatus.APPROVED, charge.status)
        // BigDecimal.equals also compares scale, so the amount must come back as 12.34 with two
        // decimals; 12.340 would fail.
        assertEquals(BigDecimal("12.34"), charge.amount)
        assertNotNull(charge.identifier)

        // the refund process completes with the refunded transaction
        val (refunded, refundDetails) = run(TransactionParameters.Builder().refund(charge.identifier).build())
        // The refund is judged by its own process state, since run returns the details of the
        // second process.
        assertEquals(TransactionProcessDetailsState.APPROVED, refundDetails.state)
        assertEquals(charge.identifier, refunded.identifier)
    }
}
