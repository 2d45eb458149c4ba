// Stand-in for io.mpos.shared.provider.AbstractProvider of the card-payment SDK core (not in the sources): the members its callers use; its add/remove*Listener
// methods register listeners with the provider's event queue.
package io.mpos.shared.provider;

import io.mpos.a.m.workflow.AccessoryProcessor;
import io.mpos.accessories.Accessory;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.internal.processing.MposOperations;
import io.mpos.internal.storage.StorageManager;
import io.mpos.paymentdetails.PaymentDetailsFactory;
import io.mpos.platform.LocalizationToolbox;
import io.mpos.platform.PlatformToolkit;
import io.mpos.provider.Provider;
import io.mpos.provider.ProviderMode;
import io.mpos.provider.ProviderOptions;
import io.mpos.provider.listener.AbortTransactionListener;
import io.mpos.provider.listener.AccessoryConnectionStateListener;
import io.mpos.provider.listener.AccessoryProvisionListener;
import io.mpos.provider.listener.AccessoryUpdateListener;
import io.mpos.provider.listener.DefaultProviderComponentListener;
import io.mpos.provider.listener.RefundTransactionListener;
import io.mpos.provider.listener.TipAdjustTransactionListener;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.provider.listener.TransactionLookupWithTransactionIdentifierListener;
import io.mpos.shared.accessories.AbstractAccessory;
import io.mpos.shared.cache.WhitelistCache;
import io.mpos.shared.events.providercomponent.TransactionStateChangedBusEvent;
import io.mpos.shared.provider.configuration.OfflineConfiguration;
import io.mpos.shared.provider.configuration.OnlineConfiguration;
import io.mpos.transactionprovider.FilterParameters;
import io.mpos.provider.listener.QueryTransactionsListener;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.actionresponse.TransactionActionResponse;
import io.mpos.transactions.actionresponse.TransactionActionResponseFactory;
import io.mpos.transactions.actionsupport.TransactionActionSupportFactory;
import io.mpos.transactions.parameters.TransactionParameters;
import java.util.List;
import java.util.Locale;

