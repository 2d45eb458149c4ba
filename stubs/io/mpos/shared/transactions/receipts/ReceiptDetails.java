// GENERATED-STANDIN
// Stand-in for io.mpos.shared.transactions.receipts.ReceiptDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.transactions.receipts;


public class ReceiptDetails {
    public String getApplicationId() {
        return null;
    }
    public String getApplicationLabel() {
        return null;
    }
    public void setApplicationId(Object p0) {
    }
    public void setApplicationLabel(String p0) {
    }
}
