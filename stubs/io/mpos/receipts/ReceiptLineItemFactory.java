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

/**
 * Builds receipt lines labelled from the key name, so A_B becomes "A b". Amounts get two decimals
 * in the given or default locale, followed by the currency name. Dates or times that are neither a
 * Date nor a Number give null text.
 */
public class ReceiptLineItemFactory {
    private final Locale locale;
    public ReceiptLineItemFactory(Locale locale, ReceiptLocalization localization) {
        this.locale = locale != null ? locale : Locale.getDefault();
    }
    private static String label(ReceiptLineItemKey key) {
        String name = key.name().replace('_', ' ').toLowerCase(Locale.ROOT);
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
    public ReceiptLineItem createAmountItem(ReceiptLineItemKey key, Currency currency, BigDecimal value) {
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        String amount = value != null ? format.format(value) : "";
        return new ReceiptLineItem(key, label(key), currency != null ? amount + " " + currency.name() : amount);
    }
    private static Date toDate(Object timestamp) {
        if (timestamp instanceof Date) {
            return (Date) timestamp;
        }
        return timestamp instanceof Number ? new Date(((Number) timestamp).longValue()) : null;
    }
    public ReceiptLineItem createDateItem(Object timestamp) {
        Date date = toDate(timestamp);
        return new ReceiptLineItem(ReceiptLineItemKey.DATE, label(ReceiptLineItemKey.DATE), date != null ? DateFormat.getDateInstance(DateFormat.SHORT, locale).format(date) : null);
    }
    public ReceiptLineItem createLocalizedItem(ReceiptLineItemKey key, Object value) {
        return new ReceiptLineItem(key, label(key), value);
    }
    public ReceiptLineItem createTextItem(ReceiptLineItemKey key, Object value) {
        return new ReceiptLineItem(key, label(key), value);
    }
    public ReceiptLineItem createTimeItem(Object timestamp) {
        Date date = toDate(timestamp);
        return new ReceiptLineItem(ReceiptLineItemKey.TIME, label(ReceiptLineItemKey.TIME), date != null ? DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(date) : null);
    }
}
