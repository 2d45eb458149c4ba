// Stand-in for io.mpos.transactions.DefaultTransactionDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions;

import java.math.BigDecimal;

/**
 * setTipAdjustStatus throws ClassCastException when given a non-null value of a type other than
 * TipAdjustStatus.
 */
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
    public void setApplicationFee(Object applicationFee) {
        this.applicationFee = applicationFee;
    }
    public void setIncludedTipAmount(BigDecimal includedTipAmount) {
        this.includedTipAmount = includedTipAmount;
    }
    public void setMetadata(Object metadata) {
        this.metadata = metadata;
    }
    public void setTipAdjustStatus(Object tipAdjustStatus) {
        this.tipAdjustStatus = (TipAdjustStatus) tipAdjustStatus;
    }
}
