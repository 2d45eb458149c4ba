// Stand-in for io.mpos.accessories.components.printer.PrinterAccessoryComponent of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.printer;

import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.transactions.receipts.Receipt;

public interface PrinterAccessoryComponent extends io.mpos.accessories.components.AccessoryComponent {
    void abort();
    PrinterAccessoryComponentState getState();
    AccessoryComponentType getType();
    boolean isBusy();
    void printReceipt(Receipt receipt, ReceiptPrintingListener listener);
}
