// Stand-in for io.mpos.internal.processing.BaseTransactionProvider of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.processing;

import io.mpos.provider.Provider;
import io.mpos.provider.callbacks.CustomerReceiptListener;
import io.mpos.provider.callbacks.LookupListener;
import io.mpos.provider.callbacks.TransactionLookupListener;
import io.mpos.transactionprovider.FilterParameters;
import java.util.Locale;

public class BaseTransactionProvider {
    protected final Provider provider;
    public BaseTransactionProvider(Provider provider) {
        this.provider = provider;
    }
    protected BaseTransactionProvider() {
        this.provider = null;
    }
    public void loadTransactionStatus(String transactionIdentifier, String customIdentifier, Locale locale, LookupListener listener) {
    }
    public void lookupCustomerReceipt(String transactionIdentifier, String receiptType, Locale locale, CustomerReceiptListener listener) {
    }
    public void lookupReference(String identifier, String customIdentifier, Locale locale, CustomerReceiptListener listener) {
    }
    public void lookupTransaction(String transactionIdentifier, String accessorySerialNumber, Locale locale, LookupListener listener) {
    }
    public void queryTransactions(FilterParameters filterParameters, boolean includeReceipts, int offset, int limit, Locale locale, TransactionLookupListener listener) {
    }
    public void sendCustomerReceipt(String transactionIdentifier, String emailAddress, Locale locale, CustomerReceiptListener listener) {
    }
}
