// GENERATED-STANDIN
// Stand-in for io.mpos.internal.helper.AccessoryOperationHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.helper;

import io.mpos.transactions.AbortReason;
import io.mpos.transactions.TransactionStatusDetailsCodes;

public class AccessoryOperationHelper {
    public static TransactionStatusDetailsCodes statusDetailsCodeForAbortReason(AbortReason p0) {
        return null;
    }
}
