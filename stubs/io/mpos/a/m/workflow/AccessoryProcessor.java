// Stand-in for io.mpos.a.m.workflow.AccessoryProcessor of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.a.m.workflow;

import io.mpos.internal.processing.BaseAccessoryProvider;
import io.mpos.internal.processing.MposOperations;
import io.mpos.magstripe.listener.TransactionLookupListener;
import io.mpos.transactions.Transaction;
import java.util.Locale;

public class AccessoryProcessor extends BaseAccessoryProvider {
    public AccessoryProcessor(MposOperations operations) {
    }
    protected AccessoryProcessor() {
    }
    public Transaction lookupTransaction(String transactionIdentifier, Locale locale, TransactionLookupListener listener) {
        return null;
    }
}
