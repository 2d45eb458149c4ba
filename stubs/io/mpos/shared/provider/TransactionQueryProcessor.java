// Stand-in for io.mpos.shared.provider.TransactionQueryProcessor of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider;

import io.mpos.provider.callbacks.CustomerReceiptListener;
import java.util.Locale;

public class TransactionQueryProcessor {
    public Object sendCustomerReceipt(String transactionIdentifier, String emailAddress, Locale locale, CustomerReceiptListener callback) {
        return null;
    }
}
