// GENERATED-STANDIN
// Stand-in for io.mpos.process.BaseTransactionProcess of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process;

import io.mpos.accessories.Accessory;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.shared.provider.ProcessingOptions.Status;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionStatus;

public class BaseTransactionProcess {
    public static String ABORTED = null;
    public static String BALANCE_INQUIRY = null;
    public static String CASHOUT = null;
    public static String CHARGE = null;
    public static String FAILED = null;
    public static String SUCCESS = null;
    public Object logger;
    public BaseTransactionProcess(String p0) {
    }
    protected BaseTransactionProcess() {
    }
    public void cleanup() {
    }
    public void clearCurrentStep() {
    }
    public void continueCreditDebitSelectionWithCredit() {
    }
    public void continueCreditDebitSelectionWithDebit() {
    }
    public void continueDccSelectionWithConvertedAmount() {
    }
    public void continueDccSelectionWithOriginalAmount() {
    }
    public void continueWithCustomerIdentityVerified(boolean p0) {
    }
    public void continueWithCustomerSignature(byte[] p0, boolean p1) {
    }
    public void continueWithCustomerSignatureOnReceipt() {
    }
    public void continueWithSelectedApplication(ApplicationInformation p0) {
    }
    public Accessory getAccessory() {
        return null;
    }
    public String getCode() {
        return null;
    }
    public Currency getCurrency() {
        return null;
    }
    public Object getCurrentBalance() {
        return null;
    }
    public TransactionProcessDetails getDetails() {
        return null;
    }
    public Object getError() {
        return null;
    }
    public Object getPreviousBalance() {
        return null;
    }
    public String getSimpleName() {
        return null;
    }
    public TransactionStatus getStatus() {
        return null;
    }
    public Transaction getTransaction() {
        return null;
    }
    public void onRegistered2() {
    }
    public void removeTransactionProcessListener() {
    }
    public void setTransactionProcessListener(TransactionProcessListener p0) {
    }
    public void start() {
    }
    public void startStep(Object p0) {
    }
}
