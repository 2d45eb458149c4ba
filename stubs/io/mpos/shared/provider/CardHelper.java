// Stand-in for io.mpos.shared.provider.CardHelper of the card-payment SDK core (not in the sources): card number helpers (masking,
// the account number inside track 2, the scheme by the number's leading digits).
package io.mpos.shared.provider;

import io.mpos.paymentdetails.PaymentDetailsScheme;

public class CardHelper {
    /** Keeps the first six and last four digits, masks the rest with '*'. */
    public static String maskAccountNumber(String accountNumber) {
        if (accountNumber == null || accountNumber.length() <= 10) {
            return accountNumber;
        }
        StringBuilder masked = new StringBuilder(accountNumber.substring(0, 6));
        for (int i = 6; i < accountNumber.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(accountNumber.substring(accountNumber.length() - 4)).toString();
    }
    /** Masks the account number of a track 2 and drops the discretionary data behind the separator. */
    public static String maskTrack2Data(String track2) {
        String account = parseAccountNumberFromTrack2(track2);
        if (account == null) {
            return null;
        }
        return maskAccountNumber(account) + track2.substring(account.length(), Math.min(track2.length(), account.length() + 5));
    }
    public static String nameForAID(byte[] aid, String accountNumber, String track2) {
        PaymentDetailsScheme scheme = schemeForAccountNumber(accountNumber != null ? accountNumber : parseAccountNumberFromTrack2(track2), false);
        return scheme == PaymentDetailsScheme.UNKNOWN ? null : scheme.name();
    }
    /** The digits before the field separator ('=' or 'D') of a track 2. */
    public static String parseAccountNumberFromTrack2(String track2) {
        if (track2 == null) {
            return null;
        }
        int end = 0;
        while (end < track2.length() && Character.isDigit(track2.charAt(end)) || end < track2.length() && track2.charAt(end) == '*') {
            end++;
        }
        return end == 0 ? null : track2.substring(0, end);
    }
    public static PaymentDetailsScheme schemeForAccountNumber(String accountNumber, boolean coBranding) {
        if (accountNumber == null || accountNumber.isEmpty()) {
            return PaymentDetailsScheme.UNKNOWN;
        }
        if (accountNumber.startsWith("4")) {
            return PaymentDetailsScheme.VISA;
        }
        if (accountNumber.length() >= 2) {
            int two = Integer.parseInt(accountNumber.substring(0, 2));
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
