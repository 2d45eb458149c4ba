// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.DefaultTransactionDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions;

import java.math.BigDecimal;

public class DefaultTransactionDetails {
    public BigDecimal getIncludedTipAmount() {
        return null;
    }
    public void setApplicationFee(Object p0) {
    }
    public void setIncludedTipAmount(BigDecimal p0) {
    }
    public void setMetadata(Object p0) {
    }
    public void setTipAdjustStatus(Object p0) {
    }
}
