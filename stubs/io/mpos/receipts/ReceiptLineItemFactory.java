// GENERATED-STANDIN
// Stand-in for io.mpos.receipts.ReceiptLineItemFactory of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.receipts;

import io.mpos.shared.receipt.ReceiptLocalization;
import io.mpos.transactions.Currency;
import io.mpos.transactions.receipts.ReceiptLineItemKey;
import java.math.BigDecimal;
import java.util.Locale;

public class ReceiptLineItemFactory {
    public ReceiptLineItemFactory(Locale p0, ReceiptLocalization p1) {
    }
    protected ReceiptLineItemFactory() {
    }
    public Object createAmountItem(ReceiptLineItemKey p0, Currency p1, BigDecimal p2) {
        return null;
    }
    public Object createDateItem(Object p0) {
        return null;
    }
    public Object createLocalizedItem(ReceiptLineItemKey p0, Object p1) {
        return null;
    }
    public Object createTextItem(ReceiptLineItemKey p0, Object p1) {
        return null;
    }
    public Object createTimeItem(Object p0) {
        return null;
    }
}
