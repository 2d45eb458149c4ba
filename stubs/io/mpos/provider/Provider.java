// Stand-in for io.mpos.provider.Provider of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider;

import io.mpos.accessories.Accessory;
import io.mpos.provider.listener.AccessoryConnectionStateListener;
import io.mpos.provider.listener.DefaultProviderComponentListener;
import io.mpos.provider.listener.TipAdjustTransactionListener;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.parameters.TransactionParameters;
import java.util.List;

public interface Provider {
    void abortTransaction(Transaction transaction);
    void abortTransaction(Transaction transaction, AbortReason reason);
    void addAccessoryConnectionStateListener(AccessoryConnectionStateListener listener);
    void addProviderComponentListener(Object listener);
    void addTipAdjustTransactionListener(TipAdjustTransactionListener listener);
    void addTransactionListener(TransactionListener listener);
    void disconnectFromAccessory(Accessory accessory);
    List<Accessory> getAccessories();
    void removeAccessoryConnectionStateListener(AccessoryConnectionStateListener listener);
    void removeProviderComponentListener(Object listener);
    void removeTipAdjustTransactionListener(TipAdjustTransactionListener listener);
    void removeTransactionListener(TransactionListener listener);
    void startTransaction(Transaction transaction, Accessory accessory);
    void tipAdjustTransaction(TransactionParameters parameters);
    io.mpos.paymentdetails.PaymentDetailsFactory getPaymentDetailsFactory();
}
