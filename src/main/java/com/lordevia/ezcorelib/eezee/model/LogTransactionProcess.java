package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

/**
 * Subclass of {@link LogEntry} specifically for reporting transactions
 */
public class LogTransactionProcess extends LogEntry {

    @SerializedName("transactionId")
    public String transactionId;

    @SerializedName("networkType")
    public String networkType;

    @SerializedName("tphMerchantId")
    public String tphMerchantId;

    /**
     * Subclass with fixed Event Name "TransactionProcess"
     */
    public LogTransactionProcess(String logLevel, String userName, String message, String details) {
        // Event name is fixed; transactionId, networkType and tphMerchantId are not set here and
        // stay null until the caller assigns them.
        super(logLevel, userName, "TransactionProcess", message, details);
    }
}
