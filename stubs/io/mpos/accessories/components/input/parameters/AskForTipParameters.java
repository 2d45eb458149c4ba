// Stand-in for io.mpos.accessories.components.input.parameters.AskForTipParameters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.input.parameters;

import io.mpos.transactions.Currency;
import java.math.BigDecimal;

public class AskForTipParameters {
    private boolean askForTotalAmount;
    private Currency currency;
    private Integer fractionDigits;
    private Integer integerDigits;
    private BigDecimal maxTipAmount;
    private boolean showAddTipConfirmationScreen;
    private boolean showTotalAmountConfirmationScreen;
    private BigDecimal suggestedAmount;
    private BigDecimal transactionAmount;
    private boolean zeroAmountDefaultsToTransactionAmount;
    public AskForTipParameters(AskForTipParameters parameters, BigDecimal amount) {
    }
    protected AskForTipParameters() {
    }
    public Currency getCurrency() {
        return currency;
    }
    public Integer getFractionDigits() {
        return fractionDigits;
    }
    public Integer getIntegerDigits() {
        return integerDigits;
    }
    public BigDecimal getMaxTipAmount() {
        return maxTipAmount;
    }
    public BigDecimal getSuggestedAmount() {
        return suggestedAmount;
    }
    public BigDecimal getTransactionAmount() {
        return transactionAmount;
    }
    public boolean isAskForTotalAmount() {
        return askForTotalAmount;
    }
    public boolean isShowAddTipConfirmationScreen() {
        return showAddTipConfirmationScreen;
    }
    public boolean isShowTotalAmountConfirmationScreen() {
        return showTotalAmountConfirmationScreen;
    }
    public boolean isZeroAmountDefaultsToTransactionAmount() {
        return zeroAmountDefaultsToTransactionAmount;
    }
}
