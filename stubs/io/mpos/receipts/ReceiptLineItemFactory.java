// Stand-in for io.mpos.receipts.ReceiptLineItemFactory of the card-payment SDK core (not in the sources): builds receipt lines,
// labelled after their key, with amounts, dates and times formatted for the receipt's locale.
package io.mpos.receipts;

import io.mpos.shared.receipt.ReceiptLocalization;
import io.mpos.transactions.Currency;
import io.mpos.transactions.receipts.ReceiptLineItem;
import io.mpos.transactions.receipts.ReceiptLineItemKey;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

public class ReceiptLineItemFactory {
    private final Locale locale;
    public ReceiptLineItemFactory(Locale p0, ReceiptLocalization p1) {
        this.locale = p0 != null ? p0 : Locale.getDefault();
    }
    private static String label(ReceiptLineItemKey key) {
        String name = key.name().replace('_', ' ').toLowerCase(Locale.ROOT);
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
    public ReceiptLineItem createAmountItem(ReceiptLineItemKey p0, Currency p1, BigDecimal p2) {
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        String amount = p2 != null ? format.format(p2) : "";
        return new ReceiptLineItem(p0, label(p0), p1 != null ? amount + " " + p1.name() : amount);
    }
    private static Date toDate(Object timestamp) {
        if (timestamp instanceof Date) {
            return (Date) timestamp;
        }
        return timestamp instanceof Number ? new Date(((Number) timestamp).longValue()) : null;
    }
    public ReceiptLineItem createDateItem(Object p0) {
        Date date = toDate(p0);
        return new ReceiptLineItem(ReceiptLineItemKey.DATE, label(ReceiptLineItemKey.DATE), date != null ? DateFormat.getDateInstance(DateFormat.SHORT, locale).format(date) : null);
    }
    public ReceiptLineItem createLocalizedItem(ReceiptLineItemKey p0, Object p1) {
        return new ReceiptLineItem(p0, label(p0), p1);
    }
    public ReceiptLineItem createTextItem(ReceiptLineItemKey p0, Object p1) {
        return new ReceiptLineItem(p0, label(p0), p1);
    }
    public ReceiptLineItem createTimeItem(Object p0) {
        Date date = toDate(p0);
        return new ReceiptLineItem(ReceiptLineItemKey.TIME, label(ReceiptLineItemKey.TIME), date != null ? DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(date) : null);
    }
}
