// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.receipts.ReceiptLineItem of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions.receipts;


public class ReceiptLineItem {
    public String getKey() {
        return null;
    }
    public String getLabel() {
        return null;
    }
    public String getValue() {
        return null;
    }
}
