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
    public void addProviderComponentListener(ProviderComponentListener p0) {
    }
    public void addTransactionListener(TransactionListener p0) {
    }
    public void addTransactionLookupWithSessionIdentifierListener(TransactionLookupWithSessionIdentifierListener p0) {
    }
    public void addTransactionRefundListener(RefundTransactionListener p0) {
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
    public Object mode(BarcodeScanMode p0) {
        return null;
    }
    public void removeProviderComponentListener(ProviderComponentListener p0) {
    }
    public void removeTransactionListener(TransactionListener p0) {
    }
    public void removeTransactionLookupWithSessionIdentifierListener(TransactionLookupWithSessionIdentifierListener p0) {
    }
    public void removeTransactionProcessListener() {
    }
    public void removeTransactionRefundListener(RefundTransactionListener p0) {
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
    protected boolean isSameTransaction(io.mpos.shared.transactions.DefaultTransaction own, io.mpos.transactions.Transaction other) {
        return own != null && other != null && own.getIdentifier() != null && own.getIdentifier().equals(other.getIdentifier());
    }
}
