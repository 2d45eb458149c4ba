/*
 * Generates and shortens transaction ids, masks card numbers and converts transaction models.
 * Server TransactionSummary lists become TphTransaction lists with their amounts as strings.
 * Stored OfflineTransaction records are filtered by status code and converted to
 * OfflineTransactionRequest objects. All methods are static and keep no state.
 */
package com.lordevia.ezcorelib.eezee.transaction;

import com.lordevia.ezcorelib.eezee.model.OfflineTransaction;
import com.lordevia.ezcorelib.eezee.model.OfflineTransactionRequest;
import com.lordevia.ezcorelib.eezee.model.TransactionSummary;
import com.lordevia.ezcorelib.eezee.utils.ServerDateUtils;
import com.lordevia.ezcorelib.utils.AmountUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class TransactionUtils {

    /**
     * Random UUID in its 36-character text form.
     */
    public static String generateTransactionId() {
        return UUID.randomUUID().toString();
    }

    /**
     * For a UUID this is the group before the first dash; null and strings of 8 or fewer
     * characters come back unchanged.
     */
    public static String shortTransactionId(String transactionId) {
        if (transactionId != null && transactionId.length() > 8)
            return transactionId.substring(0, 8);
        return transactionId;
    }

    /**
     * Keeps indexes 0 to 13 and everything from 30 on, joined by "...", so a 36-character UUID
     * becomes 14 + 3 + 6 = 23 characters. Null and strings of 31 or fewer characters are returned
     * unchanged.
     */
    public static String mediumTransactionId(String transactionId) {
        if (transactionId != null && transactionId.length() > 31)
            return transactionId.substring(0, 14) + "..." + transactionId.substring(30);
        return transactionId;
    }

    /**
     * A null element becomes an empty TphTransaction rather than being skipped, so the output size
     * matches the input size.
     */
    public static List<TphTransaction> syncTransactionsSummariesList(List<TransactionSummary> transactionSummaries) {
        List<TphTransaction> transactions = new LinkedList<TphTransaction>() {};
        for (TransactionSummary transactionSummary : transactionSummaries) {
            transactions.add(convertSummaryToTransaction(transactionSummary));
        }
        return transactions;
    }

    /**
     * The VAT rate is formatted with up to two decimals (20.0 gives "20") and the VAT amount with
     * exactly two (1.5 gives "1.50"). Null VAT values stay null.
     */
    private static TphTransaction convertSummaryToTransaction(final TransactionSummary transactionSummary) {
        TphTransaction transaction = new TphTransaction();

        if (transactionSummary != null) {
            transaction.acqTransactionId = transactionSummary.transactionReference;
            transaction.paymentType = transactionSummary.paymentType;
            transaction.currency = transactionSummary.currencySymbol;
            transaction.tphTransactionId = transactionSummary.publicId;
            transaction.baseAmount = String.valueOf(transactionSummary.baseAmount);
            transaction.surchargeAmount = String.valueOf(transactionSummary.surchargeAmount);
            transaction.extraAmount = String.valueOf(transactionSummary.extraAmount);
            transaction.bonusAmount = String.valueOf(transactionSummary.bonusAmount);
            transaction.vatRate = transactionSummary.vatRate != null ? AmountUtils.formatDoubleAsStringDecimalOptional(transactionSummary.vatRate) : null;
            transaction.vatAmount = transactionSummary.vatAmount != null ? AmountUtils.formatDoubleAsString(transactionSummary.vatAmount) : null;
            transaction.result = transactionSummary.result;
            transaction.state = transactionSummary.state;
            transaction.dateInitiated = transactionSummary.initiated;
            transaction.dateCompleted = transactionSummary.completed;
            transaction.dateLastUpdated = transactionSummary.updated;
            transaction.phone = transactionSummary.phoneNumber;
            transaction.pan = transactionSummary.maskedCardNumber;
            transaction.cardScheme = transactionSummary.cardScheme;
            transaction.comments = transactionSummary.userReference;
        }

        return transaction;
    }

    /**
     * Every character but the last four becomes '*', because replaceAll treats "." as a regex that
     * matches any character: "123456" gives "**3456". Fewer than four characters returns null, and
     * a null argument throws NullPointerException.
     */
    public static String maskCardNumber(String cardNumber) {
        if (cardNumber.length() < 4) {
            return null;
        }

        String firstPart = cardNumber.substring(0, cardNumber.length() - 4);
        return firstPart.replaceAll(".", "*") + cardNumber.substring(cardNumber.length() - 4);
    }

    /**
     * A state of -1 selects every record; otherwise only records whose statusCode equals it are
     * kept.
     */
    public static List<OfflineTransactionRequest> getOfflineTransactionRequests(List<OfflineTransaction> offlineTransactions, int state) {
        List<OfflineTransactionRequest> offlineTransactionRequests = new LinkedList<OfflineTransactionRequest>() {};
        for (OfflineTransaction offlineTransaction : offlineTransactions) {
            if (offlineTransaction.statusCode == state || state == -1)
            offlineTransactionRequests.add(convertOfflineToRequest(offlineTransaction));
        }
        return offlineTransactionRequests;
    }

    /**
     * The payment type is always 1, and a null amount throws NullPointerException from
     * doubleValue.
     */
    private static OfflineTransactionRequest convertOfflineToRequest(final OfflineTransaction offlineTransaction) {
        OfflineTransactionRequest offlineTransactionRequest = new OfflineTransactionRequest();

       offlineTransactionRequest.transactionId = offlineTransaction.tphTransactionId;
       offlineTransactionRequest.currencySymbol = offlineTransaction.currency;
       offlineTransactionRequest.transactionReference = offlineTransaction.transactionReference;
       offlineTransactionRequest.created = ServerDateUtils.serverDate(offlineTransaction.created);
       offlineTransactionRequest.paymentType = 1;
       offlineTransactionRequest.userReference = offlineTransaction.comment;
       offlineTransactionRequest.baseAmount = offlineTransaction.amount.doubleValue();

        return offlineTransactionRequest;
    }

    /**
     * Only 1 counts as success; 0, negatives and every other value give false.
     */
    public static boolean getSuccessFromResult(int result) {
        if (result == 1)
            return true;
        return false;
    }
}
