// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.components.input.parameters.AskForTipParameters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.input.parameters;

import io.mpos.transactions.Currency;
import java.math.BigDecimal;

public class AskForTipParameters {
    public AskForTipParameters(AskForTipParameters p0, BigDecimal p1) {
    }
    protected AskForTipParameters() {
    }
    public Currency getCurrency() {
        return null;
    }
    public Integer getFractionDigits() {
        return null;
    }
    public Integer getIntegerDigits() {
        return null;
    }
    public BigDecimal getMaxTipAmount() {
        return null;
    }
    public BigDecimal getSuggestedAmount() {
        return null;
    }
    public BigDecimal getTransactionAmount() {
        return null;
    }
    public boolean isAskForTotalAmount() {
        return false;
    }
    public boolean isShowAddTipConfirmationScreen() {
        return false;
    }
    public boolean isShowTotalAmountConfirmationScreen() {
        return false;
    }
    public boolean isZeroAmountDefaultsToTransactionAmount() {
        return false;
    }
}
