// Stand-in for io.mpos.shared.provider.InternalEventQueue of the card-payment SDK core (not in the sources): the provider's listener registry; each event
// it is handed is posted to the main looper and delivered there to the registered listeners of that event's type.
package io.mpos.shared.provider;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryUpdateRequirement;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.AbstractAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.transactionprovider.FilterParameters;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionsupport.TransactionActionSupport;
import io.mpos.transactions.parameters.TransactionParameters;
import io.mpos.provider.listener.AbortTransactionListener;
import io.mpos.provider.listener.AccessoryConnectionStateListener;
import io.mpos.provider.listener.AccessoryProvisionListener;
import io.mpos.provider.listener.AccessoryUpdateListener;
import io.mpos.provider.listener.QueryTransactionsListener;
import io.mpos.provider.listener.RefundTransactionListener;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.provider.listener.TransactionLookupWithSessionIdentifierListener;
import io.mpos.provider.listener.TransactionLookupWithTransactionIdentifierListener;
import io.mpos.provider.listener.TransactionRegisterListener;
import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class InternalEventQueue {
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void addListener(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /** Posts the event to the main looper, where each listener of the given type registered at that time receives it. */
    private <T> void deliver(Class<T> type, Consumer<T> event) {
        mainHandler.post(() -> {
            for (Object listener : listeners) {
                if (type.isInstance(listener)) {
                    event.accept(type.cast(listener));
                }
            }
        });
    }

    public Object onAccessoryCancelConnectFailure(Object accessory, Object error) {
        deliver(AccessoryConnectionStateListener.class, l -> l.onAccessoryCancelConnectFailure((Accessory) accessory, (MposError) error));
        return null;
    }
    public void onAccessoryCancelConnectSuccess(Accessory accessory) {
        deliver(AccessoryConnectionStateListener.class, l -> l.onAccessoryCancelConnectSuccess(accessory));
    }
    public void onAccessoryCheckUpdateFailure(Accessory accessory, MposError error) {
        deliver(AccessoryUpdateListener.class, l -> l.onAccessoryCheckUpdateFailure(accessory, error));
    }
    public void onAccessoryCheckUpdateSuccess(Accessory accessory, AccessoryUpdateRequirement updateRequirement) {
        deliver(AccessoryUpdateListener.class, l -> l.onAccessoryCheckUpdateSuccess(accessory, updateRequirement));
    }
    public void onAccessoryConnectFailure(MposError error) {
        deliver(AccessoryConnectionStateListener.class, l -> l.onAccessoryConnectFailure(error));
    }
    public void onAccessoryConnectSuccess(AbstractAccessory accessory) {
        deliver(AccessoryConnectionStateListener.class, l -> l.onAccessoryConnectSuccess(accessory));
    }
    public Object onAccessoryDisconnectFailure(Accessory accessory, Object error) {
        deliver(AccessoryConnectionStateListener.class, l -> l.onAccessoryDisconnectFailure(accessory, (MposError) error));
        return null;
    }
    public void onAccessoryDisconnectSuccess(Accessory accessory) {
        deliver(AccessoryConnectionStateListener.class, l -> l.onAccessoryDisconnectSuccess(accessory));
    }
    public void onAccessoryProvisionFailure(PaymentAccessory accessory, MposError error) {
        deliver(AccessoryProvisionListener.class, l -> l.onAccessoryProvisionFailure(accessory, error));
    }
    public void onAccessoryProvisionSuccess(PaymentAccessory accessory) {
        deliver(AccessoryProvisionListener.class, l -> l.onAccessoryProvisionSuccess(accessory));
    }
    public void onAccessoryUpdateFailure(Accessory accessory, MposError error) {
        deliver(AccessoryUpdateListener.class, l -> l.onAccessoryUpdateFailure(accessory, error));
    }
    public void onAccessoryUpdateSuccess(Accessory accessory) {
        deliver(AccessoryUpdateListener.class, l -> l.onAccessoryUpdateSuccess(accessory));
    }
    /**
     * The capture and tip-adjust callbacks, and the customer receipt callbacks below, only return
     * without delivering to any listener, unlike the other callbacks in this stub, which post to
     * the matching listener type.
     */
    public Object onCaptureTransactionApproved(TransactionParameters transactionParameters, Transaction transaction) {
        return null;
    }
    public Object onCaptureTransactionFailure(TransactionParameters transactionParameters, MposError error) {
        return null;
    }
    public void onCustomerReceiptSendFailure(String transactionIdentifier, MposError error) {
    }
    public void onCustomerReceiptSendSuccess(String transactionIdentifier) {
    }
    public Object onQueryTransactionsFailure(FilterParameters filterParameters, boolean includeReceipts, int offset, int limit, MposError error) {
        deliver(QueryTransactionsListener.class, l -> l.onQueryTransactionsFailure(filterParameters, includeReceipts, offset, limit, error));
        return null;
    }
    public Object onQueryTransactionsSuccess(FilterParameters filterParameters, boolean includeReceipts, int offset, int limit, List<Transaction> transactions) {
        deliver(QueryTransactionsListener.class, l -> l.onQueryTransactionsSuccess(filterParameters, includeReceipts, offset, limit, transactions));
        return null;
    }
    public void onRefundTransactionApproved(Transaction transaction) {
        deliver(RefundTransactionListener.class, l -> l.onRefundTransactionApproved(transaction));
    }
    public void onRefundTransactionDeclined(Transaction transaction) {
        deliver(RefundTransactionListener.class, l -> l.onRefundTransactionDeclined(transaction));
    }
    public void onRefundTransactionFailure(TransactionParameters transactionParameters, MposError error, Object transaction) {
        deliver(RefundTransactionListener.class, l -> l.onRefundTransactionFailure(transactionParameters, error, (Transaction) transaction));
    }
    public Object onTipAdjustTransactionApproved(TransactionParameters transactionParameters, Transaction transaction) {
        return null;
    }
    public Object onTipAdjustTransactionFailure(TransactionParameters transactionParameters, MposError error) {
        return null;
    }
    public void onTransactionAbortFailure(MposError error) {
        deliver(AbortTransactionListener.class, l -> l.onTransactionAbortFailure(error));
    }
    public void onTransactionAbortFailure(Transaction transaction, MposError error) {
        deliver(TransactionListener.class, l -> l.onTransactionAbortFailure(transaction, error));
    }
    public void onTransactionAbortSuccess() {
        deliver(AbortTransactionListener.class, l -> l.onTransactionAbortSuccess());
    }
    public void onTransactionAbortSuccess(Transaction transaction) {
        deliver(TransactionListener.class, l -> l.onTransactionAbortSuccess(transaction));
    }
    public void onTransactionAborted(Transaction transaction) {
        deliver(TransactionListener.class, l -> l.onTransactionAborted(transaction));
    }
    public Object onTransactionActionRequired(Transaction transaction, TransactionAction transactionAction, TransactionActionSupport transactionActionSupport) {
        deliver(TransactionListener.class, l -> l.onTransactionActionRequired(transaction, transactionAction, transactionActionSupport));
        return null;
    }
    public void onTransactionApproved(Transaction transaction) {
        deliver(TransactionListener.class, l -> l.onTransactionApproved(transaction));
    }
    public void onTransactionDeclined(Transaction transaction) {
        deliver(TransactionListener.class, l -> l.onTransactionDeclined(transaction));
    }
    public void onTransactionFailure(Transaction transaction, MposError error) {
        deliver(TransactionListener.class, l -> l.onTransactionFailure(transaction, error));
    }
    public Object onTransactionLookupWithSessionIdentifierFailure(String sessionIdentifier, MposError error) {
        deliver(TransactionLookupWithSessionIdentifierListener.class, l -> l.onTransactionLookupWithSessionIdentifierFailure(sessionIdentifier, error));
        return null;
    }
    public Object onTransactionLookupWithSessionIdentifierSuccess(String sessionIdentifier, Transaction transaction) {
        deliver(TransactionLookupWithSessionIdentifierListener.class, l -> l.onTransactionLookupWithSessionIdentifierSuccess(sessionIdentifier, transaction));
        return null;
    }
    public Object onTransactionLookupWithTransactionIdentifierFailure(String transactionIdentifier, MposError error) {
        deliver(TransactionLookupWithTransactionIdentifierListener.class, l -> l.onTransactionLookupWithTransactionIdentifierFailure(transactionIdentifier, error));
        return null;
    }
    public Object onTransactionLookupWithTransactionIdentifierSuccess(String transactionIdentifier, Transaction transaction) {
        deliver(TransactionLookupWithTransactionIdentifierListener.class, l -> l.onTransactionLookupWithTransactionIdentifierSuccess(transactionIdentifier, transaction));
        return null;
    }
    public void onTransactionRegisterFailure(MposError error) {
        deliver(TransactionRegisterListener.class, l -> l.onTransactionRegisterFailure(error));
    }
    public void onTransactionRegisterSuccess(Transaction transaction) {
        deliver(TransactionRegisterListener.class, l -> l.onTransactionRegisterSuccess(transaction));
    }
    public void onTransactionStateChange(Transaction transaction, io.mpos.transactions.TransactionState state, boolean abortable) {
        deliver(io.mpos.provider.listener.ProviderComponentListener.class, l -> l.onTransactionStateChange(transaction, state, abortable));
    }
}
