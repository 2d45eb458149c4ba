// Stand-in for io.mpos.shared.provider.CardHelper of the card-payment SDK core (not in the sources): card number helpers (masking,
// the account number inside track 2, the scheme by the number's leading digits).
package io.mpos.shared.provider;

import io.mpos.paymentdetails.PaymentDetailsScheme;

public class CardHelper {
    /** Keeps the first six and last four digits, masks the rest with '*'. */
    public static String maskAccountNumber(String p0) {
        if (p0 == null || p0.length() <= 10) {
            return p0;
        }
        StringBuilder masked = new StringBuilder(p0.substring(0, 6));
        for (int i = 6; i < p0.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(p0.substring(p0.length() - 4)).toString();
    }
    /** Masks the account number of a track 2 and drops the discretionary data behind the separator. */
    public static String maskTrack2Data(String p0) {
        String account = parseAccountNumberFromTrack2(p0);
        if (account == null) {
            return null;
        }
        return maskAccountNumber(account) + p0.substring(account.length(), Math.min(p0.length(), account.length() + 5));
    }
    public static String nameForAID(byte[] p0, String p1, String p2) {
        PaymentDetailsScheme scheme = schemeForAccountNumber(p1 != null ? p1 : parseAccountNumberFromTrack2(p2), false);
        return scheme == PaymentDetailsScheme.UNKNOWN ? null : scheme.name();
    }
    /** The digits before the field separator ('=' or 'D') of a track 2. */
    public static String parseAccountNumberFromTrack2(String p0) {
        if (p0 == null) {
            return null;
        }
        int end = 0;
        while (end < p0.length() && Character.isDigit(p0.charAt(end)) || end < p0.length() && p0.charAt(end) == '*') {
            end++;
        }
        return end == 0 ? null : p0.substring(0, end);
    }
    public static PaymentDetailsScheme schemeForAccountNumber(String p0, boolean p1) {
        if (p0 == null || p0.isEmpty()) {
            return PaymentDetailsScheme.UNKNOWN;
        }
        if (p0.startsWith("4")) {
            return PaymentDetailsScheme.VISA;
        }
        if (p0.length() >= 2) {
            int two = Integer.parseInt(p0.substring(0, 2));
            if (two >= 51 && two <= 55 || two >= 22 && two <= 27) {
                return PaymentDetailsScheme.MASTERCARD;
            }
            if (two == 62) {
                return PaymentDetailsScheme.UNION_PAY;
            }
        }
        return PaymentDetailsScheme.UNKNOWN;
    }
}
