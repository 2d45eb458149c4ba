// GENERATED-STANDIN
// Stand-in for io.mpos.shared.provider.CardHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider;

import io.mpos.paymentdetails.PaymentDetailsScheme;

public class CardHelper {
    public static String maskAccountNumber(Object p0) {
        return null;
    }
    public static Object maskTrack2Data(String p0) {
        return null;
    }
    public static Object nameForAID(byte[] p0, String p1, boolean p2) {
        return null;
    }
    public static Object parseAccountNumberFromTrack2(boolean p0) {
        return null;
    }
    public static PaymentDetailsScheme schemeForAccountNumber(String p0, boolean p1) {
        return null;
    }
}
