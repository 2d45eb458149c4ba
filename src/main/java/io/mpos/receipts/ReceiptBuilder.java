/*
 * Builds merchant and customer receipts from a transaction. Both public methods go through
 * createReceipt, which casts the transaction to DefaultTransaction and fills four sections of a
 * DefaultReceipt in turn: general transaction lines, merchant details from the configuration, card
 * data lines chosen by the payment source, and the acquirer merchant identifier for the card
 * scheme. Every line item comes from one ReceiptLineItemFactory built with the constructor's
 * locale and localization, so both receipt kinds share formatting and differ only in the receipt
 * type line and the signature flag.
 */
package io.mpos.receipts;

import io.mpos.receipts.model.DefaultReceipt;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.IccInformation;
import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper;
import io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper;
import io.mpos.shared.paymentdetails.PaymentDetailsSchemesContainer;
import io.mpos.shared.processors.sydatra.services.response.dto.serialization.PaymentDetailsCustomerVerificationDetailedSerializer;
import io.mpos.shared.processors.sydatra.services.response.dto.serialization.PaymentDetailsSourceSerializer;
import io.mpos.shared.processors.sydatra.services.response.dto.serialization.TransactionTypeSerializer;
import io.mpos.shared.provider.CardHelper;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.provider.configuration.MerchantDetails;
import io.mpos.shared.receipt.ReceiptLocalization;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.receipts.ReceiptDetails;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.receipts.Receipt;
import io.mpos.transactions.receipts.ReceiptLineItem;
import io.mpos.transactions.receipts.ReceiptLineItemKey;

import java.util.Locale;

public class ReceiptBuilder implements ReceiptFormatter {
    private final ReceiptLocalization localization;
    /**
     * Read afresh on every build by both the merchant step and the clearing step.
     */
    private final Configuration configuration;
    private final ReceiptLineItemFactory lineItemFactory;

    public ReceiptBuilder(Locale locale, ReceiptLocalization localization, Configuration configuration) {
        this.localization = localization;
        this.configuration = configuration;
        // Built once, so all receipts from this builder use the same locale.
        this.lineItemFactory = new ReceiptLineItemFactory(locale, localization);
    }

    private Receipt createReceipt(ReceiptType receiptType, Transaction transaction) {
        // Any Transaction that is not a DefaultTransaction makes this cast throw
        // ClassCastException.
        DefaultTransaction defaultTransaction = (DefaultTransaction) transaction;
        DefaultReceipt receipt = new DefaultReceipt();
        // Each step writes through its own DefaultReceipt method: putLineItem, addMerchantDetail,
        // addPaymentDetail or addClearingDetail.
        addTransactionLines(receiptType, receipt, defaultTransaction);
        addMerchantLines(receipt);
        addPaymentDetailLines(receipt, defaultTransaction);
        addClearingLines(receipt, defaultTransaction);
        return receipt;
    }

    private void addTransactionLines(ReceiptType receiptType, DefaultReceipt receipt, DefaultTransaction transaction) {
        receipt.putLineItem(lineItemFactory.createAmountItem(ReceiptLineItemKey.AMOUNT_AND_CURRENCY, transaction.getCurrency(), transaction.getAmount()));
        // Localized items take enum names as input, so a merchant receipt passes MERCHANT and a
        // customer receipt passes CUSTOMER.
        receipt.putLineItem(lineItemFactory.createLocalizedItem(ReceiptLineItemKey.RECEIPT_TYPE, receiptType.name()));
        receipt.putLineItem(lineItemFactory.createLocalizedItem(ReceiptLineItemKey.TRANSACTION_TYPE, TransactionTypeSerializer.getInstance().serialize(transaction.getType())));
        // The status is added twice: localized under STATUS_TEXT and as its raw enum name under
        // STATUS.
        receipt.putLineItem(lineItemFactory.createLocalizedItem(ReceiptLineItemKey.STATUS_TEXT, transaction.getStatus().name()));
        receipt.putLineItem(lineItemFactory.createTextItem(ReceiptLineItemKey.STATUS, transaction.getStatus().name()));
        receipt.putLineItem(lineItemFactory.createTextItem(ReceiptLineItemKey.SUBJECT, transaction.getSubject()));
        receipt.putLineItem(lineItemFactory.createTextItem(ReceiptLineItemKey.IDENTIFIER, transaction.getIdentifier()));
        // The date line and the time line both come from the creation timestamp.
        receipt.putLineItem(lineItemFactory.createDateItem(transaction.getCreatedTimestamp()));
        receipt.putLineItem(lineItemFactory.createTimeItem(transaction.getCreatedTimestamp()));

        // The tip line appears only when the details carry an included tip, and it is shown in the
        // transaction's currency.
        if (transaction.getDetails().getIncludedTipAmount() != null) {
            receipt.putLineItem(lineItemFactory.createAmountItem(ReceiptLineItemKey.INCLUDED_TIP_AMOUNT_AND_CURRENCY, transaction.getCurrency(), transaction.getDetails().getIncludedTipAmount()));
        }

        // Only merchant receipts can get a signature line; for a customer receipt the policy is
        // not even consulted.
        if (receiptType == ReceiptType.MERCHANT && ReceiptSignaturePolicy.isSignedOnReceipt(transaction)) {
            receipt.setSignatureLineRequired(true);
        }
    }

