// GENERATED-STANDIN
// Stand-in for io.mpos.internal.receipts.model.ReceiptLineItem of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.receipts.model;

import io.mpos.transactions.receipts.ReceiptLineItemKey;

public class ReceiptLineItem {
    public ReceiptLineItem(ReceiptLineItemKey p0, String p1, Object p2) {
    }
    public ReceiptLineItem(ReceiptLineItemKey p0, String p1, String p2) {
    }
    protected ReceiptLineItem() {
    }
}
