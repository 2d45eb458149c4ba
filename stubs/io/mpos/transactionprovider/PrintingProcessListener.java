// Stand-in for io.mpos.transactionprovider.PrintingProcessListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;

import io.mpos.process.PrintingProcessDetailsImpl;

public class PrintingProcessListener {
    public void onCompleted(PrintingProcess process, PrintingProcessDetailsImpl details) {
    }
    public void onStatusChanged(PrintingProcess process, PrintingProcessDetailsImpl details) {
    }
}
