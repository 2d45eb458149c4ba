// Stand-in for io.mpos.provider.listener.ProviderComponentListener of the card-payment SDK core (not in the sources): the members its callers use.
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

/**
 * Declares three callbacks: one for accessory state changes, one for display lines and one for
 * transaction state changes.
 */
public interface ProviderComponentListener {
    void onAccessoryStateChange(Accessory accessory, AccessoryState state);
    void onDisplayUpdate(String[] lines, DisplayUpdateType type, DisplayUpdateSupport support);
    void onTransactionStateChange(Transaction transaction, TransactionState state, boolean awaitingDisplayUpdate);
}
