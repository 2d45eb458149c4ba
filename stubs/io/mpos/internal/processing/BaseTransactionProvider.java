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
    public BaseTransactionProvider(Provider p0) {
        this.provider = p0;
    }
    protected BaseTransactionProvider() {
        this.provider = null;
    }
    public void loadTransactionStatus(String p0, String p1, Locale p2, LookupListener p3) {
    }
    public void lookupCustomerReceipt(String p0, String p1, Locale p2, CustomerReceiptListener p3) {
    }
    public void lookupReference(String p0, String p1, Locale p2, CustomerReceiptListener p3) {
    }
    public void lookupTransaction(String p0, String p1, Locale p2, LookupListener p3) {
    }
    public void queryTransactions(FilterParameters p0, boolean p1, int p2, int p3, Locale p4, TransactionLookupListener p5) {
    }
    public void sendCustomerReceipt(String p0, String p1, Locale p2, CustomerReceiptListener p3) {
    }
}
