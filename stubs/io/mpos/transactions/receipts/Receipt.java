// Stand-in for io.mpos.transactions.receipts.Receipt of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions.receipts;

import java.util.List;

/**
 * Only the accessors callers use, declared with no implementation.
 */
public interface Receipt {
    ReceiptLineItem getAmountAndCurrency();
    List<ReceiptLineItem> getClearingDetails();
    ReceiptLineItem getDate();
    ReceiptLineItem getDccConversionRate();
    ReceiptLineItem getDccConvertedAmountAndCurrency();
    ReceiptLineItem getDccDisclaimer();
    ReceiptLineItem getDccMarkup();
    ReceiptLineItem getIdentifier();
    List<ReceiptLineItem> getMerchantDetails();
    List<ReceiptLineItem> getPaymentDetails();
    ReceiptLineItem getReceiptLineItem(ReceiptLineItemKey key);
    ReceiptLineItem getReceiptLineItemOrNullObject(ReceiptLineItemKey key);
    ReceiptLineItem getReceiptType();
    ReceiptLineItem getStatusText();
    ReceiptLineItem getSubject();
    ReceiptLineItem getTime();
    ReceiptLineItem getTransactionType();
    boolean isSignatureLineRequired();
    boolean isTipLineRequired();
    String print();
}
