/*
 * Serializable Gson model of a stored payment card, with its masked number, expiry and provider
 * data, plus a check for whether it has expired.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Card implements Serializable {
    @SerializedName("PublicId")
    public String publicId;
    @SerializedName("SecurityCode")
    public String securityCode;
    @SerializedName("PrimaryCard")
    public boolean primaryCard;
    @SerializedName("AliasName")
    public String aliasName;
    @SerializedName("ExpiryMonth")
    public int expiryMonth;
    @SerializedName("ExpiryYear")
    public int expiryYear;
    @SerializedName("CardType")
    public String cardType;
    @SerializedName("MaskedCardNumber")
    public String maskedCardNumber;
    @SerializedName("CardData")
    public ArrayList<CardData> cardDataList;

    /**
     * Builds the first day of the expiry month (Calendar months start at zero, hence the minus
     * one) and compares it with now minus one month. For expiryMonth 3, a check on 20 March gives
     * a limit of 20 February, which is before 1 March, so the card is not expired; on 15 April the
     * limit is 15 March, so it is expired.
     */
    public boolean isExpired() {
        Calendar expireDateToCheck = new GregorianCalendar(expiryYear, expiryMonth-1, 1);
        Calendar limitDate = Calendar.getInstance();
        limitDate.add(Calendar.MONTH, -1); //One month grace period
        return (expireDateToCheck.compareTo(limitDate) < 0);
    }
}
