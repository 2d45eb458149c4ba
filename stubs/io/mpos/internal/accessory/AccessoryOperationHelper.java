// Stand-in for io.mpos.internal.accessory.AccessoryOperationHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.accessory;

import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.TransactionStatusDetailsCodes;

public class AccessoryOperationHelper {
    public static void abortTransaction(AbortReason reason, DefaultTransaction transaction) {
    }
    public static TransactionStatusDetailsCodes statusDetailsCodeForAbortReason(AbortReason reason) {
        return null;
    }
}
