/*
 * Produces mock customer and merchant receipts for a transaction. Both public methods cast the
 * transaction to DefaultTransaction and pass buildReceipt a receipt type label. buildReceipt first
 * adds placeholder lines through addStandardLines, then adds type, subject, identifier, amount,
 * status and tip taken from the transaction. For balance inquiries, cashouts and gift card
 * charges, the amount and currency come from the gift card details; for every other type they come
 * from the transaction itself. The signature and tip line flags are set last, from
 * isSignatureOnReceipt and isTipAdjustable.
 */
package io.mpos.mock.generator;

import io.mpos.receipts.model.DefaultReceipt;
import io.mpos.transactions.receipts.ReceiptLineItem;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsSignatureWrapper;
import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Currency;
import io.mpos.transactions.DccStatus;
import io.mpos.transactions.TipAdjustStatus;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;
import io.mpos.transactions.receipts.Receipt;
import io.mpos.transactions.receipts.ReceiptLineItemKey;

import java.math.BigDecimal;
import java.util.Locale;

public class MockReceiptFactory {

    /**
     * type is either "Customer" or "Merchant", as passed by the public methods, and only
     * "Merchant" can require a signature line. The DCC flag is computed once and handed to
     * addStandardLines, so both receipt types get the same DCC lines.
     */
    private Receipt buildReceipt(final String type, final Locale applicationLocale, final DefaultTransaction transaction) {
        final DefaultReceipt receipt = new DefaultReceipt();
        final boolean isDccApplied = transaction.getDccDetails().getStatus() == DccStatus.APPLIED;

        this.addStandardLines(type, transaction.getMode(), receipt, isDccApplied);

        // A missing type is shown as CHARGE and branches as CHARGE. An untyped transaction
        // therefore reaches either the gift card charge branch or the final branch below.
        final TransactionType transactionType;
        if (transaction.getType() != null) {
            transactionType = transaction.getType();
        } else {
            transactionType = TransactionType.CHARGE;
        }

        receipt.putLineItem(new ReceiptLineItem(ReceiptLineItemKey.TRANSACTION_TYPE, "Transaction Type", transactionType.name()));
        receipt.putLineItem(new ReceiptLineItem(ReceiptLineItemKey.SUBJECT, "Subject", transaction.getSubject()));
        receipt.putLineItem(new ReceiptLineItem(ReceiptLineItemKey.IDENTIFIER, "Identifier", transaction.getIdentifier()));

        final Currency currency;
        final BigDecimal amount;
        // The three gift card branches read getGiftCardDetails without a null check, so they
        // expect gift card details to be present for these types.
        if (TransactionType.BALANCE_INQUIRY.equals(transactionType)) {
            amount = transaction.getGiftCardDetails().getCurrentBalance();
            currency = transaction.getGiftCardDetails().getCurrency();
        } else if (TransactionType.CASHOUT.equals(transactionType)) {
            amount = transaction.getGiftCardDetails().getPreviousBalance();
            currency = transaction.getGiftCardDetails().getCurrency();
            // For a cashout, the Amount line shows the balance held before the cashout, and this
            // line shows the same value. Its text is the currency's string form followed directly
            // by the amount, without the locale formatting that the Amount line uses.
            final ReceiptLineItem previousBalanceLineItem = new ReceiptLineItem(ReceiptLineItemKey.PAYMENT_DETAILS_REMAINING_BALANCE, "Remaining Balance", currency + amount.toString());
            receipt.putLineItem(previousBalanceLineItem);
        } else if (TransactionType.CHARGE.equals(transactionType) && TransactionWorkflowType.GIFT_CARD.equals(transaction.getWorkflow())) {
            // A missing current balance is shown as 0. Otherwise the balance after the charge
            // fills both the remaining balance line and the Amount line; for example, a current
            // balance of 70 shows 70 on both.
            if (transaction.getGiftCardDetails().getCurrentBalance() == null) {
                amount = new BigDecimal(0);
            } else {
                amount = transaction.getGiftCardDetails().getCurrentBalance();
            }
            currency = transaction.getGiftCardDetails().getCurrency();
            final ReceiptLineItem remainingBalanceLineItem = new ReceiptLineItem(ReceiptLineItemKey.PAYMENT_DETAILS_REMAINING_BALANCE, "Remaining Balance", currency + amount.toString());
            receipt.putLineItem(remainingBalanceLineItem);

        } else {
            amount = transaction.getAmount();
            currency = transaction.getCurrency();
        }

        // Formats the amount with whichever currency the branches above chose, using the
        // application locale.
        final String amountInString = new CurrencyWrapper(currency, applicationLocale).formatAmountAndCurrency(amount);
        receipt.putLineItem(new ReceiptLineItem(ReceiptLineItemKey.AMOUNT_AND_CURRENCY, "Amount", amountInString));
        receipt.putLineItem(new ReceiptLineItem(ReceiptLineItemKey.STATUS, "Status", transaction.getStatus().name()));


        // A tip line is added only when a tip amount is set. It is formatted in the transaction's
        // own currency, not the currency chosen above, so for gift card types the two may differ.
        if (transaction.getDetails().getIncludedTipAmount() != null) {
            final String formattedTipAmount = new CurrencyWrapper(transaction.getCurrency(), applicationLocale).formatAmountAndCurrency(transaction.getDetails().getIncludedTipAmount());

            receipt.putLineItem(new ReceiptLineItem(ReceiptLineItemKey.INCLUDED_TIP_AMOUNT_AND_CURRENCY, "Tip", formattedTipAmount));
        }

        // Only merchant receipts can carry a signature line, and only when isSignatureOnReceipt
        // agrees.
        if (type.equals("Merchant") && isSignatureOnReceipt(transaction)) {
            receipt.setSignatureLineRequired(true);
        }
        // Only ADJUSTABLE adds a tip line. A transaction already marked ADJUSTED, such as one from
        // createTippedTransaction, gets none.
        if (isTipAdjustable(transaction)) {
            receipt.setTipLineRequired(true);
        }
        return receipt;
    }

