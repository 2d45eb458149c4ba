/*
 * Decides whether a signature line belongs on a receipt. It does only for an APPROVED or ACCEPTED
 * transaction whose payment details require a signature and whose signature type is ON_RECEIPT.
 */
package io.mpos.receipts;

import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsSignatureWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionStatus;

public class ReceiptSignaturePolicy {
    public static boolean isSignedOnReceipt(DefaultTransaction transaction) {
        DefaultPaymentDetails details = (DefaultPaymentDetails) transaction.getPaymentDetails();
        boolean transactionApproved = transaction.getStatus() == TransactionStatus.APPROVED ||
                transaction.getStatus() == TransactionStatus.ACCEPTED;
        boolean detailsRequiresSignature = details.requiresSignature();
        // Both simple checks run before the wrapper is built, so a declined transaction returns
        // false even when a signature is required.
        if (!transactionApproved || !detailsRequiresSignature) {
            return false;
        }

        PaymentDetailsSignatureWrapper wrapper = new PaymentDetailsSignatureWrapper((DefaultPaymentDetails) transaction.getPaymentDetails());
        if (PaymentDetailsSignatureWrapper.SignatureType.ON_RECEIPT.equals(wrapper.getType())) {
            return true;
        }
        return false;
    }
}
