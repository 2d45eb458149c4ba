// Stand-in for io.mpos.provider.listener.DefaultProviderComponentListener of the card-payment SDK core (not in the sources): a
// provider component listener that ignores every event; callers override the ones they need.
package io.mpos.provider.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.displayupdate.DisplayUpdateSupport;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionState;

public class DefaultProviderComponentListener implements ProviderComponentListener {
    public void onAccessoryStateChange(Accessory accessory, AccessoryState state) {
    }
    public void onDisplayUpdate(String[] lines, DisplayUpdateType type, DisplayUpdateSupport support) {
    }
    public void onTransactionStateChange(Transaction transaction, TransactionState state, boolean awaitingDisplayUpdate) {
    }
}