    /**
     * Fills fixed placeholder values no matter which transaction is passed. Only two groups depend
     * on the arguments: the DCC lines, added only when DCC is applied, and the three extra
     * clearing details, added only in ONLINE mode. The merchant ID clearing detail is always
     * present.
     */
    private void addStandardLines(final String type, final TransactionMode mode, final DefaultReceipt receipt, final boolean isDccApplied) {
        receipt.putLineItem(new ReceiptLineItem(ReceiptLineItemKey.RECEIPT_TYPE, "Type", type + " Receipt"));
        receipt.putLineItem(new ReceiptLineItem(ReceiptLineItemKey.DATE, "Date", "1/1/2015"));
        receipt.putLineItem(new ReceiptLineItem(ReceiptLineItemKey.TIME, "Time", "9:00:00 AM"));
        receipt.putLineItem(new ReceiptLineItem(ReceiptLineItemKey.STATUS_TEXT, "Status text", "Please retain receipt!"));

        receipt.addPaymentDetail(new ReceiptLineItem(ReceiptLineItemKey.PAYMENT_DETAILS_SCHEME_OR_LABEL, "Card", "PPC MCD 01 v20"));
        receipt.addPaymentDetail(new ReceiptLineItem(ReceiptLineItemKey.PAYMENT_DETAILS_MASKED_ACCOUNT, "Account", "XXXX XXXX XXXX 0010"));

        receipt.addClearingDetail(new ReceiptLineItem(ReceiptLineItemKey.CLEARING_DETAILS_MERCHANT_IDENTIFIER, "Merchant ID", "10000123"));

        receipt.addMerchantDetail(new ReceiptLineItem(ReceiptLineItemKey.MERCHANT_DETAILS_PUBLIC_NAME, "Merchant name", "Sample Merchant"));
        receipt.addMerchantDetail(new ReceiptLineItem(ReceiptLineItemKey.MERCHANT_DETAILS_ADDRESS, "Merchant address", "Example Street 1"));
        receipt.addMerchantDetail(new ReceiptLineItem(ReceiptLineItemKey.MERCHANT_DETAILS_ZIP, "Merchant zip", "12345"));
        receipt.addMerchantDetail(new ReceiptLineItem(ReceiptLineItemKey.MERCHANT_DETAILS_CITY, "Merchant city", "Sample City"));
        receipt.addMerchantDetail(new ReceiptLineItem(ReceiptLineItemKey.MERCHANT_DETAILS_COUNTRY, "Merchant country", "Germany"));
        receipt.addMerchantDetail(new ReceiptLineItem(ReceiptLineItemKey.MERCHANT_DETAILS_CONTACT, "Contact", "+00 000 000 00"));

        if (isDccApplied) {
            receipt.putLineItem(new ReceiptLineItem(ReceiptLineItemKey.DCC_CONVERSION_RATE, "Conversion rate", "1 EUR = 1.43 USD"));
            receipt.putLineItem(new ReceiptLineItem(ReceiptLineItemKey.DCC_CONVERTED_AMOUNT_AND_CURRENCY, "DCC Converted Amount", "USD 1.20"));
            receipt.putLineItem(new ReceiptLineItem(ReceiptLineItemKey.DCC_DISCLAIMER, "DCC DISCLAIMER", "DCC Disclaimer Text"));
            receipt.putLineItem(new ReceiptLineItem(ReceiptLineItemKey.DCC_MARKUP, "DCC MARKUP", "DCC Markup Text"));
        }

        if (mode == TransactionMode.ONLINE) {
            receipt.addClearingDetail(new ReceiptLineItem(ReceiptLineItemKey.CLEARING_DETAILS_TRANSACTION_IDENTIFIER, "Transaction", "123456"));
            receipt.addClearingDetail(new ReceiptLineItem(ReceiptLineItemKey.CLEARING_DETAILS_AUTHORIZATION_CODE, "Authorization", "123/456"));
            receipt.addClearingDetail(new ReceiptLineItem(ReceiptLineItemKey.CLEARING_DETAILS_TERMINAL_ID, "Terminal ID", "1E2345"));
        }
    }