    private void addMerchantLines(DefaultReceipt receipt) {
        MerchantDetails details = configuration.getMerchantDetails();
        // Without merchant details the merchant section stays empty, and addClearingLines also
        // returns early.
        if (details == null) {
            return;
        }

        // Every field is passed to the factory as it is, with no null check here.
        receipt.addMerchantDetail(lineItemFactory.createTextItem(ReceiptLineItemKey.MERCHANT_DETAILS_PUBLIC_NAME, details.getPublicName()));
        receipt.addMerchantDetail(lineItemFactory.createTextItem(ReceiptLineItemKey.MERCHANT_DETAILS_ADDRESS, details.getAddress()));
        receipt.addMerchantDetail(lineItemFactory.createTextItem(ReceiptLineItemKey.MERCHANT_DETAILS_ZIP, details.getZip()));
        receipt.addMerchantDetail(lineItemFactory.createTextItem(ReceiptLineItemKey.MERCHANT_DETAILS_CITY, details.getCity()));
        receipt.addMerchantDetail(lineItemFactory.createTextItem(ReceiptLineItemKey.MERCHANT_DETAILS_COUNTRY, details.getCountry()));
        receipt.addMerchantDetail(lineItemFactory.createTextItem(ReceiptLineItemKey.MERCHANT_DETAILS_CONTACT, details.getContact()));
        receipt.addMerchantDetail(lineItemFactory.createTextItem(ReceiptLineItemKey.MERCHANT_DETAILS_ADDITIONAL_INFORMATION, details.getAdditionalInformation()));
    }

    private void addClearingLines(DefaultReceipt receipt, DefaultTransaction transaction) {
        PaymentDetailsScheme scheme = transaction.getPaymentDetails().getScheme();
        MerchantDetails details = configuration.getMerchantDetails();
        if (details == null || scheme == null) {
            return;
        }
        // The acquirer identifiers map is keyed by scheme and its value is cast to String. A
        // scheme without an entry yields null, which is passed to the factory unchanged.
        String id = (String) details.getAcquirerIdentifiers().get(scheme);
        receipt.addClearingDetail(lineItemFactory.createTextItem(ReceiptLineItemKey.CLEARING_DETAILS_MERCHANT_IDENTIFIER, id));
    }

