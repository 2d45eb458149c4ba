// GENERATED-STANDIN
// Stand-in for io.mpos.provider.listener.ProviderComponentListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.displayupdate.DisplayUpdateSupport;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionState;

public interface ProviderComponentListener {
    void onAccessoryStateChange(Accessory p0, AccessoryState p1);
    void onDisplayUpdate(String[] p0, DisplayUpdateType p1, DisplayUpdateSupport p2);
    void onTransactionStateChange(Transaction p0, TransactionState p1, boolean p2);
}
