package io.mpos

import android.app.Application
import android.os.Looper
import io.mpos.accessories.AccessoryFamily
import io.mpos.accessories.parameters.AccessoryParameters
import io.mpos.errors.ErrorType
import io.mpos.paymentdetails.ApplicationInformation
import io.mpos.provider.ProviderMode
import io.mpos.transactionprovider.TransactionProcess
import io.mpos.transactionprovider.TransactionProcessDetails
import io.mpos.transactionprovider.TransactionProcessDetailsState
import io.mpos.transactionprovider.TransactionProcessWithRegistrationListener
import io.mpos.transactions.Transaction
import io.mpos.transactions.parameters.TransactionParameters
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The refund error path of the card engine's transaction provider: a refund of a transaction the backend doesn't know fails with that reason. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MposProviderRefundTest {
    @Test
    fun refundOfAnUnknownTransactionFails() {
        val provider = Mpos.createTransactionProvider(RuntimeEnvironment.getApplication(), ProviderMode.MOCK,
            "mock-merchantIdentifier", "mock-merchantSecretKey")
        var completed: TransactionProcessDetails? = null
        provider.startTransaction(TransactionParameters.Builder().refund("no-such-transaction").build(),
            AccessoryParameters.Builder(AccessoryFamily.MOCK).mocked().build(), object : TransactionProcessWithRegistrationListener {
                override fun onRegistered(process: TransactionProcess, transaction: Transaction) {}
                override fun onStatusChanged(process: TransactionProcess, transaction: Transaction?, details: TransactionProcessDetails) {}
                override fun onCustomerSignatureRequired(process: TransactionProcess, transaction: Transaction) {}
                override fun onCustomerVerificationRequired(process: TransactionProcess, transaction: Transaction) {}
                override fun onApplicationSelectionRequired(process: TransactionProcess, transaction: Transaction, applications: List<ApplicationInformation>) {}
                override fun onDccSelectionRequired(process: TransactionProcess, transaction: Transaction, dccInformation: Any?) {}
                override fun onCompleted(process: TransactionProcess, transaction: Transaction?, details: TransactionProcessDetails) {
                    completed = details
                }
            })
        val end = System.currentTimeMillis() + 20000
        while (completed == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(TransactionProcessDetailsState.FAILED, completed!!.state)
        assertEquals(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, completed!!.error.errorType)
    }
}