    private void addPaymentDetailLines(DefaultReceipt receipt, DefaultTransaction transaction) {
        DefaultPaymentDetails details = (DefaultPaymentDetails) transaction.getPaymentDetails();
        // The source picks the card data lines: EMV adds ICC lines and magstripe adds magstripe
        // lines. Any other source returns here, so such receipts also get no source, scheme or
        // verification lines.
        if (details.getSource().isEmv()) {
            addIccLines(receipt, transaction);
        } else if (details.getSource().isMagstripe()) {
            addMagstripeLines(receipt, transaction);
        } else {
            return;
        }

        if (details.getSource() != null) {
            receipt.addPaymentDetail(lineItemFactory.createLocalizedItem(ReceiptLineItemKey.PAYMENT_DETAILS_SOURCE, PaymentDetailsSourceSerializer.getInstance().serialize(details.getSource())));
        }

        // The container is created in every case but is only used when the scheme name is needed.
        PaymentDetailsSchemesContainer container = new PaymentDetailsSchemesContainer(details.getScheme());
        ReceiptDetails receiptDetails = transaction.getReceiptDetails();
        ReceiptLineItem item;
        // An application label from the receipt details wins over the scheme name. With no label
        // and a null or UNKNOWN scheme, no scheme line is added; a card whose receipt details
        // carry a label shows that label even when the scheme is known.
        if (receiptDetails.getApplicationLabel() != null) {
            item = lineItemFactory.createTextItem(ReceiptLineItemKey.PAYMENT_DETAILS_SCHEME_OR_LABEL, receiptDetails.getApplicationLabel());
            receipt.addPaymentDetail(item);
        } else if (details.getScheme() != null && details.getScheme() != PaymentDetailsScheme.UNKNOWN) {
            item = lineItemFactory.createTextItem(ReceiptLineItemKey.PAYMENT_DETAILS_SCHEME_OR_LABEL, container.getSchemeName());
            receipt.addPaymentDetail(item);
        }

        // The verification method is first serialized to a string, which is then passed as a
        // localized item.
        if (details.getCustomerVerificationDetailed() != null) {
            String serialized = PaymentDetailsCustomerVerificationDetailedSerializer.getInstance().serialize(details.getCustomerVerificationDetailed());
            item = lineItemFactory.createLocalizedItem(ReceiptLineItemKey.PAYMENT_DETAILS_CUSTOMER_VERIFICATION, serialized);
            receipt.addPaymentDetail(item);
        }
    }

    /**
     * Adds up to three ICC lines, each only when its value is present: the application ID from the
     * receipt details, the card sequence number, and the masked account number.
     */
    private void addIccLines(DefaultReceipt receipt, DefaultTransaction transaction) {
        DefaultPaymentDetails details = (DefaultPaymentDetails) transaction.getPaymentDetails();
        PaymentDetailsIccWrapper wrapper = new PaymentDetailsIccWrapper(details);
        IccInformation iccInformation = wrapper.getIccInformation();
        ReceiptDetails receiptDetails = transaction.getReceiptDetails();

        if (receiptDetails.getApplicationId() != null) {
            receipt.addPaymentDetail(lineItemFactory.createTextItem(ReceiptLineItemKey.PAYMENT_DETAILS_EMV_APPLICATION_ID, receiptDetails.getApplicationId()));
        }
        if (wrapper.getCardSequenceNumber() != null) {
            receipt.addPaymentDetail(lineItemFactory.createTextItem(ReceiptLineItemKey.PAYMENT_DETAILS_ACCOUNT_SEQUENCE_NUMBER, wrapper.getCardSequenceNumber()));
        }
        if (iccInformation != null && iccInformation.getMaskedTrack2() != null) {
            // The account number is first extracted from the masked track 2 data and then passed
            // through CardHelper.maskAccountNumber before it reaches the receipt.
            String maskedAccount = CardHelper.maskAccountNumber(CardHelper.parseAccountNumberFromTrack2(iccInformation.getMaskedTrack2()));
            receipt.addPaymentDetail(lineItemFactory.createTextItem(ReceiptLineItemKey.PAYMENT_DETAILS_MASKED_ACCOUNT, maskedAccount));
        }
    }

    private void addMagstripeLines(DefaultReceipt receipt, DefaultTransaction transaction) {
        DefaultPaymentDetails details = (DefaultPaymentDetails) transaction.getPaymentDetails();
        PaymentDetailsMagstripeWrapper wrapper = new PaymentDetailsMagstripeWrapper(details);
        MagstripeInformation magstripeInformation = wrapper.getMagstripeInformation();

        // Magstripe payments contribute only the masked account line, and only when masked track 2
        // data exists.
        if (magstripeInformation != null && magstripeInformation.getMaskedTrack2() != null) {
            String maskedAccount = CardHelper.maskAccountNumber(CardHelper.parseAccountNumberFromTrack2(magstripeInformation.getMaskedTrack2()));
            receipt.addPaymentDetail(lineItemFactory.createTextItem(ReceiptLineItemKey.PAYMENT_DETAILS_MASKED_ACCOUNT, maskedAccount));
        }
    }

    @Override
    public Receipt createMerchantReceipt(Transaction transaction) {
        return createReceipt(ReceiptType.MERCHANT, transaction);
    }

    @Override
    public Receipt createCustomerReceipt(Transaction transaction) {
        return createReceipt(ReceiptType.CUSTOMER, transaction);
    }
}