public class AbstractProvider implements Provider {
    public static String OFFLINE = null;
    public static String ONLINE = null;
    public Accessories mAccessories;
    public io.mpos.internal.processing.BaseAccessoryProvider mAccessoryProcessor;
    public InternalEventQueue mInternalEventQueue = new InternalEventQueue();
    public io.mpos.internal.processing.BaseAccessoryProvider mOfflineAccessoryProcessor;
    public OfflineConfiguration mOfflineConfiguration;
    public MposOperations mOfflineTransactionProcessor;
    public io.mpos.internal.processing.BaseTransactionProvider mOfflineTransactionQueryProcessor;
    public OnlineConfiguration mOnlineConfiguration;
    public PlatformToolkit mPlatformToolkit;
    public ProviderMode mProviderMode;
    public io.mpos.receipts.ReceiptBuilder mReceiptFactory;
    public io.mpos.internal.processing.EndpointProvider mServiceConfig = new io.mpos.internal.processing.EndpointProvider();
    public StorageManager mStorageManager;
    public java.util.EnumSet<TransactionAction> mSupportedActions;
    public MposOperations mTransactionProcessor;
    public io.mpos.internal.processing.BaseTransactionProvider mTransactionQueryProcessor;
    public WhitelistCache mWhitelistCache = new WhitelistCache();
    public static Locale sLocale = Locale.getDefault();
    private final List<Accessory> accessories = new java.util.concurrent.CopyOnWriteArrayList<>();
    private LocalizationToolbox localizationToolbox;
    private PaymentDetailsFactory paymentDetailsFactory;
    private PlatformToolkit platformToolkit;
    private ProviderMode providerMode;
    private ProviderOptions providerOptions;
    private TransactionActionResponseFactory transactionActionResponseFactory;
    private TransactionActionSupportFactory transactionActionSupportFactory;
    public AbstractProvider(PlatformToolkit p0) {
        this.platformToolkit = p0;
        this.mPlatformToolkit = p0;
    }
    protected AbstractProvider() {
    }
    public void abortTransaction(Transaction p0) {
    }
    public void abortTransaction(Transaction p0, AbortReason p1) {
    }
    public void abortTransaction(String p0, AbortReason p1) {
    }
    protected void addAccessory(Accessory accessory) {
        if (!accessories.contains(accessory)) {
            accessories.add(accessory);
        }
    }
    protected void removeAccessory(Accessory accessory) {
        accessories.remove(accessory);
    }
    public void addAccessoryComponentListener(Object p0) {
        mInternalEventQueue.addListener(p0);
    }
    public void addAccessoryConnectionStateListener(AccessoryConnectionStateListener p0) {
        mInternalEventQueue.addListener(p0);
    }
    public void addAccessoryProvisionListener(AccessoryProvisionListener p0) {
        mInternalEventQueue.addListener(p0);
    }
    public void addAccessoryUpdateListener(AccessoryUpdateListener p0) {
        mInternalEventQueue.addListener(p0);
    }
    public void addProviderComponentListener(Object p0) {
        mInternalEventQueue.addListener(p0);
    }
    public void addQueryTransactionsListener(QueryTransactionsListener p0) {
        mInternalEventQueue.addListener(p0);
    }
    public void addTipAdjustTransactionListener(TipAdjustTransactionListener p0) {
        mInternalEventQueue.addListener(p0);
    }
    public void addTransactionListener(TransactionListener p0) {
        mInternalEventQueue.addListener(p0);
    }
    public void addTransactionLookupWithSessionIdentifierListener(Object p0) {
        mInternalEventQueue.addListener(p0);
    }
    public Object addTransactionLookupWithTransactionIdentifierListener(TransactionLookupWithTransactionIdentifierListener p0) {
        mInternalEventQueue.addListener(p0);
        return null;
    }
    public void addTransactionRefundListener(RefundTransactionListener p0) {
        mInternalEventQueue.addListener(p0);
    }
    public void addTransactionRegisterListener(Object p0) {
        mInternalEventQueue.addListener(p0);
    }
    public void addTransactionVoidingListener(AbortTransactionListener p0) {
        mInternalEventQueue.addListener(p0);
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
    public List<Accessory> getAccessories() {
        return accessories;
    }
    /** The provider's locale: the one the SDK formats and localizes with. */
    public Locale getLocale() {
        return sLocale;
    }
    public LocalizationToolbox getLocalizationToolbox() {
        return localizationToolbox;
    }
    public PaymentDetailsFactory getPaymentDetailsFactory() {
        return paymentDetailsFactory;
    }
    public PlatformToolkit getPlatformToolkit() {
        return platformToolkit;
    }
    public ProviderMode getProviderMode() {
        return providerMode;
    }
    public ProviderOptions getProviderOptions() {
        return providerOptions;
    }
    public TransactionActionResponseFactory getTransactionActionResponseFactory() {
        return transactionActionResponseFactory;
    }
    public TransactionActionSupportFactory getTransactionActionSupportFactory() {
        return transactionActionSupportFactory;
    }
    public void hardReset() {
    }
    public void internalReactToAccessoryDisconnect(AbstractAccessory p0) {
    }
    public void lookupTransactionWithSessionIdentifier(String p0) {
    }
    public void lookupTransactionWithTransactionIdentifier(String p0) {
    }
    /** A transaction's state change, handed on to the provider component listeners. */
    public Object post(TransactionStateChangedBusEvent p0) {
        mInternalEventQueue.onTransactionStateChange(p0.getTransaction(), p0.getState(), p0.isAbortable());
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
    public void removeAccessoryComponentListener(Object p0) {
        mInternalEventQueue.removeListener(p0);
    }
    public void removeAccessoryConnectionStateListener(AccessoryConnectionStateListener p0) {
        mInternalEventQueue.removeListener(p0);
    }
    public void removeAccessoryProvisionListener(AccessoryProvisionListener p0) {
        mInternalEventQueue.removeListener(p0);
    }
    public void removeAccessoryUpdateListener(AccessoryUpdateListener p0) {
        mInternalEventQueue.removeListener(p0);
    }
    public void removeProviderComponentListener(Object p0) {
        mInternalEventQueue.removeListener(p0);
    }
    public void removeQueryTransactionsListener(QueryTransactionsListener p0) {
        mInternalEventQueue.removeListener(p0);
    }
    public void removeTipAdjustTransactionListener(TipAdjustTransactionListener p0) {
        mInternalEventQueue.removeListener(p0);
    }
    public void removeTransactionListener(TransactionListener p0) {
        mInternalEventQueue.removeListener(p0);
    }
    public void removeTransactionLookupWithSessionIdentifierListener(Object p0) {
        mInternalEventQueue.removeListener(p0);
    }
    public void removeTransactionLookupWithTransactionIdentifierListener(TransactionLookupWithTransactionIdentifierListener p0) {
        mInternalEventQueue.removeListener(p0);
    }
    public void removeTransactionRefundListener(RefundTransactionListener p0) {
        mInternalEventQueue.removeListener(p0);
    }
    public void removeTransactionRegisterListener(Object p0) {
        mInternalEventQueue.removeListener(p0);
    }
    public void removeTransactionVoidingListener(AbortTransactionListener p0) {
        mInternalEventQueue.removeListener(p0);
    }
    public void sendCustomerReceiptForTransaction(String p0, String p1) {
    }
    public void setLocale(Locale p0) {
        sLocale = p0;
    }
    public void setProviderOptions(ProviderOptions p0) {
        this.providerOptions = p0;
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
