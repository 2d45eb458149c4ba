// Stand-in for io.mpos.core.process.PrintingProcessImpl of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.process;

import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.transactionprovider.PrintingProcess;
import io.mpos.transactionprovider.PrintingProcessListener;

public class PrintingProcessImpl extends PrintingProcess {
    public PrintingProcessImpl(ReceiptType receiptType, Object provider, ProcessTracker processTracker, AccessoryParameters accessoryParameters, PrintingProcessListener listener) {
    }
    protected PrintingProcessImpl() {
    }
    public void start(String transactionIdentifier) {
    }

    public enum ReceiptType {
        Customer, Merchant
    }
}
