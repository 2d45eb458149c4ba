// GENERATED-STANDIN
// Stand-in for io.mpos.core.process.CyberSourceTokenTransactionProcess of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.process;

import io.mpos.accessories.Accessory;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.platform.PlatformToolkit;
import io.mpos.provider.Provider;
import io.mpos.provider.listener.AbortTransactionListener;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.provider.listener.TransactionLookupWithSessionIdentifierListener;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.provider.TransactionLocalRegistrationService;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.transactionprovider.BasicTransactionProcessWithRegistrationListener;
import io.mpos.transactionprovider.StartableTransactionProcess;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.parameters.TransactionParameters;

public class CyberSourceTokenTransactionProcess implements StartableTransactionProcess {
    private Accessory accessory;
    private TransactionProcessDetails details;
    private PlatformToolkit platformToolkit;
    private Transaction transaction;
    private TransactionProcessListener transactionProcessListener;
    public CyberSourceTokenTransactionProcess(Provider p0, ProcessTracker p1, TransactionLocalRegistrationService p2, TransactionParameters p3, AccountParameters p4, String p5, BasicTransactionProcessWithRegistrationListener p6) {
    }
    protected CyberSourceTokenTransactionProcess() {
    }
    public void addTransactionListener(TransactionListener p0) {
    }
    public void addTransactionLookupWithSessionIdentifierListener(TransactionLookupWithSessionIdentifierListener p0) {
    }
    public void addTransactionVoidingListener(AbortTransactionListener p0) {
    }
    public boolean canBeAborted() {
        return false;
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
    public String[] getCenteredLocalizationArray(LocalizationPromptParameters p0) {
        return null;
    }
    public TransactionProcessDetails getDetails() {
        return details;
    }
    public PlatformToolkit getPlatformToolkit() {
        return platformToolkit;
    }
    public Transaction getTransaction() {
        return transaction;
    }
    public void removeTransactionListener(TransactionListener p0) {
    }
    public void removeTransactionLookupWithSessionIdentifierListener(TransactionLookupWithSessionIdentifierListener p0) {
    }
    public void removeTransactionProcessListener() {
    }
    public void removeTransactionVoidingListener(AbortTransactionListener p0) {
    }
    public boolean requestAbort() {
        return false;
    }
    public void setTransactionProcessListener(TransactionProcessListener p0) {
        this.transactionProcessListener = p0;
    }
    public void start() {
    }
}
