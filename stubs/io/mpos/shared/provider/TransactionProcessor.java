// GENERATED-STANDIN
// Stand-in for io.mpos.shared.provider.TransactionProcessor of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider;

import io.mpos.provider.callbacks.CaptureListener;
import io.mpos.provider.callbacks.LookupListener;
import io.mpos.provider.callbacks.RefundListener;
import io.mpos.provider.callbacks.TipAdjustListener;
import io.mpos.provider.callbacks.TransactionResultCallback;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.parameters.TransactionParameters;
import java.util.Locale;

public class TransactionProcessor {
    public String abortTransactionById(String p0, Locale p1, AbortReason p2, TransactionResultCallback p3) {
        return null;
    }
    public Object loadAccessory(String p0, String p1, LookupListener p2) {
        return null;
    }
    public Object prepareTransaction(TransactionParameters p0, Locale p1, CaptureListener p2) {
        return null;
    }
    public Object startPayment(TransactionParameters p0, Locale p1, RefundListener p2) {
        return null;
    }
    public Object startRefund(TransactionParameters p0, Locale p1, TipAdjustListener p2) {
        return null;
    }
}
