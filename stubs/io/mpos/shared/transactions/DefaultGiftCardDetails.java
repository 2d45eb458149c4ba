// GENERATED-STANDIN
// Stand-in for io.mpos.shared.transactions.DefaultGiftCardDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.transactions;

import io.mpos.transactions.Currency;
import java.math.BigDecimal;
import java.util.Date;

public class DefaultGiftCardDetails {
    public Currency getCurrency() {
        return null;
    }
    public Object getCurrentBalance() {
        return null;
    }
    public Object getPreviousBalance() {
        return null;
    }
    public void setCurrency(String p0) {
    }
    public void setCurrentBalance(BigDecimal p0) {
    }
    public void setExpiryDate(Date p0) {
    }
    public void setPreviousBalance(BigDecimal p0) {
    }
}
