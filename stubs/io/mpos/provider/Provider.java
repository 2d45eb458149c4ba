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
    void abortTransaction(Transaction p0);
    void abortTransaction(Transaction p0, AbortReason p1);
    void addAccessoryConnectionStateListener(AccessoryConnectionStateListener p0);
    void addProviderComponentListener(Object p0);
    void addTipAdjustTransactionListener(TipAdjustTransactionListener p0);
    void addTransactionListener(TransactionListener p0);
    void disconnectFromAccessory(Accessory p0);
    List<Accessory> getAccessories();
    void removeAccessoryConnectionStateListener(AccessoryConnectionStateListener p0);
    void removeProviderComponentListener(Object p0);
    void removeTipAdjustTransactionListener(TipAdjustTransactionListener p0);
    void removeTransactionListener(TransactionListener p0);
    void startTransaction(Transaction p0, Accessory p1);
    void tipAdjustTransaction(TransactionParameters p0);
    io.mpos.paymentdetails.PaymentDetailsFactory getPaymentDetailsFactory();
}
