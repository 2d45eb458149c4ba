/*
 * Drives an OfflineTxProcessor over a MockStorageManager directly: a charge is registered and then
 * started, and a refund goes through refundTransaction. Each callback completes a
 * CompletableFuture, and every wait is a get with a 5 s timeout, so a callback that never fires
 * fails the test with a TimeoutException instead of hanging. JUnit builds a new test instance for
 * each test, and with it a new processor over a new MockStorageManager.
 */
package io.mpos.offline

import io.mpos.accessories.AccessoryDetails
import io.mpos.core.mock.storage.MockStorageManager
import io.mpos.errors.ErrorType
import io.mpos.errors.MposError
import io.mpos.provider.ProviderMode
import io.mpos.provider.callbacks.AccessoryTransactionListener
import io.mpos.provider.callbacks.RefundListener
import io.mpos.provider.callbacks.TransactionExecutionListener
import io.mpos.shared.errors.DefaultMposError
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities
import io.mpos.transactions.Currency
import io.mpos.transactions.Transaction
import io.mpos.transactions.TransactionStatus
import io.mpos.transactions.TransactionType
import io.mpos.transactions.parameters.TransactionParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** Offline mode of the card engine: register, execute (charge) and refund against the mock transaction store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MposChargeRefundTest {
    private val processor = OfflineTxProcessor(null, MockStorageManager(null), null, ProviderMode.MOCK, null)

    /**
     * Registers a charge of amount EUR with a subject, then executes it. A failing callback
     * becomes an AssertionError carrying the error text, which get rethrows wrapped in an
     * ExecutionException.
     */
    private fun charge(amount: String): Transaction {
        val registered = CompletableFuture<Transaction>()
        processor.registerTransaction(TransactionParameters.Builder().charge(BigDecimal(amount), Currency.EUR).subject("tour 7").build(),
            null as AccessoryDetails?, object : AccessoryTransactionListener() {
                override fun success(transaction: Transaction, capabilities: AdditionalAccessoryCapabilities) { registered.complete(transaction) }
                override fun failure(error: MposError) { registered.completeExceptionally(AssertionError(error.toString())) }
            })
        val executed = CompletableFuture<Transaction>()
        // startTransaction needs the registered transaction, so this call first waits up to 5 s
        // for registration.
        processor.startTransaction(registered.get(5, TimeUnit.SECONDS), Locale.US, object : TransactionExecutionListener() {
            override fun success(transaction: Transaction) { executed.complete(transaction) }
            override fun failure(transaction: Transaction, error: Any?) { executed.completeExceptionally(AssertionError(error.toString())) }
        })
        return executed.get(5, TimeUnit.SECONDS)
    }

    /**
     * Refunds id, in full when amount is null and otherwise for amount EUR. Unlike charge, a
     * failure completes the future normally with the MposError, so the caller can check its type.
     */
    private fun refund(id: String, amount: String?): CompletableFuture<Any> {
        val builder = TransactionParameters.Builder().refund(id)
        if (amount != null) builder.amountAndCurrency(BigDecimal(amount), Currency.EUR)
        val result = CompletableFuture<Any>()
        processor.refundTransaction(builder.build(), Locale.US, object : RefundListener() {
            override fun success(transaction: Transaction) { result.complete(transaction) }
            override fun failure(error: MposError) { result.complete(error) }
        })
        return result
    }

    @Test
    fun chargeIsApprovedAndItsRefundRuns() {
        val charged = charge("12.50")
        assertEquals(TransactionStatus.APPROVED, charged.status)
        assertNotNull(charged.identifier)

        // A null amount refunds the whole charge, so the refund carries the full 12.50.
        val refunded = refund(charged.identifier, null).get(5, TimeUnit.SECONDS) as Transaction
        assertEquals(TransactionType.REFUND, refunded.type)
        assertEquals(TransactionStatus.APPROVED, refunded.status)
        assertEquals(BigDecimal("12.50"), refunded.amount)
    }

    @Test
    fun refundOverTheChargedAmountOrOfAnUnknownTransactionFails() {
        val charged = charge("5.00")
        // A 6.00 refund of a 5.00 charge is refused. If a Transaction came back instead, the cast
        // throws ClassCastException.
        val tooMuch = refund(charged.identifier, "6.00").get(5, TimeUnit.SECONDS) as DefaultMposError
        assertEquals(ErrorType.PARAMETER_INVALID, tooMuch.errorType)
        val unknown = refund("no-such-id", null).get(5, TimeUnit.SECONDS) as DefaultMposError
        assertEquals(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, unknown.errorType)
    }
}
