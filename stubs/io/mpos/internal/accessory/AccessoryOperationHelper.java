// GENERATED-STANDIN
// Stand-in for io.mpos.internal.accessory.AccessoryOperationHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.accessory;

import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.TransactionStatusDetailsCodes;

public class AccessoryOperationHelper {
    public static void abortTransaction(AbortReason p0, DefaultTransaction p1) {
    }
    public static TransactionStatusDetailsCodes statusDetailsCodeForAbortReason(AbortReason p0) {
        return null;
    }
}
