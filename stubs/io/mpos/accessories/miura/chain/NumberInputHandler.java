// Stand-in for io.mpos.accessories.miura.chain.NumberInputHandler of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.chain.listener.NumberInputListener;
import java.math.BigDecimal;
import java.util.Locale;

public class NumberInputHandler {
    private boolean autoConfirm;
    private BigDecimal defaultNumber;
    public NumberInputHandler(MiuraPaymentAccessory accessory, int[] promptLines, Locale locale, NumberInputListener listener) {
    }
    protected NumberInputHandler() {
    }
    public void setAmount(BigDecimal amount, String currencyNumber, String amountExponent) {
    }
    public void setAutoConfirm(boolean autoConfirm) {
        this.autoConfirm = autoConfirm;
    }
    public void setDefaultNumber(BigDecimal defaultNumber) {
        this.defaultNumber = defaultNumber;
    }
    public void setDigits(Integer integerDigits, Integer fractionDigits) {
    }
}
