/*
 * Money arithmetic on doubles and BigDecimals, with results rounded half-up or truncated to two
 * decimals.
 */
package com.lordevia.ezcorelib.utils;

import java.math.BigDecimal;

import timber.log.Timber;

public class CalculationsUtils {

    public static BigDecimal getZeroBigDecimal() {
        return setProperScale(new BigDecimal("0.00"));
    }

    /**
     * A positive fixed amount overrides the percentage; otherwise the result is rate times
     * percentage, so 40 with 0.025 gives 1.0.
     */
    public static double calculateMarkup(double rate, double percentage, double fixed) {
        double amount = 0;
        if (fixed > 0) {
            amount = fixed;
        } else {
            amount = rate * percentage;
        }

        return AmountUtils.round(amount, 2);
    }

    public static double calculateTotal(double amount, double surcharge) {

        double total = amount + surcharge;
        return AmountUtils.round(total, 2);
    }

    /**
     * Extracts VAT from a gross amount: for 10 at a rate of 20, the net 100*10/120 = 8.333 rounds
     * to 8.33, leaving 1.67 of VAT.
     */
    public static double calculateVat(double amount, double vatRate) {
        double grossAmount = amount;

        double rounded = AmountUtils.round(100 * grossAmount / (100 + vatRate), 2);
        double vatAmount = AmountUtils.round(grossAmount - rounded, 2);
        return vatAmount;
    }

    /**
     * Null, or "null" in any letter case, gives 0.00. Numbers are truncated to two decimals, so
     * "1.999" gives 1.99.
     */
    public static BigDecimal getBigDecimal(String number) {
        if (number == null || "NULL".equals(number.toUpperCase())) {
            return getZeroBigDecimal();
        }

        try {
            BigDecimal bigDecimal = new BigDecimal(number);
            return setProperScale(bigDecimal);
        } catch (NumberFormatException e) {
            Timber.d("INput: %s", number);
            Timber.e(e);
            return getZeroBigDecimal();
        }
    }

    public static BigDecimal setProperScale(BigDecimal bigDecimal) {
        return bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
    }
}
