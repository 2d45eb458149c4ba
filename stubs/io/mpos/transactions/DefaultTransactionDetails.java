// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.DefaultTransactionDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions;

import java.math.BigDecimal;

public class DefaultTransactionDetails {
    private Object applicationFee;
    private BigDecimal includedTipAmount;
    private Object metadata;
    private TipAdjustStatus tipAdjustStatus;
    public BigDecimal getIncludedTipAmount() {
        return includedTipAmount;
    }
    public TipAdjustStatus getTipAdjustStatus() {
        return tipAdjustStatus;
    }
    public void setApplicationFee(Object p0) {
        this.applicationFee = p0;
    }
    public void setIncludedTipAmount(BigDecimal p0) {
        this.includedTipAmount = p0;
    }
    public void setMetadata(Object p0) {
        this.metadata = p0;
    }
    public void setTipAdjustStatus(Object p0) {
        this.tipAdjustStatus = (TipAdjustStatus) p0;
    }
}
