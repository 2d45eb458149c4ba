// Stand-in for io.mpos.accessories.components.printer.ReceiptPrintingListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.printer;

import io.mpos.shared.errors.DefaultMposError;
import io.mpos.transactions.receipts.Receipt;

public class ReceiptPrintingListener {
    public void failure(Receipt receipt, DefaultMposError error) {
    }
    public void success(Receipt receipt) {
    }
}
