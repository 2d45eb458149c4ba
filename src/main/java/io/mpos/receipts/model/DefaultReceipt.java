/*
 * Holds a receipt as line items keyed by ReceiptLineItemKey and renders it as plain text. Every
 * item goes into one insertion-ordered map, which backs the single-item getters and print. The add
 * methods also append the item to a clearing, payment or merchant list, so those sections can be
 * read back in order. Two flags add signature and tip/total lines to the printed text.
 */
package io.mpos.receipts.model;

import io.mpos.transactions.receipts.Receipt;
import io.mpos.transactions.receipts.ReceiptLineItem;
import io.mpos.transactions.receipts.ReceiptLineItemKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final public class DefaultReceipt implements Receipt {

    /**
     * A LinkedHashMap keeps print in insertion order. Putting an existing key again replaces the
     * item but keeps its original position.
     */
    private Map<ReceiptLineItemKey, ReceiptLineItem> lineItems = new LinkedHashMap<ReceiptLineItemKey, ReceiptLineItem>();
    /**
     * The section lists hold their own references. An item whose key is later replaced in the map
     * still appears here, and adding the same key twice lists it twice.
     */
    private List<ReceiptLineItem> clearingDetailsItems = new ArrayList<ReceiptLineItem>();
    private List<ReceiptLineItem> paymentDetailsItems = new ArrayList<ReceiptLineItem>();
    private List<ReceiptLineItem> merchantDetailsItems = new ArrayList<>();
    private boolean signatureLineRequired;
    private boolean tipLineRequired;

    public void putLineItem(ReceiptLineItem lineItem) {
        lineItems.put(lineItem.getKey(), lineItem);
    }

    public void setSignatureLineRequired(boolean signatureLineRequired) {
        this.signatureLineRequired = signatureLineRequired;
    }

    public void addClearingDetail(ReceiptLineItem lineItem) {
        // Registering the item in the map as well means section items are also printed and
        // reachable by key.
        putLineItem(lineItem);
        clearingDetailsItems.add(lineItem);
    }

    public void setTipLineRequired(boolean tipLineRequired) {
        this.tipLineRequired = tipLineRequired;
    }

    public void addPaymentDetail(ReceiptLineItem line) {
        putLineItem(line);
        paymentDetailsItems.add(line);
    }

    public void addMerchantDetail(ReceiptLineItem receiptLineItem) {
        putLineItem(receiptLineItem);
        merchantDetailsItems.add(receiptLineItem);
    }

    @Override
    public ReceiptLineItem getAmountAndCurrency() {
        return lineItems.get(ReceiptLineItemKey.AMOUNT_AND_CURRENCY);
    }

    @Override
    public List<ReceiptLineItem> getClearingDetails() {
        // Callers get a read-only view of the list rather than a copy, so later additions show
        // through.
        return Collections.unmodifiableList(clearingDetailsItems);
    }

    @Override
    public ReceiptLineItem getDate() {
        return lineItems.get(ReceiptLineItemKey.DATE);
    }

    @Override
    public ReceiptLineItem getDccConversionRate() {
        return lineItems.get(ReceiptLineItemKey.DCC_CONVERSION_RATE);
    }

    @Override
    public ReceiptLineItem getDccConvertedAmountAndCurrency() {
        return lineItems.get(ReceiptLineItemKey.DCC_CONVERTED_AMOUNT_AND_CURRENCY);
    }

    @Override
    public ReceiptLineItem getDccDisclaimer() {
        return lineItems.get(ReceiptLineItemKey.DCC_DISCLAIMER);
    }

    @Override
    public ReceiptLineItem getDccMarkup() {
        return lineItems.get(ReceiptLineItemKey.DCC_MARKUP);
    }

    @Override
    public ReceiptLineItem getIdentifier() {
        return lineItems.get(ReceiptLineItemKey.IDENTIFIER);
    }

    @Override
    public List<ReceiptLineItem> getMerchantDetails() {
        return Collections.unmodifiableList(merchantDetailsItems);
    }

    @Override
    public List<ReceiptLineItem> getPaymentDetails() {
        return Collections.unmodifiableList(paymentDetailsItems);
    }

    @Override
    public ReceiptLineItem getReceiptLineItem(ReceiptLineItemKey key) {
        // A null key returns null without a map lookup.
        if (key == null)
            return null;

        return lineItems.get(key);
    }

    @Override
    public ReceiptLineItem getReceiptLineItemOrNullObject(ReceiptLineItemKey key) {
        ReceiptLineItem item = getReceiptLineItem(key);
        if (item != null) {
            return item;
        }
        else {
            // A missing key yields a NullReceiptLineItem for that key, so callers need not check
            // for null.
            return new NullReceiptLineItem(key);
        }
    }

    @Override
    public ReceiptLineItem getReceiptType() {
        return lineItems.get(ReceiptLineItemKey.RECEIPT_TYPE);
    }

    @Override
    public ReceiptLineItem getStatusText() {
        return lineItems.get(ReceiptLineItemKey.STATUS_TEXT);
    }

    @Override
    public ReceiptLineItem getSubject() {
        return lineItems.get(ReceiptLineItemKey.SUBJECT);
    }

    @Override
    public ReceiptLineItem getTime() {
        return lineItems.get(ReceiptLineItemKey.TIME);
    }

    @Override
    public ReceiptLineItem getTransactionType() {
        return lineItems.get(ReceiptLineItemKey.TRANSACTION_TYPE);
    }

    @Override
    public boolean isSignatureLineRequired() {
        return signatureLineRequired;
    }

    @Override
    public boolean isTipLineRequired() {
        return tipLineRequired;
    }

    @Override
    public String print() {
        StringBuilder sb = new StringBuilder();

        for (ReceiptLineItem lineItem : this.lineItems.values()) {
            // The label and its colon-tab separator are written only for a non-empty label, and
            // the value only when it is non-empty. The newline is always added, so an item with
            // both empty prints a blank line. For example, label Amount and value 10.00 print as
            // Amount:, a tab, then 10.00.
            if (lineItem.getLabel() != null && lineItem.getLabel().length() > 0) {
                sb.append(lineItem.getLabel());
                sb.append(":\t");
            }

            if (lineItem.getValue() != null && lineItem.getValue().length() > 0) {
                sb.append(lineItem.getValue());
            }

            sb.append("\n");
        }

        if (isSignatureLineRequired()) {
            // The leading blank line sets the signature line apart from the items.
            sb.append("\nSIGNATURE: _________________\n");
        }

        if (isTipLineRequired()) {
            // The tip and total lines each end with a newline followed by a space.
            sb.append("\nTIP   : ___________________\n ");
            sb.append("\nTOTAL : ___________________\n ");
        }

        return sb.toString();
    }

}
