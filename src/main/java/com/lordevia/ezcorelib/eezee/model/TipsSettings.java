/*
 * Tip configuration: whether tips are used and how they are shown, plus two optional caps on the
 * tip, a fixed amount and a percentage of the original amount. getMaxTipAmount combines the two
 * caps into one limit, and hasMaxTipAmount tells whether any positive limit applies.
 */
package com.lordevia.ezcorelib.eezee.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class TipsSettings implements Serializable {
    public boolean useTips;
    public boolean tipsInTotalAmount;
    public boolean zeroDecimalPlaces;
    public boolean confirmAmountAfterTipping;

    public BigDecimal tipsMaxAmount;
    public BigDecimal tipsMaxAmountPercentage;

    public TipsSettings() {
        super();
    }

    /**
     * Reads the argument without a null check, so it must not be null. The BigDecimal fields are
     * shared, which ties nothing together because BigDecimal is immutable.
     */
    public TipsSettings(TipsSettings tipsSettings) {
        super();

        this.useTips = tipsSettings.useTips;
        this.tipsInTotalAmount = tipsSettings.tipsInTotalAmount;
        this.zeroDecimalPlaces = tipsSettings.zeroDecimalPlaces;
        this.confirmAmountAfterTipping = tipsSettings.confirmAmountAfterTipping;
        this.tipsMaxAmount = tipsSettings.tipsMaxAmount;
        this.tipsMaxAmountPercentage = tipsSettings.tipsMaxAmountPercentage;
    }

    /**
     * A null cap counts as zero, and a zero cap counts as unset. If only one cap is set, that cap
     * decides the limit; if both are set, the smaller one wins.
     */
    public BigDecimal getMaxTipAmount(BigDecimal originalAmount) {
        BigDecimal maxTipAmount = (tipsMaxAmount == null) ? BigDecimal.ZERO : tipsMaxAmount;
        BigDecimal tipsMaxAmountPercentage = (this.tipsMaxAmountPercentage == null)
                ? BigDecimal.ZERO : this.tipsMaxAmountPercentage;

        // When both caps are null the sum equals BigDecimal.ZERO, and the method returns zero
        // without touching originalAmount.
        if (maxTipAmount.add(tipsMaxAmountPercentage).equals(BigDecimal.ZERO)) {
            return BigDecimal.ZERO;
        }

        // The scale of the result is the sum of the two operand scales. For example, 50.00 × 15 /
        // 100 gives 7.50, but 50 × 15 / 100 rounds 7.5 to 8 under HALF_UP. originalAmount must be
        // non-null from here on.
        BigDecimal maxTipAmountPercentage = originalAmount.multiply(tipsMaxAmountPercentage).divide(new BigDecimal(100), RoundingMode.HALF_UP);

        if (maxTipAmount.compareTo(BigDecimal.ZERO) == 0) {
            return maxTipAmountPercentage;
        } else if (tipsMaxAmountPercentage.compareTo(BigDecimal.ZERO) == 0) {
            return maxTipAmount;
        } else {
            // For example, with a fixed cap of 10, a 15% cap and an amount of 50.00, this returns
            // min(10, 7.50) = 7.50.
            return maxTipAmount.min(maxTipAmountPercentage);
        }
    }

    /**
     * True only for a strictly positive limit, so with both caps unset or zero it returns false.
     */
    public boolean hasMaxTipAmount(BigDecimal originalAmount) {
        BigDecimal maxTipAmount = getMaxTipAmount(originalAmount);
        return maxTipAmount.compareTo(BigDecimal.ZERO) > 0;
    }
}
