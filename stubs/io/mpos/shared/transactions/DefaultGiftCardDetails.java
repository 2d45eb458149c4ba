// GENERATED-STANDIN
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
    public void setCurrency(Object p0) {
        this.currency = (Currency) p0;
    }
    public void setCurrentBalance(BigDecimal p0) {
        this.currentBalance = p0;
    }
    public void setExpiryDate(Date p0) {
        this.expiryDate = p0;
    }
    public void setPreviousBalance(BigDecimal p0) {
        this.previousBalance = p0;
    }
}
