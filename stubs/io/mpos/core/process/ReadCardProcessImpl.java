// GENERATED-STANDIN
// Stand-in for io.mpos.core.process.ReadCardProcessImpl of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.process;

import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.transactionprovider.CardProcess;
import io.mpos.transactionprovider.ReadCardProcessListener;

public class ReadCardProcessImpl extends CardProcess {
    public ReadCardProcessImpl(Object p0, Object p1, ProcessTracker p2, AccessoryParameters p3, ReadCardProcessListener p4) {
    }
    protected ReadCardProcessImpl() {
    }
    public void start() {
    }
}
