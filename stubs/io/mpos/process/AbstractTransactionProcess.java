// Stand-in for io.mpos.process.AbstractTransactionProcess of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryBatteryState;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.components.barcode.BarcodeScanMode;
import io.mpos.accessories.displayupdate.DisplayUpdateSupport;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.accessories.events.AccessoryCardEvent;
import io.mpos.accessories.events.AccessoryKeyEvent;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.platform.PlatformToolkit;
import io.mpos.provider.listener.AbortTransactionListener;
import io.mpos.provider.listener.ProviderComponentListener;
import io.mpos.provider.listener.RefundTransactionListener;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.provider.listener.TransactionLookupWithSessionIdentifierListener;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactionprovider.StartableTransactionProcess;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

public class AbstractTransactionProcess implements StartableTransactionProcess {
    public DefaultTransaction DefaultTransaction;
    private Accessory accessory;
    private String code;
    private TransactionProcessDetails details;
    private PlatformToolkit platformToolkit;
    private Transaction transaction;
    private TransactionProcessListener transactionProcessListener;
    public void addProviderComponentListener(ProviderComponentListener listener) {
    }
    public void addTransactionListener(TransactionListener listener) {
    }
    public void addTransactionLookupWithSessionIdentifierListener(TransactionLookupWithSessionIdentifierListener listener) {
    }
    public void addTransactionRefundListener(RefundTransactionListener listener) {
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
    public String getCode() {
        return code;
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
    public Object mode(BarcodeScanMode scanMode) {
        return null;
    }
    public void removeProviderComponentListener(ProviderComponentListener listener) {
    }
    public void removeTransactionListener(TransactionListener listener) {
    }
    public void removeTransactionLookupWithSessionIdentifierListener(TransactionLookupWithSessionIdentifierListener listener) {
    }
    public void removeTransactionProcessListener() {
    }
    public void removeTransactionRefundListener(RefundTransactionListener listener) {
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
    protected boolean isSameTransaction(io.mpos.shared.transactions.DefaultTransaction own, io.mpos.transactions.Transaction other) {
        return own != null && other != null && own.getIdentifier() != null && own.getIdentifier().equals(other.getIdentifier());
    }
}
