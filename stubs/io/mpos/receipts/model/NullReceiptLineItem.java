// Stand-in for io.mpos.receipts.model.NullReceiptLineItem of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.receipts.model;

import io.mpos.transactions.receipts.ReceiptLineItem;
import io.mpos.transactions.receipts.ReceiptLineItemKey;

public class NullReceiptLineItem extends ReceiptLineItem {
    public NullReceiptLineItem(ReceiptLineItemKey key) {
        super(key, null, (String) null);
    }
}