    /**
     * Needs all three conditions: status APPROVED or ACCEPTED, payment details that require a
     * signature, and a signature type of ON_RECEIPT. The payment details must be
     * DefaultPaymentDetails, otherwise the cast throws ClassCastException.
     */
    private boolean isSignatureOnReceipt(final Transaction transaction) {
        final boolean signatureRequired = ((DefaultPaymentDetails)transaction.getPaymentDetails()).requiresSignature();

        return (TransactionStatus.APPROVED == transaction.getStatus() || TransactionStatus.ACCEPTED == transaction.getStatus()) &&
                signatureRequired &&
                PaymentDetailsSignatureWrapper.SignatureType.ON_RECEIPT.equals(new PaymentDetailsSignatureWrapper((DefaultPaymentDetails) transaction.getPaymentDetails()).getType());
    }

    private boolean isTipAdjustable(final Transaction transaction) {
        return TipAdjustStatus.ADJUSTABLE == transaction.getDetails().getTipAdjustStatus();
    }

    /**
     * Throws ClassCastException if the transaction is not a DefaultTransaction;
     * createMerchantReceipt has the same requirement.
     */
    public Receipt createCustomerReceipt(final Locale applicationLocale, final Transaction transaction) {
        return this.buildReceipt("Customer", applicationLocale, (DefaultTransaction) transaction);
    }

    public Receipt createMerchantReceipt(final Locale applicationLocale, final Transaction transaction) {
        return this.buildReceipt("Merchant", applicationLocale, (DefaultTransaction) transaction);
    }
}
