// GENERATED-STANDIN
// Stand-in for io.mpos.internal.receipts.ReceiptLocalizationLoader of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.receipts;


public class ReceiptLocalizationLoader {
    public ReceiptLocalizationLoader(Object p0) {
    }
    protected ReceiptLocalizationLoader() {
    }
    public Object load(Object p0) {
        return null;
    }
}
