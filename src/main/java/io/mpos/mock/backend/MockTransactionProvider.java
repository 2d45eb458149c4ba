/*
 * Simulates the transaction backend. Each public call hands its work to a bolts background task,
 * which sleeps for the short delay, then either reports a failure when the gateway behavior is
 * ERROR_DURING_LOOKUP or builds one synthetic transaction in EUR for the fixed mock amount. The
 * mode given at construction picks both the error type and the success status: OFFLINE gives
 * TRANSACTION_REFERENCE_NOT_FOUND or ACCEPTED, any other mode gives SERVER_ERROR or APPROVED. The
 * global mock configuration is re-read on each request, so a behavior change applies to the next
 * call.
 */
package io.mpos.mock.backend;

import bolts.Task;

import io.mpos.internal.processing.BaseTransactionProvider;
import io.mpos.mock.defaults.MockConfigurationProvider;
import io.mpos.mock.generator.MockReceiptFactory;
import io.mpos.mock.generator.MockTransactionFactory;
import io.mpos.provider.Provider;
import io.mpos.provider.callbacks.CustomerReceiptListener;
import io.mpos.provider.callbacks.LookupListener;
import io.mpos.provider.callbacks.TransactionLookupListener;
import io.mpos.errors.ErrorType;
import io.mpos.mock.MockConfiguration;
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactionprovider.FilterParameters;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.parameters.TransactionParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MockTransactionProvider extends BaseTransactionProvider {

    private MockTransactionFactory transactionFactory;
    private MockReceiptFactory receiptFactory;
    /**
     * Fixed per instance; it also determines the mode each synthetic transaction is created with.
     */
    private TransactionMode mode;

    public MockTransactionProvider(Provider provider, TransactionMode mode) {
        super(provider);
        this.transactionFactory = new MockTransactionFactory(this.provider.getPaymentDetailsFactory());
        this.receiptFactory = new MockReceiptFactory();
        this.mode = mode;
    }

    private Object lookupTransactions(
            TransactionLookupListener transactionsListener,
            FilterParameters parameters,
            boolean attachReceipts,
            int offset,
            int maxSize,
            Locale locale
    ) throws Exception {
        // The delay happens before the configuration is read, so a behavior change made during the
        // sleep still affects this request.
        simulateDelay();

        if (MockConfigurationProvider.getConfiguration().getGatewayBehavior().equals(MockConfiguration.GatewayBehavior.ERROR_DURING_LOOKUP)) {
            ErrorType errorType = (mode == TransactionMode.OFFLINE) ? ErrorType.TRANSACTION_REFERENCE_NOT_FOUND : ErrorType.SERVER_ERROR;
            transactionsListener.failure(parameters, attachReceipts, offset, maxSize, new DefaultMposError(errorType, "Mocked ProcessingBehaviour.ERROR_DURING_LOOKUP"));
        } else {
            // only the custom identifier of the filter is used in the mock
            List<Transaction> transactionsToReturn = new ArrayList<>();

            // offset and maxSize are only echoed back to the listener; on success the list always
            // holds exactly one transaction.
            TransactionParameters transactionParameters = new TransactionParameters.Builder().
                    charge(MockConfigurationProvider.amount, Currency.EUR).
                    subject("mock subject").
                    customIdentifier(parameters.getCustomIdentifier()).
                    build();
            DefaultTransaction transactionToLookup = transactionFactory.createTransaction(transactionParameters, null, null, mode);
            // For example, in OFFLINE mode the transaction is reported as ACCEPTED, in any other
            // mode as APPROVED.
            transactionToLookup.setStatus(mode == TransactionMode.OFFLINE ? TransactionStatus.ACCEPTED : TransactionStatus.APPROVED);

            // Receipts are built only on request here, whereas fetchTransactionStatus always
            // attaches them.
            if (attachReceipts) {
                attachReceipts(locale, transactionToLookup);
            }

            transactionsToReturn.add(transactionToLookup);

            transactionsListener.success(parameters, attachReceipts, offset, maxSize, transactionsToReturn);
        }

        return null;
    }

    private Void fetchTransactionStatus(
            LookupListener transactionListener,
            String transactionIdentifier,
            Locale locale
    ) throws Exception {
        simulateDelay();

        // The configuration is read once into a local, so the error check and the switch below see
        // the same behavior.
        MockConfiguration configuration = MockConfigurationProvider.getConfiguration();
        if (configuration.getGatewayBehavior().equals(MockConfiguration.GatewayBehavior.ERROR_DURING_LOOKUP)) {
            ErrorType errorType = (mode == TransactionMode.OFFLINE) ? ErrorType.TRANSACTION_REFERENCE_NOT_FOUND : ErrorType.SERVER_ERROR;
            transactionListener.failure(transactionIdentifier, new DefaultMposError(errorType, "Mocked ProcessingBehaviour.ERROR_DURING_LOOKUP"));
        } else {
            TransactionParameters transactionParameters = new TransactionParameters.Builder().
                    charge(MockConfigurationProvider.amount, Currency.EUR).
                    subject("mock subject").
                    customIdentifier("mockcustomIdentifier").
                    build();
            // The requested identifier is passed to the factory here, where the list lookup passes
            // null.
            DefaultTransaction transactionToLookup = transactionFactory.createTransaction(transactionParameters, null, transactionIdentifier, mode);
            TransactionStatus status;
            // DECLINE gives DECLINED and ERROR_DURING_LOOKUP_TRANSACTION_ERROR gives ERROR with a
            // TRANSACTION_ERROR attached; any other behavior, for example in OFFLINE mode, gives
            // ACCEPTED.
            switch (configuration.getGatewayBehavior()) {
                case DECLINE:
                    status = TransactionStatus.DECLINED;
                    transactionToLookup.setStatus(status);
                    break;
                case ERROR_DURING_LOOKUP_TRANSACTION_ERROR:
                    status = TransactionStatus.ERROR;
                    transactionToLookup.setStatus(status);
                    transactionToLookup.setError(new DefaultMposError(ErrorType.TRANSACTION_ERROR, "Mocked ProcessingBehaviour.ERROR_DURING_FINALIZE_OR_VOID"));
                    break;
                default:
                    status = (mode == TransactionMode.OFFLINE) ? TransactionStatus.ACCEPTED : TransactionStatus.APPROVED;
                    transactionToLookup.setStatus(status);
                    break;
            }
            attachReceipts(locale, transactionToLookup);
            // Declined and errored transactions are still delivered through success; the failure
            // path is reserved for ERROR_DURING_LOOKUP.
            transactionListener.success(transactionIdentifier, transactionToLookup, new AdditionalAccessoryCapabilities(false));
        }
        return null;
    }

    private Void notifyReferenceSuccess(CustomerReceiptListener customerReceiptListener, String transactionIdentifier) throws Exception {
        simulateDelay();
        customerReceiptListener.success(transactionIdentifier);
        return null;
    }

    /**
     * An interrupt cuts the delay short, restores the interrupt flag and lets the caller continue
     * with its response rather than throwing.
     */
    private void simulateDelay() {
        try {
            Thread.sleep(MockConfigurationProvider.getConfiguration().getDelayShort());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Both callers set the status before this step, so the receipts are created from the
     * transaction's final state.
     */
    private void attachReceipts(Locale locale, DefaultTransaction transactionToLookup) {
        transactionToLookup.setCustomerReceipt(this.receiptFactory.createCustomerReceipt(locale, transactionToLookup));
        transactionToLookup.setMerchantReceipt(this.receiptFactory.createMerchantReceipt(locale, transactionToLookup));
    }

    @Override
    public void queryTransactions(FilterParameters paramaters, boolean includeReceipts, int start, int count, Locale languageIdentifier, TransactionLookupListener listener) {
        Task.callInBackground(() -> lookupTransactions(listener, paramaters, includeReceipts, start, count, languageIdentifier));
    }

    @Override
    public void loadTransactionStatus(String transactionIdentifier, String customIdentifierParameter, Locale languageIdentifier, LookupListener listener) {
        // customIdentifierParameter is ignored; the status lookup always uses its own fixed custom
        // identifier.
        Task.callInBackground(() -> fetchTransactionStatus(listener, transactionIdentifier, languageIdentifier));
    }

    @Override
    public void lookupReference(String identifier, String customIdentifier, Locale language, CustomerReceiptListener customerReceiptListener) {
        // The custom identifier and language are ignored; after the delay the listener always
        // receives success with the given identifier.
        Task.callInBackground(() -> notifyReferenceSuccess(customerReceiptListener, identifier));
    }
}
