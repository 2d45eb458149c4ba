// GENERATED-STANDIN
// Stand-in for io.mpos.process.BaseTransactionProcess of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process;

import io.mpos.accessories.Accessory;
import io.mpos.logging.DebugLog;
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
    public DebugLog logger;
    private Accessory accessory;
    private String code;
    private Currency currency;
    private Object currentBalance;
    private TransactionProcessDetails details;
    private Object error;
    private Object previousBalance;
    private String simpleName;
    private TransactionStatus status;
    private Transaction transaction;
    private TransactionProcessListener transactionProcessListener;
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
        return accessory;
    }
    public String getCode() {
        return code;
    }
    public Currency getCurrency() {
        return currency;
    }
    public Object getCurrentBalance() {
        return currentBalance;
    }
    public TransactionProcessDetails getDetails() {
        return details;
    }
    public Object getError() {
        return error;
    }
    public Object getPreviousBalance() {
        return previousBalance;
    }
    public String getSimpleName() {
        return simpleName;
    }
    public TransactionStatus getStatus() {
        return status;
    }
    public Transaction getTransaction() {
        return transaction;
    }
    public void onRegistered2() {
    }
    public void removeTransactionProcessListener() {
    }
    public void setTransactionProcessListener(TransactionProcessListener p0) {
        this.transactionProcessListener = p0;
    }
    public void start() {
    }
    public void startStep(Object p0) {
    }
}
