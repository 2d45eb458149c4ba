// Stand-in for io.mpos.shared.transactions.DefaultGiftCardDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.transactions;

import io.mpos.transactions.Currency;
import java.math.BigDecimal;
import java.util.Date;

public class DefaultGiftCardDetails {
    private Currency currency;
    private BigDecimal currentBalance;
    private Date expiryDate;
    private BigDecimal previousBalance;
    public Currency getCurrency() {
        return currency;
    }
    public BigDecimal getCurrentBalance() {
        return currentBalance;
    }
    public BigDecimal getPreviousBalance() {
        return previousBalance;
    }
    public void setCurrency(Object currency) {
        this.currency = (Currency) currency;
    }
    public void setCurrentBalance(BigDecimal currentBalance) {
        this.currentBalance = currentBalance;
    }
    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }
    public void setPreviousBalance(BigDecimal previousBalance) {
        this.previousBalance = previousBalance;
    }
}
