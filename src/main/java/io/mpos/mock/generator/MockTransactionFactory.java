/*
 * Creates mock transactions and mock submitted offline results. createTransaction fills a
 * DefaultTransaction from TransactionParameters and defaults any missing identifiers, amount and
 * currency. It then attaches placeholder payment details from the injected PaymentDetailsFactory,
 * a refundable refund record and transaction details. For typed transactions it finishes with
 * applyGiftCardDetails, which sets or clears gift card details; for balance inquiries and cashouts
 * it also clears the transaction amount, so their values live only in the gift card details.
 * createTippedTransaction builds a fixed base charge through createTransaction and adds the tip
 * afterwards.
 */
package io.mpos.mock.generator;

import io.mpos.internal.backend.transport.accessories.format.ExpiryDateFormat;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposRuntimeException;
import io.mpos.paymentdetails.PaymentDetailsFactory;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Helper;
import io.mpos.shared.helper.TimeHelper;
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.transactions.DefaultGiftCardDetails;
import io.mpos.shared.transactions.DefaultRefundDetails;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.DefaultTransactionStatusDetails;
import io.mpos.shared.transactions.offline.DefaultSubmittedRefundDetails;
import io.mpos.shared.transactions.offline.DefaultSubmittedTransaction;
import io.mpos.transactions.Currency;
import io.mpos.transactions.DefaultTransactionDetails;
import io.mpos.transactions.RefundDetailsProcess;
import io.mpos.transactions.RefundDetailsStatus;
import io.mpos.transactions.TipAdjustStatus;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;
import io.mpos.transactions.offline.SubmittedTransaction;
import io.mpos.transactions.parameters.TransactionParameters;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.UUID;

public class MockTransactionFactory {

    /**
     * Called by createTransaction for every transaction it builds, to supply placeholder payment
     * details.
     */
    private final PaymentDetailsFactory paymentDetailsFactory;

    public MockTransactionFactory(final PaymentDetailsFactory paymentDetailsFactory) {
        this.paymentDetailsFactory = paymentDetailsFactory;
    }

