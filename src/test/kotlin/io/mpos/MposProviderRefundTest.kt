/*
 * Each test builds its own mock-mode provider with the same mock merchant credentials, so tests
 * share no state except the MockConfigurationProvider configuration. Tests that change that
 * configuration restore it in a finally block. Results arrive through listener callbacks into
 * local variables. Where they may come later, the test pumps the Robolectric main looper in 20 ms
 * steps up to a deadline; otherwise it reads the variable right after the call, so it expects the
 * mock gateway to answer within that call. The terminal tests register a transaction through
 * onTheTerminal, then start a workflow on it and read the result as a string through outcomeOf.
 */
package io.mpos

import android.app.Application
import android.os.Looper
import io.mpos.a.m.workflow.WorkflowContext
import io.mpos.accessories.AccessoryDetails
import io.mpos.accessories.AccessoryFamily
import io.mpos.accessories.parameters.AccessoryParameters
import io.mpos.accessories.payment.PaymentAccessory
import io.mpos.errors.ErrorType
import io.mpos.errors.MposError
import io.mpos.mock.MockConfiguration
import io.mpos.mock.backend.MockBackend
import io.mpos.mock.defaults.MockConfigurationProvider
import io.mpos.payment.display.AbstractPaymentWorkflow
import io.mpos.payment.display.PaymentNfcRefundWorkflowWithHelper
import io.mpos.payment.display.PaymentQuickChipIccChargeWorkflow
import io.mpos.payment.display.QuickChipIccRefundWorkflow
import io.mpos.payment.display.TransactionEventListener
import io.mpos.payment.display.text.DefaultPaymentTextDisplayer
import io.mpos.paymentdetails.ApplicationInformation
import io.mpos.paymentdetails.PaymentDetails
import io.mpos.paymentdetails.PaymentDetailsSource
import io.mpos.provider.ProviderMode
import io.mpos.provider.callbacks.AccessoryTransactionListener
import io.mpos.provider.callbacks.RefundListener
import io.mpos.provider.callbacks.TransactionExecutionListener
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities
import io.mpos.shared.accessories.PaymentAccessoryRequirement
import io.mpos.shared.accessories.modules.listener.GenericOperationFailureListener
import io.mpos.shared.errors.DefaultMposError
import io.mpos.shared.helper.Profiler
import io.mpos.shared.mock.MockPaymentAccessory
import io.mpos.shared.provider.ProcessingOptions
import io.mpos.shared.provider.ProcessingOptionsContainer
import io.mpos.shared.provider.configuration.OnlineConfiguration
import io.mpos.shared.transactions.DefaultTransaction
import io.mpos.shared.transactionprovider.DefaultTransactionProvider
import io.mpos.transactionprovider.TransactionProcess
import io.mpos.transactionprovider.TransactionProcessDetails
import io.mpos.transactionprovider.TransactionProcessDetailsState
import io.mpos.transactionprovider.TransactionProcessWithRegistrationListener
import io.mpos.transactions.Currency
import io.mpos.transactions.Transaction
import io.mpos.transactions.TransactionMode
import io.mpos.transactions.TransactionStatus
import io.mpos.transactions.TransactionStatusDetailsCodes
import io.mpos.transactions.TransactionType
import io.mpos.transactions.parameters.TransactionParameters
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.util.EnumSet
import java.util.Locale

