// Stand-in for io.mpos.transactions.receipts.ReceiptLineItem of the card-payment SDK core (not in the sources): one labelled line
// of a receipt.
package io.mpos.transactions.receipts;

public class ReceiptLineItem {
    private final ReceiptLineItemKey key;
    private final String label;
    private final String value;
    public ReceiptLineItem(ReceiptLineItemKey key, String label, String value) {
        this.key = key;
        this.label = label;
        this.value = value;
    }
    public ReceiptLineItem(ReceiptLineItemKey key, String label, Object value) {
        this(key, label, value != null ? String.valueOf(value) : null);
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
