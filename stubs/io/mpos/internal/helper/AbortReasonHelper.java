// Stand-in for io.mpos.internal.helper.AbortReasonHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.helper;

import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.AbortReason;

public class AbortReasonHelper {
    public static void applyAbortReason(AbortReason reason, DefaultTransaction transaction) {
    }
}
