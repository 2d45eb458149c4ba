// Stand-in for io.mpos.process.BaseTransactionProcess of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryBatteryState;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.displayupdate.DisplayUpdateSupport;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.accessories.events.AccessoryCardEvent;
import io.mpos.accessories.events.AccessoryKeyEvent;
import io.mpos.errors.MposError;
import io.mpos.logging.DebugLog;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.platform.PlatformToolkit;
import io.mpos.provider.listener.AbortTransactionListener;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.provider.listener.TransactionLookupWithSessionIdentifierListener;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.provider.ProcessingOptions.Status;
import io.mpos.transactionprovider.StartableTransactionProcess;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.actionsupport.TransactionActionSupport;
import java.math.BigDecimal;

public class BaseTransactionProcess implements StartableTransactionProcess {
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
    private BigDecimal currentBalance;
    private TransactionProcessDetails details;
    private MposError error;
    private PlatformToolkit platformToolkit;
    private BigDecimal previousBalance;
    private String simpleName;
    private TransactionStatus status;
    private Transaction transaction;
    private TransactionProcessListener transactionProcessListener;
    public BaseTransactionProcess(String name) {
    }
    protected BaseTransactionProcess() {
    }
    public void addTransactionListener(TransactionListener listener) {
    }
    public void addTransactionLookupWithSessionIdentifierListener(TransactionLookupWithSessionIdentifierListener listener) {
    }
    public void addTransactionVoidingListener(AbortTransactionListener listener) {
    }
    public boolean canBeAborted() {
        return false;
    }
    protected void cleanup() {
    }
    protected void clearCurrentStep() {
    }
    public void continueCreditDebitSelectionWithCredit() {
    }
    public void continueCreditDebitSelectionWithDebit() {
    }
    public void continueDccSelectionWithConvertedAmount() {
    }
    public void continueDccSelectionWithOriginalAmount() {
    }
    public void continueWithCustomerIdentityVerified(boolean identityVerified) {
    }
    public void continueWithCustomerSignature(byte[] signatureData, boolean signatureVerified) {
    }
    public void continueWithCustomerSignatureOnReceipt() {
    }
    public void continueWithSelectedApplication(ApplicationInformation applicationInformation) {
    }
    public Accessory getAccessory() {
        return accessory;
    }
    public String[] getCenteredLocalizationArray(LocalizationPromptParameters promptParameters) {
        return null;
    }
    public String getCode() {
        return code;
    }
    public Currency getCurrency() {
        return currency;
    }
    public BigDecimal getCurrentBalance() {
        return currentBalance;
    }
    public TransactionProcessDetails getDetails() {
        return details;
    }
    public MposError getError() {
        return error;
    }
    public PlatformToolkit getPlatformToolkit() {
        return platformToolkit;
    }
    public BigDecimal getPreviousBalance() {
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
    public void removeTransactionListener(TransactionListener listener) {
    }
    public void removeTransactionLookupWithSessionIdentifierListener(TransactionLookupWithSessionIdentifierListener listener) {
    }
    public void removeTransactionProcessListener() {
    }
    public void removeTransactionVoidingListener(AbortTransactionListener listener) {
    }
    public boolean requestAbort() {
        return false;
    }
    public void setTransactionProcessListener(TransactionProcessListener transactionProcessListener) {
        this.transactionProcessListener = transactionProcessListener;
    }
    public void start() {
    }
    public void startStep(Object step) {
    }
}
