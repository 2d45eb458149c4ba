// GENERATED-STANDIN
// Stand-in for io.mpos.shared.provider.AbstractProvider of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider;

import io.mpos.a.m.workflow.AccessoryProcessor;
import io.mpos.accessories.Accessory;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.internal.storage.StorageManager;
import io.mpos.paymentdetails.PaymentDetailsFactory;
import io.mpos.platform.PlatformToolkit;
import io.mpos.provider.ProviderMode;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.accessories.AbstractAccessory;
import io.mpos.shared.cache.WhitelistCache;
import io.mpos.shared.events.providercomponent.TransactionStateChangedBusEvent;
import io.mpos.shared.provider.configuration.OfflineConfiguration;
import io.mpos.shared.provider.configuration.OnlineConfiguration;
import io.mpos.transactionprovider.FilterParameters;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.actionresponse.TransactionActionResponse;
import io.mpos.transactions.actionresponse.TransactionActionResponseFactory;
import io.mpos.transactions.actionsupport.TransactionActionSupportFactory;
import io.mpos.transactions.parameters.TransactionParameters;
import java.util.Locale;

public class AbstractProvider {
    public static String OFFLINE = null;
    public static String ONLINE = null;
    public Object mAccessories;
    public AccessoryProcessor mAccessoryProcessor;
    public Object mInternalEventQueue;
    public Object mOfflineAccessoryProcessor;
    public OfflineConfiguration mOfflineConfiguration;
    public Object mOfflineTransactionProcessor;
    public Object mOfflineTransactionQueryProcessor;
    public OnlineConfiguration mOnlineConfiguration;
    public PlatformToolkit mPlatformToolkit;
    public ProviderMode mProviderMode;
    public Object mReceiptFactory;
    public Object mServiceConfig;
    public StorageManager mStorageManager;
    public Object mSupportedActions;
    public Object mTransactionProcessor;
    public Object mTransactionQueryProcessor;
    public WhitelistCache mWhitelistCache;
    public Object sLocale;
    public AbstractProvider(PlatformToolkit p0) {
    }
    protected AbstractProvider() {
    }
    public void abortTransaction(Transaction p0) {
    }
    public void abortTransaction(Transaction p0, AbortReason p1) {
    }
    public void cancelConnectToAccessory(Accessory p0) {
    }
    public void captureTransaction(TransactionParameters p0) {
    }
    public void checkUpdateRequirementForAccessory(Accessory p0) {
    }
    public Accessory connectToAccessory(AccessoryParameters p0) {
        return null;
    }
    public void continueTransaction(Transaction p0, TransactionAction p1, TransactionActionResponse p2) {
    }
    public void disconnectFromAccessory(Accessory p0) {
    }
    public void displayIdleScreenAfterTimeout() {
    }
    public void executeTransaction(Transaction p0, AccountParameters p1) {
    }
    public Object getAccessories() {
        return null;
    }
    public Locale getLocale() {
        return null;
    }
    public PaymentDetailsFactory getPaymentDetailsFactory() {
        return null;
    }
    public PlatformToolkit getPlatformToolkit() {
        return null;
    }
    public ProviderOptions getProviderOptions() {
        return null;
    }
    public TransactionActionResponseFactory getTransactionActionResponseFactory() {
        return null;
    }
    public TransactionActionSupportFactory getTransactionActionSupportFactory() {
        return null;
    }
    public void hardReset() {
    }
    public void internalReactToAccessoryDisconnect(AbstractAccessory p0) {
    }
    public void lookupTransactionWithSessionIdentifier(String p0) {
    }
    public void lookupTransactionWithTransactionIdentifier(String p0) {
    }
    public Object post(TransactionStateChangedBusEvent p0) {
        return null;
    }
    public void provisionAccessory(Accessory p0) {
    }
    public void queryTransactions(FilterParameters p0, boolean p1, int p2, int p3) {
    }
    public void refundTransaction(TransactionParameters p0) {
    }
    public void refundTransactionWithoutCard(TransactionParameters p0) {
    }
    public void registerTransaction(TransactionParameters p0) {
    }
    public void sendCustomerReceiptForTransaction(String p0, String p1) {
    }
    public void setProviderOptions(ProviderOptions p0) {
    }
    public void startTransaction(Transaction p0, Accessory p1) {
    }
    public void tipAdjustTransaction(TransactionParameters p0) {
    }
    public void updateAccessory(Accessory p0) {
    }
    public void updateAccessoryState(Accessory p0) {
    }
}
