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
    public void onAccessoryStateChange(Accessory p0, AccessoryState p1) {
    }
    public void onDisplayUpdate(String[] p0, DisplayUpdateType p1, DisplayUpdateSupport p2) {
    }
    public void onTransactionStateChange(Transaction p0, TransactionState p1, boolean p2) {
    }
}
