// Stands in for the payment-hub SDK's TphTransaction (com.lordevia.ezcorelib), which is not in the sources.
package com.lordevia.ezcorelib.eezee.transaction;

/**
 * A pay-hub transaction as the transaction list shows it, with amounts already formatted as text.
 */
public class TphTransaction {
    public String tphTransactionId;
    public String acqTransactionId;
    public Integer paymentType;
    public String currency;
    public String baseAmount;
    public String surchargeAmount;
    public String extraAmount;
    public String bonusAmount;
    public String vatRate;
    public String vatAmount;
    public Integer result;
    public Integer state;
    public String dateInitiated;
    public String dateCompleted;
    public String dateLastUpdated;
    public String phone;
    public String pan;
    public String cardScheme;
    public String comments;
}
