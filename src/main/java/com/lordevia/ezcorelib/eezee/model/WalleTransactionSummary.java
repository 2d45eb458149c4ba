/*
 * Gson model of one wallet transaction; the amount parses as an exact BigDecimal, while the
 * timestamp stays the raw JSON string.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class WalleTransactionSummary {
    @SerializedName("Amount")
    public BigDecimal amount;

    @SerializedName("CurrencySymbol")
    public String currencySymbol;

    @SerializedName("Timestamp")
    public String timestamp;

    @SerializedName("TransactionId")
    public String transactionId;
}
