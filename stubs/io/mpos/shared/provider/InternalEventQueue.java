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

    public Object onAccessoryCancelConnectFailure(Object p0, Object p1) {
        deliver(AccessoryConnectionStateListener.class, l -> l.onAccessoryCancelConnectFailure((Accessory) p0, (MposError) p1));
        return null;
    }
    public void onAccessoryCancelConnectSuccess(Accessory p0) {
        deliver(AccessoryConnectionStateListener.class, l -> l.onAccessoryCancelConnectSuccess(p0));
    }
    public void onAccessoryCheckUpdateFailure(Accessory p0, MposError p1) {
        deliver(AccessoryUpdateListener.class, l -> l.onAccessoryCheckUpdateFailure(p0, p1));
    }
    public void onAccessoryCheckUpdateSuccess(Accessory p0, AccessoryUpdateRequirement p1) {
        deliver(AccessoryUpdateListener.class, l -> l.onAccessoryCheckUpdateSuccess(p0, p1));
    }
    public void onAccessoryConnectFailure(MposError p0) {
        deliver(AccessoryConnectionStateListener.class, l -> l.onAccessoryConnectFailure(p0));
    }
    public void onAccessoryConnectSuccess(AbstractAccessory p0) {
        deliver(AccessoryConnectionStateListener.class, l -> l.onAccessoryConnectSuccess(p0));
    }
    public Object onAccessoryDisconnectFailure(Accessory p0, Object p1) {
        deliver(AccessoryConnectionStateListener.class, l -> l.onAccessoryDisconnectFailure(p0, (MposError) p1));
        return null;
    }
    public void onAccessoryDisconnectSuccess(Accessory p0) {
        deliver(AccessoryConnectionStateListener.class, l -> l.onAccessoryDisconnectSuccess(p0));
    }
    public void onAccessoryProvisionFailure(PaymentAccessory p0, MposError p1) {
        deliver(AccessoryProvisionListener.class, l -> l.onAccessoryProvisionFailure(p0, p1));
    }
    public void onAccessoryProvisionSuccess(PaymentAccessory p0) {
        deliver(AccessoryProvisionListener.class, l -> l.onAccessoryProvisionSuccess(p0));
    }
    public void onAccessoryUpdateFailure(Accessory p0, MposError p1) {
        deliver(AccessoryUpdateListener.class, l -> l.onAccessoryUpdateFailure(p0, p1));
    }
    public void onAccessoryUpdateSuccess(Accessory p0) {
        deliver(AccessoryUpdateListener.class, l -> l.onAccessoryUpdateSuccess(p0));
    }
    public Object onCaptureTransactionApproved(TransactionParameters p0, Transaction p1) {
        return null;
    }
    public Object onCaptureTransactionFailure(TransactionParameters p0, MposError p1) {
        return null;
    }
    public void onCustomerReceiptSendFailure(String p0, MposError p1) {
    }
    public void onCustomerReceiptSendSuccess(String p0) {
    }
    public Object onQueryTransactionsFailure(FilterParameters p0, boolean p1, int p2, int p3, MposError p4) {
        deliver(QueryTransactionsListener.class, l -> l.onQueryTransactionsFailure(p0, p1, p2, p3, p4));
        return null;
    }
    public Object onQueryTransactionsSuccess(FilterParameters p0, boolean p1, int p2, int p3, List<Transaction> p4) {
        deliver(QueryTransactionsListener.class, l -> l.onQueryTransactionsSuccess(p0, p1, p2, p3, p4));
        return null;
    }
    public void onRefundTransactionApproved(Transaction p0) {
        deliver(RefundTransactionListener.class, l -> l.onRefundTransactionApproved(p0));
    }
    public void onRefundTransactionDeclined(Transaction p0) {
        deliver(RefundTransactionListener.class, l -> l.onRefundTransactionDeclined(p0));
    }
    public void onRefundTransactionFailure(TransactionParameters p0, MposError p1, Object p2) {
        deliver(RefundTransactionListener.class, l -> l.onRefundTransactionFailure(p0, p1, (Transaction) p2));
    }
    public Object onTipAdjustTransactionApproved(TransactionParameters p0, Transaction p1) {
        return null;
    }
    public Object onTipAdjustTransactionFailure(TransactionParameters p0, MposError p1) {
        return null;
    }
    public void onTransactionAbortFailure(MposError p0) {
        deliver(AbortTransactionListener.class, l -> l.onTransactionAbortFailure(p0));
    }
    public void onTransactionAbortFailure(Transaction p0, MposError p1) {
        deliver(TransactionListener.class, l -> l.onTransactionAbortFailure(p0, p1));
    }
    public void onTransactionAbortSuccess() {
        deliver(AbortTransactionListener.class, l -> l.onTransactionAbortSuccess());
    }
    public void onTransactionAbortSuccess(Transaction p0) {
        deliver(TransactionListener.class, l -> l.onTransactionAbortSuccess(p0));
    }
    public void onTransactionAborted(Transaction p0) {
        deliver(TransactionListener.class, l -> l.onTransactionAborted(p0));
    }
    public Object onTransactionActionRequired(Transaction p0, TransactionAction p1, TransactionActionSupport p2) {
        deliver(TransactionListener.class, l -> l.onTransactionActionRequired(p0, p1, p2));
        return null;
    }
    public void onTransactionApproved(Transaction p0) {
        deliver(TransactionListener.class, l -> l.onTransactionApproved(p0));
    }
    public void onTransactionDeclined(Transaction p0) {
        deliver(TransactionListener.class, l -> l.onTransactionDeclined(p0));
    }
    public void onTransactionFailure(Transaction p0, MposError p1) {
        deliver(TransactionListener.class, l -> l.onTransactionFailure(p0, p1));
    }
    public Object onTransactionLookupWithSessionIdentifierFailure(String p0, MposError p1) {
        deliver(TransactionLookupWithSessionIdentifierListener.class, l -> l.onTransactionLookupWithSessionIdentifierFailure(p0, p1));
        return null;
    }
    public Object onTransactionLookupWithSessionIdentifierSuccess(String p0, Transaction p1) {
        deliver(TransactionLookupWithSessionIdentifierListener.class, l -> l.onTransactionLookupWithSessionIdentifierSuccess(p0, p1));
        return null;
    }
    public Object onTransactionLookupWithTransactionIdentifierFailure(String p0, MposError p1) {
        deliver(TransactionLookupWithTransactionIdentifierListener.class, l -> l.onTransactionLookupWithTransactionIdentifierFailure(p0, p1));
        return null;
    }
    public Object onTransactionLookupWithTransactionIdentifierSuccess(String p0, Transaction p1) {
        deliver(TransactionLookupWithTransactionIdentifierListener.class, l -> l.onTransactionLookupWithTransactionIdentifierSuccess(p0, p1));
        return null;
    }
    public void onTransactionRegisterFailure(MposError p0) {
        deliver(TransactionRegisterListener.class, l -> l.onTransactionRegisterFailure(p0));
    }
    public void onTransactionRegisterSuccess(Transaction p0) {
        deliver(TransactionRegisterListener.class, l -> l.onTransactionRegisterSuccess(p0));
    }
    public void onTransactionStateChange(Transaction p0, io.mpos.transactions.TransactionState p1, boolean p2) {
        deliver(io.mpos.provider.listener.ProviderComponentListener.class, l -> l.onTransactionStateChange(p0, p1, p2));
    }
}
