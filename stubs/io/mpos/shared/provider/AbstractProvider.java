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
    public AbstractProvider(PlatformToolkit platformToolkit) {
        this.platformToolkit = platformToolkit;
        this.mPlatformToolkit = platformToolkit;
    }
    protected AbstractProvider() {
    }
    /**
     * The abort overloads here do nothing, so no abort success or failure ever reaches a listener,
     * unlike the SDK's provider, which attempts the abort and reports its outcome.
     */
    public void abortTransaction(Transaction transaction) {
    }
    public void abortTransaction(Transaction transaction, AbortReason abortReason) {
    }
    public void abortTransaction(String transactionIdentifier, AbortReason abortReason) {
    }
    protected void addAccessory(Accessory accessory) {
        if (!accessories.contains(accessory)) {
            accessories.add(accessory);
        }
    }
    protected void removeAccessory(Accessory accessory) {
        accessories.remove(accessory);
    }
    public void addAccessoryComponentListener(Object listener) {
        mInternalEventQueue.addListener(listener);
    }
    public void addAccessoryConnectionStateListener(AccessoryConnectionStateListener listener) {
        mInternalEventQueue.addListener(listener);
    }
    public void addAccessoryProvisionListener(AccessoryProvisionListener listener) {
        mInternalEventQueue.addListener(listener);
    }
    public void addAccessoryUpdateListener(AccessoryUpdateListener listener) {
        mInternalEventQueue.addListener(listener);
    }
    public void addProviderComponentListener(Object listener) {
        mInternalEventQueue.addListener(listener);
    }
    public void addQueryTransactionsListener(QueryTransactionsListener listener) {
        mInternalEventQueue.addListener(listener);
    }
    public void addTipAdjustTransactionListener(TipAdjustTransactionListener listener) {
        mInternalEventQueue.addListener(listener);
    }
    public void addTransactionListener(TransactionListener listener) {
        mInternalEventQueue.addListener(listener);
    }
    public void addTransactionLookupWithSessionIdentifierListener(Object listener) {
        mInternalEventQueue.addListener(listener);
    }
    public Object addTransactionLookupWithTransactionIdentifierListener(TransactionLookupWithTransactionIdentifierListener listener) {
        mInternalEventQueue.addListener(listener);
        return null;
    }
    public void addTransactionRefundListener(RefundTransactionListener listener) {
        mInternalEventQueue.addListener(listener);
    }
    public void addTransactionRegisterListener(Object listener) {
        mInternalEventQueue.addListener(listener);
    }
    public void addTransactionVoidingListener(AbortTransactionListener listener) {
        mInternalEventQueue.addListener(listener);
    }
    public void cancelConnectToAccessory(Accessory accessory) {
    }
    public void captureTransaction(TransactionParameters transactionParameters) {
    }
    public void checkUpdateRequirementForAccessory(Accessory accessory) {
    }
    /**
     * This stub returns null without connecting and without notifying any connection state
     * listener, whereas the SDK's provider returns the accessory it starts connecting to and later
     * reports success or failure to those listeners.
     */
    public Accessory connectToAccessory(AccessoryParameters accessoryParameters) {
        return null;
    }
    public void continueTransaction(Transaction transaction, TransactionAction transactionAction, TransactionActionResponse transactionActionResponse) {
    }
    public void disconnectFromAccessory(Accessory accessory) {
    }
    public void displayIdleScreenAfterTimeout() {
    }
    public void executeTransaction(Transaction transaction, AccountParameters accountParameters) {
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
    public void internalReactToAccessoryDisconnect(AbstractAccessory accessory) {
    }
    public void lookupTransactionWithSessionIdentifier(String identifier) {
    }
    public void lookupTransactionWithTransactionIdentifier(String identifier) {
    }
    /** A transaction's state change, handed on to the provider component listeners. */
    public Object post(TransactionStateChangedBusEvent event) {
        mInternalEventQueue.onTransactionStateChange(event.getTransaction(), event.getState(), event.isAbortable());
        return null;
    }
    public void provisionAccessory(Accessory accessory) {
    }
    public void queryTransactions(FilterParameters filterParameters, boolean returnReceipts, int offset, int limit) {
    }
    public void refundTransaction(TransactionParameters transactionParameters) {
    }
    public void refundTransactionWithoutCard(TransactionParameters transactionParameters) {
    }
    public void registerTransaction(TransactionParameters transactionParameters) {
    }
    public void removeAccessoryComponentListener(Object listener) {
        mInternalEventQueue.removeListener(listener);
    }
    public void removeAccessoryConnectionStateListener(AccessoryConnectionStateListener listener) {
        mInternalEventQueue.removeListener(listener);
    }
    public void removeAccessoryProvisionListener(AccessoryProvisionListener listener) {
        mInternalEventQueue.removeListener(listener);
    }
    public void removeAccessoryUpdateListener(AccessoryUpdateListener listener) {
        mInternalEventQueue.removeListener(listener);
    }
    public void removeProviderComponentListener(Object listener) {
        mInternalEventQueue.removeListener(listener);
    }
    public void removeQueryTransactionsListener(QueryTransactionsListener listener) {
        mInternalEventQueue.removeListener(listener);
    }
    public void removeTipAdjustTransactionListener(TipAdjustTransactionListener listener) {
        mInternalEventQueue.removeListener(listener);
    }
    public void removeTransactionListener(TransactionListener listener) {
        mInternalEventQueue.removeListener(listener);
    }
    public void removeTransactionLookupWithSessionIdentifierListener(Object listener) {
        mInternalEventQueue.removeListener(listener);
    }
    public void removeTransactionLookupWithTransactionIdentifierListener(TransactionLookupWithTransactionIdentifierListener listener) {
        mInternalEventQueue.removeListener(listener);
    }
    public void removeTransactionRefundListener(RefundTransactionListener listener) {
        mInternalEventQueue.removeListener(listener);
    }
    public void removeTransactionRegisterListener(Object listener) {
        mInternalEventQueue.removeListener(listener);
    }
    public void removeTransactionVoidingListener(AbortTransactionListener listener) {
        mInternalEventQueue.removeListener(listener);
    }
    public void sendCustomerReceiptForTransaction(String transactionIdentifier, String emailAddress) {
    }
    public void setLocale(Locale locale) {
        sLocale = locale;
    }
    public void setProviderOptions(ProviderOptions providerOptions) {
        this.providerOptions = providerOptions;
    }
    /**
     * The body is empty in this stub, so no transaction starts and no transaction listener is ever
     * called, unlike the SDK, where this call runs the transaction on the given accessory.
     */
    public void startTransaction(Transaction transaction, Accessory accessory) {
    }
    public void tipAdjustTransaction(TransactionParameters transactionParameters) {
    }
    public void updateAccessory(Accessory accessory) {
    }
    public void updateAccessoryState(Accessory accessory) {
    }
}
