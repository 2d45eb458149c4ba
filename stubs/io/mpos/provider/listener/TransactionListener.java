// GENERATED-STANDIN
// Stand-in for io.mpos.provider.listener.TransactionListener of the card-payment SDK core (not in the sources): the members its callers use.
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
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.actionsupport.TransactionActionSupport;
import java.util.Locale;

public interface TransactionListener {
    default Locale getLocale() {
        return null;
    }
    void onTransactionAbortFailure(Transaction p0, MposError p1);
    void onTransactionAbortSuccess(Transaction p0);
    default void onTransactionAborted(Transaction p0) {
    }
    default void onTransactionActionRequired(Transaction p0, TransactionAction p1, TransactionActionSupport p2) {
    }
    default void onTransactionApproved(Transaction p0) {
    }
    default void onTransactionDeclined(Transaction p0) {
    }
    default void onTransactionFailure(Transaction p0, MposError p1) {
    }
}
