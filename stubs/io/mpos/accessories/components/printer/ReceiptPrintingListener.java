// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.components.printer.ReceiptPrintingListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.printer;

import io.mpos.shared.errors.DefaultMposError;
import io.mpos.transactions.receipts.Receipt;

public class ReceiptPrintingListener {
    public void failure(Receipt p0, DefaultMposError p1) {
    }
    public void success(Receipt p0) {
    }
}
