/*
 * Stores the details of one card transaction as strings, from terminal and merchant ids to
 * amounts, VAT figures and card data. Every field is public, and each getter and setter reads or
 * writes that same field, so direct access and the accessors share one state.
 */
package com.belvito.christianiataxidriver.models;

public class CCTransaction {

    /**
     * All values, including numbers and the timestamp, are kept as text; no parsing, rounding or
     * format check is done here.
     */
    public String TerminalId;
    public String CardNumber;
    public String CardTrack2;
    public String TransactionIdACQ;
    public String TransactionIdTPH;
    /**
     * MaskedAccountNumber is stored separately from CardNumber and CardTrack2; this class does not
     * derive one from another or mask anything.
     */
    public String MaskedAccountNumber;
    public String Timestamp;
    public String Currency;
    public String Amount;
    public String Type;
    public String CardType;
    public String Comments;
    public String VerificationMethod;
    public String MerchantId;
    public String SalesLocation;
    public String EntryMode;
    public String Aid;
    public String SurchargeAmount;
    public String BaseAmount;
    public String ExtraAmount;
    public String VatRate;
    public String VatAmount;


    public String getTransactionIdACQ() {
        return TransactionIdACQ;
    }

    public void setTransactionIdACQ(String transactionIdACQ) {
        TransactionIdACQ = transactionIdACQ;
    }

    public String getTransactionIdTPH() {
        return TransactionIdTPH;
    }

    public void setTransactionIdTPH(String transactionIdTPH) {
        TransactionIdTPH = transactionIdTPH;
    }

    public String getMaskedAccountNumber() {
        return MaskedAccountNumber;
    }

    public void setMaskedAccountNumber(String maskedAccountNumber) {
        MaskedAccountNumber = maskedAccountNumber;
    }

    /**
     * Timestamp is plain text, and no format is enforced.
     */
    public String getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(String timestamp) {
        Timestamp = timestamp;
    }

    /**
     * Currency is text as given; it is not checked against any list of codes.
     */
    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    /**
     * Returned as stored, so a caller that needs arithmetic must parse it and handle null or
     * non-numeric text.
     */
    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public String getVerificationMethod() {
        return VerificationMethod;
    }

    public void setVerificationMethod(String verificationMethod) {
        VerificationMethod = verificationMethod;
    }

    public String getEntryMode() {
        return EntryMode;
    }

    public void setEntryMode(String entryMode) {
        EntryMode = entryMode;
    }

    public String getMerchantId() {
        return MerchantId;
    }

    public void setMerchantId(String merchantId) {
        MerchantId = merchantId;
    }

    public String getSalesLocation() {
        return SalesLocation;
    }

    public void setSalesLocation(String salesLocation) {
        SalesLocation = salesLocation;
    }

    public String getTerminalId() {
        return TerminalId;
    }

    public void setTerminalId(String terminalId) {
        TerminalId = terminalId;
    }

    public String getAid() {
        return Aid;
    }

    public void setAid(String aid) {
        Aid = aid;
    }

    public String getSurchargeAmount() {
        return SurchargeAmount;
    }

    public void setSurchargeAmount(String surchargeAmount) {
        SurchargeAmount = surchargeAmount;
    }

    /**
     * BaseAmount, ExtraAmount, SurchargeAmount and Amount are independent strings; nothing here
     * checks that the parts add up to Amount.
     */
    public String getBaseAmount() {
        return BaseAmount;
    }

    public void setBaseAmount(String baseAmount) {
        BaseAmount = baseAmount;
    }

    public String getExtraAmount() {
        return ExtraAmount;
    }

    public void setExtraAmount(String extraAmount) {
        ExtraAmount = extraAmount;
    }

    /**
     * VatRate and VatAmount are likewise independent; the amount is not computed from the rate.
     */
    public String getVatRate() {
        return VatRate;
    }

    public void setVatRate(String vatRate) {
        VatRate = vatRate;
    }

    public String getVatAmount() {
        return VatAmount;
    }

    public void setVatAmount(String vatAmount) {
        VatAmount = vatAmount;
    }

    /**
     * Returns the card number exactly as set, with no masking applied.
     */
    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public String getCardTrack2() {
        return CardTrack2;
    }

    public void setCardTrack2(String cardTrack2) {
        CardTrack2 = cardTrack2;
    }
}
