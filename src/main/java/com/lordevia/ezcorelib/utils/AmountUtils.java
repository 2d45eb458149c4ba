/*
 * Formats money amounts as strings and parses strings back to numbers, falling back to defaults
 * instead of throwing. The BigDecimal formatters truncate to a given scale and print exactly that
 * many decimals. The Double formatters round and print either two decimals or up to two. The
 * parsers return zero, or the input text, on failure.
 */
package com.lordevia.ezcorelib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import timber.log.Timber;

public class AmountUtils {

    public static String formatBigDecimalAsString(BigDecimal src) {
        return formatBigDecimalAsString(src, 2);
    }

    public static String formatBigDecimalAsString(BigDecimal src, int numDecimalPlaces) {
        return formatBigDecimalAsString(src, numDecimalPlaces, null);
    }

    public static String formatBigDecimalAsDotString(BigDecimal src, int numDecimalPlaces) {
        return formatBigDecimalAsString(src, numDecimalPlaces, ".");
    }

    /**
     * Truncates toward zero, then prints exactly numDecimalPlaces digits with no grouping:
     * 1234.569 at 2 places gives "1234.56". The default locale's decimal separator is used unless
     * one is given, and null gives an empty string.
     */
    public static String formatBigDecimalAsString(BigDecimal src, int numDecimalPlaces, String decimalSeparator) {
        if (src == null) return "";

        BigDecimal srcAdjusted = src.setScale(numDecimalPlaces, BigDecimal.ROUND_DOWN);
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        if (decimalSeparator != null) {
            symbols.setDecimalSeparator(decimalSeparator.charAt(0));
        }

        DecimalFormat decimalFormat = new DecimalFormat("#0.##", symbols);
        decimalFormat.setMaximumFractionDigits(numDecimalPlaces);
        decimalFormat.setMinimumFractionDigits(numDecimalPlaces);
        decimalFormat.setGroupingUsed(false);
        return decimalFormat.format(srcAdjusted);
    }

    /**
     * Rounds to at most two decimals and drops trailing zeros: 5.0 gives "5" and 5.50 gives "5.5".
     * Null gives an empty string.
     */
    public static String formatDoubleAsStringDecimalOptional(Double src) {
        if (src == null) return "";
        return new DecimalFormat("#0.##").format(src);
    }

    public static String formatDoubleAsString(Double src) {
        if (src == null) return "0.00";
        return new DecimalFormat("#0.00").format(src);
    }

    /**
     * Unparseable text is logged and, like null, yields 0.
     */
    public static double formatStringAsDouble(String string) {
        double value = 0d;
        if (string != null) {
            try {
                value = Double.valueOf(string);
            } catch (NumberFormatException | NullPointerException e) {
                Timber.e(e);
            }
        }

        return value;
    }

    /**
     * Null or non-numeric text yields 0.00, so a bad input cannot be told apart from zero.
     */
    public static BigDecimal convertStringToBigDecimal(String string) {
        BigDecimal bigDecimal;

        try {
            bigDecimal = new BigDecimal(string);
        } catch (NumberFormatException | NullPointerException e) {
            bigDecimal = new BigDecimal("0.00");
            Timber.e(e);
        }

        return bigDecimal;
    }

    public static BigDecimal addStringToBigDecimal(BigDecimal bigDecimal, String string) {
        return bigDecimal.add(convertStringToBigDecimal(string));
    }

    /**
     * new BigDecimal(double) takes the exact binary value, so 2.675, which is stored slightly
     * below that, rounds to 2.67 rather than 2.68.
     */
    public static double round(final double value, final int scale) {
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double truncate(final double value, final int scale) {
        return new BigDecimal(value).setScale(scale, RoundingMode.DOWN).doubleValue();
    }

    /**
     * Any parse failure returns the original text unchanged. "3" becomes "3.00", written with the
     * locale's decimal separator.
     */
    public static String getFormattedRepresentation(String sourceStringValue) {
        if (sourceStringValue == null) return null;
        String deformatted = null;
        try {
            double sourceDoubleValue = Double.valueOf(sourceStringValue);
            deformatted = String.format(Locale.getDefault(), "%.2f", sourceDoubleValue);
        } catch (Exception e) {
            deformatted = sourceStringValue;
        }

        return deformatted;
    }

    public static String getFormattedRepresentationDecimalOptional (String sourceStringValue) {
        if (sourceStringValue == null) return null;
        String deformatted = null;
        try {
            double sourceDoubleValue = Double.valueOf(sourceStringValue);
            deformatted = AmountUtils.formatDoubleAsStringDecimalOptional(sourceDoubleValue);
        } catch (Exception e) {
            deformatted = sourceStringValue;
        }

        return deformatted;
    }
}
