// Stand-in for io.mpos.transactions.receipts.ReceiptLineItem of the card-payment SDK core (not in the sources): one labelled line
// of a receipt.
package io.mpos.transactions.receipts;

public class ReceiptLineItem {
    private final ReceiptLineItemKey key;
    private final String label;
    private final String value;
    public ReceiptLineItem(ReceiptLineItemKey p0, String p1, String p2) {
        this.key = p0;
        this.label = p1;
        this.value = p2;
    }
    public ReceiptLineItem(ReceiptLineItemKey p0, String p1, Object p2) {
        this(p0, p1, p2 != null ? String.valueOf(p2) : null);
    }
    public ReceiptLineItemKey getKey() {
        return key;
    }
    public String getLabel() {
        return label;
    }
    public String getValue() {
        return value;
    }
    @Override
    public String toString() {
        return label + ": " + value;
    }
}
