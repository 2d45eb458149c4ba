/*
 * Turns a core-library TransactionDetails into a flat set of public fields for SDK callers. The
 * converting constructor copies IDs and text and reads terminal and merchant IDs only when those
 * objects are present. It parses three server dates, truncates three amounts and lifts the
 * verification method out of extraInformation. Last, it maps result and state to an EZFactory
 * status code. The no-argument constructor leaves every field at its default, null or false.
 */
package com.lordevia.ezpossdk.api;

import com.lordevia.ezcorelib.eezee.model.TransactionDetails;
import com.lordevia.ezcorelib.eezee.utils.ServerDateUtils2;
import com.lordevia.ezpossdk.EZFactory;

import java.math.BigDecimal;
import java.util.Date;

public class EZTransaction {
    public String tphTransactionId;
    public String acqTransactionId;

    public String terminalId;
    public String salesLocationId;
    public String merchantId;

    public Date initiated;
    public Date updated;
    public Date completed;
    public Integer status;

    public String currency;

    public BigDecimal baseAmount;
    public BigDecimal surchargeAmount;
    public BigDecimal extraAmount;
    public BigDecimal vatRate;
    public BigDecimal vatAmount;

    public String comments;

    public String maskedCardNumber;
    public String cardScheme;

    public Integer paymentType;
    public String verificationMethod;

    public boolean isOffline;

    public EZTransaction() {

    }

    public EZTransaction(TransactionDetails transactionDetails) {
        tphTransactionId = transactionDetails.publicId;
        acqTransactionId = transactionDetails.acquirerTransactionId;

        // A null terminal or merchant just leaves its IDs null, but a null
        // transactionDetails.currency throws NullPointerException further down.
        if (transactionDetails.terminal != null) {
            terminalId = transactionDetails.terminal.publicId;
            salesLocationId = transactionDetails.terminal.salesLocationId;
        }
        if (transactionDetails.merchant != null) {
            merchantId = transactionDetails.merchant.publicId;
        }

        initiated = ServerDateUtils2.parseServerDate2(transactionDetails.initiated);
        updated = ServerDateUtils2.parseServerDate2(transactionDetails.updated);
        completed = ServerDateUtils2.parseServerDate2(transactionDetails.completed);

        currency = transactionDetails.currency.symbol;

        // These amounts go through the shortest decimal form of their double and are then truncated
        // to 2 places. BigDecimal.valueOf(0.29) is 0.29, so 0.29 stays 0.29. A null amount throws
        // NullPointerException. vatRate and vatAmount below are copied without scaling.
        baseAmount = BigDecimal.valueOf(transactionDetails.baseAmount.doubleValue()).setScale(2,BigDecimal.ROUND_DOWN);
        surchargeAmount = BigDecimal.valueOf(transactionDetails.surchargeAmount.doubleValue()).setScale(2,BigDecimal.ROUND_DOWN);
        extraAmount = BigDecimal.valueOf(transactionDetails.extraAmount.doubleValue()).setScale(2,BigDecimal.ROUND_DOWN);
        vatRate = transactionDetails.vatRate;
        vatAmount = transactionDetails.vatAmount;

        comments = transactionDetails.userReference;

        maskedCardNumber = transactionDetails.maskedCardNumber;
        cardScheme = transactionDetails.cardScheme;

        paymentType = transactionDetails.paymentType;

        // Left null when the map or the key is absent; a present value that is not a String throws
        // ClassCastException.
        if (transactionDetails.extraInformation != null && transactionDetails.extraInformation.containsKey("PW_PaymentDetailsCustomerVerificationType")) {
            verificationMethod = (String) transactionDetails.extraInformation.get("PW_PaymentDetailsCustomerVerificationType");
        }

        isOffline = transactionDetails.isOffline;

        status = deriveStatus(transactionDetails.result, transactionDetails.state);
    }

    /**
     * Both arguments are unboxed, so a null result or state throws NullPointerException. Example:
     * result 1 and state 9 give APPROVED; result 0 and state 9 give FAILED; state 5 gives
     * IN_PROGRESS whatever the result, since any state other than 9 wins once the approved case is
     * ruled out.
     */
    private int deriveStatus(Integer result, Integer state) {
        if(result == 1 && state == 9) return EZFactory.RESULT_CODE_APPROVED;

        if(state != 9) return EZFactory.RESULT_CODE_IN_PROGRESS;
        else return EZFactory.RESULT_CODE_FAILED;
    }

}
