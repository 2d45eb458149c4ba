// GENERATED-STANDIN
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

public class Provider {
    public void abortTransaction(Transaction p0) {
    }
    public void abortTransaction(Transaction p0, AbortReason p1) {
    }
    public void addAccessoryConnectionStateListener(AccessoryConnectionStateListener p0) {
    }
    public void addProviderComponentListener(Object p0) {
    }
    public void addTipAdjustTransactionListener(TipAdjustTransactionListener p0) {
    }
    public void addTransactionListener(TransactionListener p0) {
    }
    public void disconnectFromAccessory(Accessory p0) {
    }
    public Object getAccessories() {
        return null;
    }
    public void removeAccessoryConnectionStateListener(AccessoryConnectionStateListener p0) {
    }
    public void removeProviderComponentListener(Object p0) {
    }
    public void removeTipAdjustTransactionListener(TipAdjustTransactionListener p0) {
    }
    public void removeTransactionListener(TransactionListener p0) {
    }
    public void startTransaction(Transaction p0, Accessory p1) {
    }
    public void tipAdjustTransaction(TransactionParameters p0) {
    }
}
