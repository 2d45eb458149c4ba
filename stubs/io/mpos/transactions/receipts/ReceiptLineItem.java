// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.receipts.ReceiptLineItem of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions.receipts;


public class ReceiptLineItem {
    private ReceiptLineItemKey key;
    private String label;
    private String value;
    public ReceiptLineItem(ReceiptLineItemKey p0, String p1, String p2) {
        this.key = p0;
    }
    public ReceiptLineItem(ReceiptLineItemKey p0, String p1, Object p2) {
        this.key = p0;
    }
    protected ReceiptLineItem() {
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
}
