// GENERATED-STANDIN
// Stand-in for io.mpos.shared.provider.TransactionQueryProcessor of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider;

import io.mpos.provider.callbacks.CustomerReceiptListener;
import java.util.Locale;

public class TransactionQueryProcessor {
    public Object sendCustomerReceipt(String p0, String p1, Locale p2, CustomerReceiptListener p3) {
        return null;
    }
}
