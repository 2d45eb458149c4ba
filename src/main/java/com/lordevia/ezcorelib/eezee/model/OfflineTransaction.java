/*
 * Plain holder for one offline transaction's reference, status, amount, card, scheme, comment,
 * currency and creation time. It has no SerializedName annotations, so Gson would map the Java
 * field names as they stand.
 */
package com.lordevia.ezcorelib.eezee.model;

import java.math.BigDecimal;
import java.util.Date;

public class OfflineTransaction {

    public String transactionReference;

    /**
     * A primitive int, so it is 0 until it is set.
     */
    public int statusCode;

    public String statusText;

    public BigDecimal amount;

    public String maskedCardName;

    public String scheme;

    public String comment;

    public Date created;

    public String currency;

    /**
     * Our reference for this transaction
     */
    public String tphTransactionId;

}
