// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.chain.NumberInputHandler of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.chain.listener.NumberInputListener;
import java.math.BigDecimal;
import java.util.Locale;

public class NumberInputHandler {
    private boolean autoConfirm;
    private BigDecimal defaultNumber;
    public NumberInputHandler(MiuraPaymentAccessory p0, int[] p1, Locale p2, NumberInputListener p3) {
    }
    protected NumberInputHandler() {
    }
    public void setAmount(BigDecimal p0, String p1, String p2) {
    }
    public void setAutoConfirm(boolean p0) {
        this.autoConfirm = p0;
    }
    public void setDefaultNumber(BigDecimal p0) {
        this.defaultNumber = p0;
    }
    public void setDigits(Integer p0, Integer p1) {
    }
}