    /**
     * Always replaces the gift card details; any type not handled below gets null. The inquiry,
     * cashout and gift card charge branches start from a fixed balance of 100 EUR, while an
     * activation uses the transaction amount as its balance and sets no previous balance. Every
     * branch that builds details uses the same fixed expiry date.
     */
    private DefaultTransaction applyGiftCardDetails(final DefaultTransaction transaction) {
        final DefaultGiftCardDetails giftCardTransactionDetails;
        final Date expiryDate;
        // A parse failure is rethrown as an unchecked MposRuntimeException of type
        // INTERNAL_INCONSISTENCY, so callers do not have to handle ParseException.
        try {
            expiryDate = new ExpiryDateFormat().parse("2030-05-01");
        } catch (ParseException e) {
            throw new MposRuntimeException(new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "Error when parsing expiration date"));
        }
        final BigDecimal balance = new BigDecimal("100");
        if (TransactionType.ACTIVATION.equals(transaction.getType())) {
            giftCardTransactionDetails = new DefaultGiftCardDetails();
            giftCardTransactionDetails.setCurrentBalance(transaction.getAmount());
            giftCardTransactionDetails.setCurrency(Currency.EUR);
            giftCardTransactionDetails.setExpiryDate(expiryDate);
        } else if (TransactionType.BALANCE_INQUIRY.equals(transaction.getType())) {
            giftCardTransactionDetails = new DefaultGiftCardDetails();
            giftCardTransactionDetails.setCurrentBalance(balance);
            giftCardTransactionDetails.setPreviousBalance(balance);
            giftCardTransactionDetails.setCurrency(Currency.EUR);
            giftCardTransactionDetails.setExpiryDate(expiryDate);
            // The amount is cleared only after the details are built. The result has a current and
            // previous balance of 100, a null amount and currency UNKNOWN.
            this.clearAmount(transaction);
        } else if (TransactionType.CASHOUT.equals(transaction.getType())) {
            giftCardTransactionDetails = new DefaultGiftCardDetails();
            // A cashout empties the card: the previous balance is 100 and the current balance is
            // 0.
            giftCardTransactionDetails.setCurrentBalance(new BigDecimal(0));
            giftCardTransactionDetails.setPreviousBalance(balance);
            giftCardTransactionDetails.setCurrency(Currency.EUR);
            giftCardTransactionDetails.setExpiryDate(expiryDate);
            this.clearAmount(transaction);
        } else if (TransactionType.CHARGE.equals(transaction.getType()) && TransactionWorkflowType.GIFT_CARD.equals(transaction.getWorkflow())) {
            giftCardTransactionDetails = new DefaultGiftCardDetails();
            // Current balance is max(100 - amount, 0): 30 gives 70 and 150 gives 0. getAmount() is
            // never null here because createTransaction defaults it.
            giftCardTransactionDetails.setCurrentBalance(balance.subtract(transaction.getAmount()).compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO : balance.subtract(transaction.getAmount()));
            giftCardTransactionDetails.setPreviousBalance(balance);
            giftCardTransactionDetails.setCurrency(Currency.EUR);
            giftCardTransactionDetails.setExpiryDate(expiryDate);
        } else {
            giftCardTransactionDetails = null;
        }
        transaction.setGiftCardDetails(giftCardTransactionDetails);
        return transaction;
    }

    /**
     * Modifies the given transaction in place and returns the same object.
     */
    private DefaultTransaction clearAmount(final DefaultTransaction transaction) {
        transaction.setAmount(null);
        transaction.setCurrency(Currency.UNKNOWN);
        return transaction;
    }

    /**
     * From tipParameters, only the currency, the referenced identifier and the amount are read;
     * the base charge is always 10. For example, a tip of 2.50 gives an amount of 12.50, an
     * included tip of 2.50 and status ADJUSTED. A null tip amount makes BigDecimal.add throw
     * NullPointerException.
     */
    public DefaultTransaction createTippedTransaction(final TransactionParameters tipParameters) {
        final TransactionParameters parameters =
                new TransactionParameters.Builder()
                        .charge(BigDecimal.TEN, tipParameters.getCurrency())
                        .subject("mockSubject")
                        .customIdentifier("mockCustomIdentifier")
                        .tipAdjustable(true)
                        .build();

        // The referenced transaction identifier becomes this transaction's own identifier, and the
        // session identifier falls back to the fixed default.
        final DefaultTransaction transaction = this.createTransaction(parameters, null, tipParameters.getReferencedTransactionIdentifier(), TransactionMode.ONLINE);

        final DefaultTransactionDetails details = (DefaultTransactionDetails)transaction.getDetails();
        // Runs after createTransaction has finished, so any gift card details it set were
        // calculated from the 10 before the tip was added.
        transaction.setAmount(transaction.getAmount().add(tipParameters.getAmount()));
        details.setTipAdjustStatus(TipAdjustStatus.ADJUSTED);
        details.setIncludedTipAmount(tipParameters.getAmount());

        return transaction;
    }

    public DefaultTransaction createTransaction(final TransactionParameters parameters, final String sessionIdentifier, final String transactionIdentifier, final TransactionMode mode) {
        // A null session identifier gets a fixed value. A null transaction identifier gets a fresh
        // random UUID with its dashes removed, so each such call gets a different identifier.
        final String mSessionIdentifier = (sessionIdentifier == null) ? "d8ccd88b-bd40-4fce-bc1e-981496dfb018" : sessionIdentifier;
        final String mTransactionIdentifier = (transactionIdentifier == null) ? Helper.createRandomUUID().replace("-", "") : transactionIdentifier;
        // Defaults: the amount becomes 1.23 when it is null, and the currency becomes EUR when it
        // is null or UNKNOWN.
        final BigDecimal amount = parameters.getAmount() != null ? parameters.getAmount() : new BigDecimal("1.23");
        final Currency currency = parameters.getCurrency() != null && !parameters.getCurrency().equals(Currency.UNKNOWN) ? parameters.getCurrency() : Currency.EUR;

        final DefaultTransaction transaction = new DefaultTransaction(amount, currency, parameters.getType());
        transaction.setAutoCapture(parameters.isAutoCapture());
        transaction.setSessionIdentifier(mSessionIdentifier);
        transaction.setIdentifier(mTransactionIdentifier);
        transaction.setCustomIdentifier(parameters.getCustomIdentifier());
        transaction.setSubject(parameters.getSubject());
        transaction.setCreatedTimestamp(System.currentTimeMillis());
        transaction.setCreatedTimeZone(TimeHelper.getCurrentTimeZone());
        transaction.setStatus(TransactionStatus.INITIALIZED);
        transaction.setState(TransactionState.IDLE);
        transaction.setStatementDescriptor(parameters.getStatementDescriptor());
        transaction.setReferencedTransactionIdentifier(parameters.getReferencedTransactionIdentifier());
        transaction.setMode(mode);
        transaction.setWorkflow(parameters.getWorkflow());

        // The payment details start with every scheme, source and verification field set to
        // UNKNOWN; only the workflow comes from the parameters.
        transaction.setPaymentDetails(paymentDetailsFactory.createPaymentDetails(PaymentDetailsScheme.UNKNOWN, PaymentDetailsSource.UNKNOWN, PaymentDetailsCustomerVerificationDetailed.UNKNOWN, parameters.getWorkflow(), null));

        // Each transaction starts refundable without a card, both partially and fully, with an
        // empty list of refunds.
        final DefaultRefundDetails refundDetails = new DefaultRefundDetails();
        refundDetails.setRefundDetailsProcesses(EnumSet.of(RefundDetailsProcess.WITHOUT_CARD));
        refundDetails.setRefundDetailsStatus(RefundDetailsStatus.REFUNDABLE_PARTIAL_AND_FULL);
        refundDetails.setRefundTransactions(new ArrayList<>());
        transaction.setRefundDetails(refundDetails);

        final DefaultTransactionDetails details = new DefaultTransactionDetails();
        // A tip-adjustable transaction is marked ADJUSTABLE, which is the status that makes
        // MockReceiptFactory add a tip line.
        details.setTipAdjustStatus(parameters.isTipAdjustable() ? TipAdjustStatus.ADJUSTABLE : TipAdjustStatus.NOT_ADJUSTABLE);
        details.setIncludedTipAmount(parameters.getIncludedTipAmount());
        details.setApplicationFee(parameters.getApplicationFee());
        details.setMetadata(parameters.getMetadata());
        transaction.setDetails(details);

        // A transaction with a null type skips applyGiftCardDetails, so this method never sets its
        // gift card details.
        if (transaction.getType() != null) {
            return this.applyGiftCardDetails(transaction);
        } else {
            return transaction;
        }
    }

    /**
     * The code's name fills both text fields of the status details, and each call gets a new
     * random identifier together with a full-only refund status.
     */
    public SubmittedTransaction createSubmittedTransaction(final TransactionStatusDetailsCodes code) {
        final DefaultTransactionStatusDetails transactionStatusDetails = new DefaultTransactionStatusDetails(code, code.name(), code.name());
        final DefaultSubmittedRefundDetails submittedRefundDetails = new DefaultSubmittedRefundDetails(RefundDetailsStatus.REFUNDABLE_FULL_ONLY, null);
        return new DefaultSubmittedTransaction(UUID.randomUUID().toString(), transactionStatusDetails, submittedRefundDetails);
    }

}