/**
 * The refund error paths of the card engine: through the transaction provider, a refund of a transaction the backend doesn't know
 * fails with that reason; at the mock gateway, a refund of a charge not approved or of more than is left of it is refused. On the
 * mock terminal: the contactless refund workflow reads the card at the contactless reader, and a chip refund or quick chip charge
 * whose remove-card prompt fails ends once, with the terminal error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MposProviderRefundTest {
    @Test
    fun refundOfAnUnknownTransactionFails() {
        // The process runs through the public provider, so the failure arrives as the process's
        // final details rather than from a gateway listener.
        val provider = Mpos.createTransactionProvider(RuntimeEnvironment.getApplication(), ProviderMode.MOCK,
            "mock-merchantIdentifier", "mock-merchantSecretKey")
        // Only onCompleted sets this, and it stays null until the process ends; the wait loop
        // below polls it.
        var completed: TransactionProcessDetails? = null
        // The refund references an identifier that the mock backend never registered. Every
        // listener callback except onCompleted is a no-op.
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
        // Deadline of 20 s; the loop exits as soon as completed is set. Each pass runs the tasks
        // queued on the Robolectric main looper, then sleeps 20 ms so work on other threads can
        // post back, which allows roughly 1000 passes before the deadline.
        val end = System.currentTimeMillis() + 20000
        while (completed == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // If the deadline passed without onCompleted, completed!! throws NullPointerException and
        // the test fails before the state is checked.
        assertEquals(TransactionProcessDetailsState.FAILED, completed!!.state)
        assertEquals(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, completed!!.error.errorType)
    }

    @Test
    fun aRefundOfAChargeNotApprovedOrAboveWhatIsLeftOfItIsRefused() {
        // Unwraps DefaultTransactionProvider to its inner provider so a MockBackend can be built
        // on it and driven directly, without a transaction process.
        val provider = (Mpos.createTransactionProvider(RuntimeEnvironment.getApplication(), ProviderMode.MOCK,
            "mock-merchantIdentifier", "mock-merchantSecretKey") as DefaultTransactionProvider).provider
        // The assertions depend on this order of calls: register, refund, start (which approves),
        // then refund twice more.
        val gateway = MockBackend(provider, TransactionMode.ONLINE, null, null)
        // Set from success; charge!! is read right after registerTransaction, so registration must
        // answer within the call.
        var charge: Transaction? = null
        gateway.registerTransaction(TransactionParameters.Builder().charge(BigDecimal("5.00"), Currency.EUR).build(), null as AccessoryDetails?,
            object : AccessoryTransactionListener() {
                override fun success(transaction: Transaction, capabilities: AdditionalAccessoryCapabilities) { charge = transaction }
                override fun failure(error: MposError) {}
            })
        // Asks the gateway to refund amount EUR of the charge and returns the Transaction on
        // success or the ErrorType on failure. Null means neither callback ran before
        // refundTransaction returned.
        fun refund(amount: String): Any? {
            var answer: Any? = null
            gateway.refundTransaction(TransactionParameters.Builder().refund(charge!!.identifier).amountAndCurrency(BigDecimal(amount), Currency.EUR).build(),
                Locale.US, object : RefundListener() {
                    override fun success(transaction: Transaction) { answer = transaction }
                    override fun failure(error: MposError) { answer = error.errorType }
                })
            return answer
        }
        // Before startTransaction the charge is only registered, so even 1.00 of its 5.00 is
        // refused as TRANSACTION_INVALID.
        assertEquals("registered, not yet approved", ErrorType.TRANSACTION_INVALID, refund("1.00"))
        // Executing the registered charge at the gateway is what approves it, as the next
        // assertion checks; both callbacks are no-ops.
        gateway.startTransaction(charge!!, Locale.US, object : TransactionExecutionListener() {
            override fun success(transaction: Transaction) {}
            override fun failure(transaction: Transaction, error: Any?) {}
        })
        assertEquals(TransactionStatus.APPROVED, charge!!.status)

        // 6.00 is more than the 5.00 charge, so it is refused as PARAMETER_INVALID.
        assertEquals(ErrorType.PARAMETER_INVALID, refund("6.00"))
        // answered with the refunded charge, which the refund process waits for
        assertEquals(charge!!.identifier, (refund("3.00") as Transaction).identifier)
        // After the 3.00 refund, 5.00 − 3.00 = 2.00 remain, so 2.50 is refused. The refused 6.00
        // took nothing off, or the 3.00 refund would not have passed.
        assertEquals("2.00 are left", ErrorType.PARAMETER_INVALID, refund("2.50"))
    }

    /** A transaction as the mock gateway registers it, on the mock terminal. */
    private fun onTheTerminal(parameters: TransactionParameters): Pair<MockBackend, DefaultTransaction> {
        val provider = (Mpos.createTransactionProvider(RuntimeEnvironment.getApplication(), ProviderMode.MOCK,
            "mock-merchantIdentifier", "mock-merchantSecretKey") as DefaultTransactionProvider).provider
        val gateway = MockBackend(provider, TransactionMode.ONLINE, null, null)
        var registered: DefaultTransaction? = null
        // success must run within registerTransaction; otherwise registered!! below throws.
        gateway.registerTransaction(parameters, null as AccessoryDetails?, object : AccessoryTransactionListener() {
            override fun success(transaction: Transaction, capabilities: AdditionalAccessoryCapabilities) { registered = transaction as DefaultTransaction }
            override fun failure(error: MposError) {}
        })
        // The workflows and tests reach this accessory through
        // getAccessory<MockPaymentAccessory>() to set its requirements and card presence.
        registered!!.setAccessory(MockPaymentAccessory(null))
        // The gateway is returned as well because each workflow constructor below takes it as its
        // first argument.
        return gateway to registered!!
    }

    /**
     * JUnit creates a test instance per test, so each test gets its own parameters: a 5.00 EUR
     * refund referencing "charge-1".
     */
    private val aRefund = TransactionParameters.Builder().refund("charge-1").amountAndCurrency(BigDecimal("5.00"), Currency.EUR).build()

    /** Runs [workflow] to its outcome. */
    private fun outcomeOf(workflow: AbstractPaymentWorkflow): String {
        // The loop returns once any event has set this. Events delivered in the same looper pass
        // overwrite one another, so the last of those wins.
        var outcome: String? = null
        workflow.start(object : TransactionEventListener() {
            override fun onTransactionApproved(transaction: DefaultTransaction) { outcome = "approved" }
            override fun onTransactionFailure(transaction: DefaultTransaction, error: MposError) { outcome = "failed" }
            // A card handed back instead of processed is reported with its source appended, which
            // the contactless test compares with PaymentDetailsSource.MAGNETIC_STRIPE.
            override fun onTransactionAlternativeCardPresented(paymentDetails: PaymentDetails) { outcome = "card ${paymentDetails.source}" }
        })
        // A 10 s deadline, polled the same way as in the provider test.
        val end = System.currentTimeMillis() + 10000
        while (outcome == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Returns "none" when no event came before the deadline, so a stalled workflow fails the
        // assertEquals with a readable value.
        return outcome ?: "none"
    }

    /**
     * Each workflow gets a newly built OnlineConfiguration with a newly constructed
     * ProcessingOptionsContainer set on it.
     */
    private fun configuration() = OnlineConfiguration().apply { setProcessingOptionsContainer(ProcessingOptionsContainer()) }

    /** A terminal whose display fails the remove-card prompt; after a third prompt it no longer answers. */
    private class FailingRemoveCardPrompt : DefaultPaymentTextDisplayer() {
        /**
         * Counts every remove-card prompt, including unanswered ones past the third; the tests
         * assert 1 to show the workflow prompted only once.
         */
        var prompts = 0
        private fun fail(failure: GenericOperationFailureListener<TransactionStatusDetailsCodes>) {
            // Prompts 1 to 3 fail with ERROR_TERMINAL_ERROR and an ACCESSORY_ERROR. A fourth
            // prompt raises the count to 4 and calls nothing. completion is never run, so no
            // prompt succeeds.
            if (++prompts <= 3) failure.onOperationFailure(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, DefaultMposError(ErrorType.ACCESSORY_ERROR))
        }
        /**
         * Both remove-card variants go through fail, so the test holds whichever variant the
         * workflow calls.
         */
        override fun displayRemoveCardWithStatus(accessory: PaymentAccessory, transaction: DefaultTransaction, type: TransactionType,
                                                 completion: Runnable, failure: GenericOperationFailureListener<TransactionStatusDetailsCodes>) = fail(failure)
        override fun displayRemoveCardWithStatusAndType(accessory: PaymentAccessory, transaction: DefaultTransaction,
                                                        completion: Runnable, failure: GenericOperationFailureListener<TransactionStatusDetailsCodes>) = fail(failure)
    }

    @Test
    fun theContactlessRefundWorkflowWithHelperReadsTheCardAtTheContactlessReader() {
        val (gateway, refund) = onTheTerminal(aRefund)
        // a terminal that has the amount confirmed on it; a card swiped while it waits for a tap
        refund.getAccessory<MockPaymentAccessory>().mPaymentAccessoryRequirements = EnumSet.of(PaymentAccessoryRequirement.AMOUNT_CONFIRMATION)
        // Changes the shared mock configuration so the presented card is a swipe; the finally
        // block resets it so later tests see the defaults.
        MockConfigurationProvider.getConfiguration().setPaymentAccessorySource(MockConfiguration.PaymentAccessorySource.MAGSTRIPE)
        try {
            val workflow = PaymentNfcRefundWorkflowWithHelper(gateway, configuration(), Locale.US, refund, WorkflowContext(), null,
                DefaultPaymentTextDisplayer(), Profiler.getInstance())
            // handed back to be read as a swipe, as the contactless refund workflow does
            assertEquals("card ${PaymentDetailsSource.MAGNETIC_STRIPE}", outcomeOf(workflow))
            // Handing the card back leaves the transaction's type as REFUND.
            assertEquals(TransactionType.REFUND, refund.type)
        } finally {
            MockConfigurationProvider.getConfiguration().resetToDefaults()
        }
    }

    @Test
    fun aChipRefundWhoseRemoveCardPromptFailsEndsOnceWithTheTerminalError() {
        val (gateway, refund) = onTheTerminal(aRefund)
        val display = FailingRemoveCardPrompt()
        val workflow = QuickChipIccRefundWorkflow(gateway, configuration(), Locale.US, refund, WorkflowContext(), display, Profiler.getInstance())
        // the card stays in the reader
        refund.getAccessory<MockPaymentAccessory>().mCardPresent = true
        // With the card kept in the reader, the workflow reaches the remove-card prompt, and that
        // prompt's failure ends it through onTransactionFailure.
        assertEquals("failed", outcomeOf(workflow))
        // Exactly one prompt: had the workflow prompted again after the failure, the count would
        // be 2 or more.
        assertEquals(1, display.prompts)
        // The prompt's ERROR_TERMINAL_ERROR code ends up in the transaction's status details, with
        // status ERROR.
        assertEquals(TransactionStatus.ERROR, refund.status)
        assertEquals(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, refund.statusDetails.code)
    }

    @Test
    fun aQuickChipChargeWhoseRemoveCardPromptFailsEndsOnceWithTheTerminalError() {
        val (gateway, charge) = onTheTerminal(TransactionParameters.Builder().charge(BigDecimal("5.00"), Currency.EUR).build())
        val display = FailingRemoveCardPrompt()
        // a quick chip terminal: the card declines first, the charge then goes online
        MockConfigurationProvider.getConfiguration().setProcessingWorkflowBehaviors(EnumSet.of(ProcessingOptions.Behavior.QUICK_CHIP))
        // The workflow and the assertions sit inside the try, so QUICK_CHIP is reset even when an
        // assertion fails.
        try {
            val workflow = PaymentQuickChipIccChargeWorkflow(gateway, configuration(), Locale.US, charge, WorkflowContext(), null, display, Profiler.getInstance())
            // the card stays in the reader
            charge.getAccessory<MockPaymentAccessory>().mCardPresent = true
            assertEquals("failed", outcomeOf(workflow))
            // As in the chip refund test: one prompt, and the terminal error code on the
            // transaction.
            assertEquals(1, display.prompts)
            assertEquals(TransactionStatus.ERROR, charge.status)
            assertEquals(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, charge.statusDetails.code)
        } finally {
            MockConfigurationProvider.getConfiguration().resetToDefaults()
        }
    }
}
