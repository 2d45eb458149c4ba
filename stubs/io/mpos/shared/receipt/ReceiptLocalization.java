// Stand-in for io.mpos.shared.receipt.ReceiptLocalization of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.receipt;


public class ReceiptLocalization {
    private final java.util.Locale locale;
    public ReceiptLocalization(java.util.Locale locale) {
        this.locale = locale;
    }
    public java.util.Locale getLocale() {
        return locale;
    }
}
