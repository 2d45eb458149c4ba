// GENERATED-STANDIN
// Stand-in for io.mpos.shared.helper.Helper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.helper;

import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionType;

public class Helper {
    public static String createRandomUUID() {
        return null;
    }
    public static Object decodeBase64AsBytes(String p0) {
        return null;
    }
    public static boolean isInEnum(Object p0, TransactionProcessDetailsStateDetails[] p1) {
        return false;
    }
    public static boolean isInEnum(Object p0, TransactionState p1, TransactionState p2, TransactionState p3) {
        return false;
    }
    public static boolean isInEnum(PaymentDetailsScheme p0, PaymentDetailsScheme p1, PaymentDetailsScheme p2) {
        return false;
    }
    public static boolean isInEnum(TransactionType p0, TransactionType p1, TransactionType p2, TransactionType p3, TransactionType p4) {
        return false;
    }
}
