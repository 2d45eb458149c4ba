// GENERATED-STANDIN
// Stand-in for io.mpos.provider.listener.AccessoryComponentListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryBatteryState;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.displayupdate.DisplayUpdateSupport;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.accessories.events.AccessoryCardEvent;
import io.mpos.accessories.events.AccessoryKeyEvent;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.platform.PlatformToolkit;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

public interface AccessoryComponentListener {
    default void addAccessoryComponentListener(Object p0) {
    }
    default void addProviderComponentListener(Object p0) {
    }
    default void addTransactionListener(Object p0) {
    }
    default void addTransactionLookupWithSessionIdentifierListener(Object p0) {
    }
    default void addTransactionRegisterListener(Object p0) {
    }
    default void addTransactionVoidingListener(AbortTransactionListener p0) {
    }
    default boolean getCode() {
        return false;
    }
    default PinInformation getPinInformation() {
        return null;
    }
    default PlatformToolkit getPlatformToolkit() {
        return null;
    }
    default Object normalize(String[] p0) {
        return null;
    }
    default void removeAccessoryComponentListener(Object p0) {
    }
    default void removeProviderComponentListener(Object p0) {
    }
    default void removeTransactionListener(Object p0) {
    }
    default void removeTransactionLookupWithSessionIdentifierListener(Object p0) {
    }
    default void removeTransactionRegisterListener(Object p0) {
    }
    default void removeTransactionVoidingListener(AbortTransactionListener p0) {
    }
    default Object resolve(Object p0, DefaultTransaction p1, String[] p2) {
        return null;
    }
}
