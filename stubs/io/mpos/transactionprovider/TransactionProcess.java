// Stand-in for io.mpos.transactionprovider.TransactionProcess of the card-payment SDK core (not in the sources): a running
// transaction process as the integrator sees it: its state, and the answers it waits for.
package io.mpos.transactionprovider;

import io.mpos.accessories.Accessory;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.transactions.Transaction;

public interface TransactionProcess {
    boolean canBeAborted();
    boolean requestAbort();
    Accessory getAccessory();
    TransactionProcessDetails getDetails();
    Transaction getTransaction();
    void continueCreditDebitSelectionWithCredit();
    void continueCreditDebitSelectionWithDebit();
    void continueDccSelectionWithConvertedAmount();
    void continueDccSelectionWithOriginalAmount();
    void continueWithCustomerIdentityVerified(boolean verified);
    void continueWithCustomerSignature(byte[] signature, boolean verified);
    void continueWithCustomerSignatureOnReceipt();
    void continueWithSelectedApplication(ApplicationInformation application);
}
