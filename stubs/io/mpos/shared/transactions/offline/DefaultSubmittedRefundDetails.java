// Stand-in for io.mpos.shared.transactions.offline.DefaultSubmittedRefundDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.transactions.offline;

import io.mpos.transactions.RefundDetailsStatus;

public class DefaultSubmittedRefundDetails {
    public DefaultSubmittedRefundDetails(RefundDetailsStatus status, Object p1) {
    }
    protected DefaultSubmittedRefundDetails() {
    }
}
