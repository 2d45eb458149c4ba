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
    /**
     * This stub's constructor keeps none of its arguments, including the registration service,
     * account parameters and customer identifier, so the getters return null and no listener is
     * ever called.
     */
    public CyberSourceTokenTransactionProcess(Provider provider, ProcessTracker processTracker, TransactionLocalRegistrationService registrationService, TransactionParameters parameters, AccountParameters accountParameters, String customerIdentifier, BasicTransactionProcessWithRegistrationListener listener) {
    }
    protected CyberSourceTokenTransactionProcess() {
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
    public TransactionProcessDetails getDetails() {
        return details;
    }
    public PlatformToolkit getPlatformToolkit() {
        return platformToolkit;
    }
    public Transaction getTransaction() {
        return transaction;
    }
    public void removeTransactionListener(TransactionListener listener) {
    }
    public void removeTransactionLookupWithSessionIdentifierListener(TransactionLookupWithSessionIdentifierListener listener) {
    }
    public void removeTransactionProcessListener() {
    }
    public void removeTransactionVoidingListener(AbortTransactionListener listener) {
    }
    /**
     * In this stub requestAbort and canBeAborted always return false, and start, the continue
     * methods and the listener add and remove methods do nothing, so no token transaction is ever
     * run.
     */
    public boolean requestAbort() {
        return false;
    }
    public void setTransactionProcessListener(TransactionProcessListener transactionProcessListener) {
        this.transactionProcessListener = transactionProcessListener;
    }
    public void start() {
    }
}
