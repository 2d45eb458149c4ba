/*
 * Holds the result of a card check: a validity code, balance and deductible figures, an error flag
 * with its message, and a category code. getValidityString turns the numeric validity code into a
 * display label by comparing it with the codes of the Constant.CardValidity entries. The remaining
 * methods only read or write single fields.
 */
package com.belvito.christianiataxidriver.models;

import com.belvito.christianiataxidriver.util.Constant;

public class TtCardValidDetails {
    int CardValidity;
    /**
     * Public and without accessors, unlike the other fields, so it is read and written directly.
     */
    public String cardNumber;
    int BalanceType;
    double RemainingBalance;
    double DeductibleAmount;
    String SpecialDeductibleNote;
    double MaximumDeductible;
    double MinimumDeductible;
    boolean IsError;
    String ErrorMessage;
    int CardCategory;

    /**
     * Checks Valid, Blocked, InValid and Expired in that order and returns the label of the first
     * entry whose getCode() equals CardValidity, so if two entries shared a code the earlier one
     * would win. Any other code falls through to "Card Status". That includes a field never set,
     * which stays 0 unless some entry uses 0.
     */
    public String  getValidityString(){
        if (CardValidity == Constant.CardValidity.Valid.getCode()){
            return "Valid";
        } else if (CardValidity == Constant.CardValidity.Blocked.getCode()){
            return "Blocked";
        } else if (CardValidity == Constant.CardValidity.InValid.getCode()){
            return "InValid";
        } else if (CardValidity == Constant.CardValidity.Expired.getCode()){
            return "Expired";
        }
        return "Card Status";
    }



    public double getRemainingBalance() {
        return RemainingBalance;
    }

    public void setRemainingBalance(double remainingBalance) {
        RemainingBalance = remainingBalance;
    }

    /**
     * Declared here, between accessors, but it is an ordinary field like those at the top and is
     * read through getDeductibleType.
     */
    int DeductibleType;

    public double getDeductibleAmount() {
        return DeductibleAmount;
    }

    public void setDeductibleAmount(double deductibleAmount) {
        DeductibleAmount = deductibleAmount;
    }

    public String getSpecialDeductibleNote() {
        return SpecialDeductibleNote;
    }

    public void setSpecialDeductibleNote(String specialDeductibleNote) {
        SpecialDeductibleNote = specialDeductibleNote;
    }

    public double getMaximumDeductible() {
        return MaximumDeductible;
    }

    public void setMaximumDeductible(double maximumDeductible) {
        MaximumDeductible = maximumDeductible;
    }

    public double getMinimumDeductible() {
        return MinimumDeductible;
    }

    public void setMinimumDeductible(double minimumDeductible) {
        MinimumDeductible = minimumDeductible;
    }

    public boolean isError() {
        return IsError;
    }

    public void setError(boolean error) {
        IsError = error;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }



    public int getCardValidity() {
        return CardValidity;
    }

    public void setCardValidity(int cardValidity) {
        CardValidity = cardValidity;
    }

    public int getBalanceType() {
        return BalanceType;
    }

    public void setBalanceType(int balanceType) {
        BalanceType = balanceType;
    }


    public int getDeductibleType() {
        return DeductibleType;
    }

    public void setDeductibleType(int deductibleType) {
        DeductibleType = deductibleType;
    }

    public int getCardCategory() {
        return CardCategory;
    }

    public void setCardCategory(int cardCategory) {
        CardCategory = cardCategory;
    }

}
