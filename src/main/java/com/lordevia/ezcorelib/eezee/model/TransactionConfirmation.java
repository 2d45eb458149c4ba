/*
 * Gson body holding a card id, a transaction id and the integer PaymentType and
 * TransactionConfirmAnswer codes; both int fields send 0 when left unset.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class TransactionConfirmation {
    @SerializedName("CardId")
    public String CardId;

    @SerializedName("PaymentType")
    public int PaymentType;

    @SerializedName("TransactionConfirmAnswer")
    public int TransactionConfirmAnswer;

    @SerializedName("TransactionId")
    public String TransactionId;
}
