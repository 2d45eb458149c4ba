// GENERATED-STANDIN
// Stand-in for io.mpos.a.m.workflow.AccessoryProcessor of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.a.m.workflow;

import io.mpos.internal.processing.BaseAccessoryProvider;
import io.mpos.internal.processing.MposOperations;
import io.mpos.magstripe.listener.TransactionLookupListener;
import io.mpos.transactions.Transaction;
import java.util.Locale;

public class AccessoryProcessor extends BaseAccessoryProvider {
    public AccessoryProcessor(MposOperations p0) {
    }
    protected AccessoryProcessor() {
    }
    public Transaction lookupTransaction(String p0, Locale p1, TransactionLookupListener p2) {
        return null;
    }
}
