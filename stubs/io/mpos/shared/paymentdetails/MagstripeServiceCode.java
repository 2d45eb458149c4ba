// Stand-in for io.mpos.shared.paymentdetails.MagstripeServiceCode of the card-payment SDK core (not in the sources): the three-digit
// service code of a magnetic stripe (ISO/IEC 7813): first digit chip, third digit services and PIN requirements.
package io.mpos.shared.paymentdetails;

public class MagstripeServiceCode {
    private final String code;
    public MagstripeServiceCode(String code) {
        this.code = code;
    }
    private int digit(int index) {
        return code != null && code.length() > index && Character.isDigit(code.charAt(index)) ? code.charAt(index) - '0' : -1;
    }
    public boolean serviceCodeIndicatesChipPresent() {
        return digit(0) == 2 || digit(0) == 6;
    }
    public boolean serviceCodeIndicatesGoodsAndServicesAllowed() {
        int d = digit(2);
        return d == 0 || d == 1 || d == 2 || d == 5 || d == 6 || d == 7;
    }
    public boolean serviceCodeIndicatesPINRequired() {
        int d = digit(2);
        return d == 0 || d == 3 || d == 5;
    }
    public boolean serviceCodeIndicatesPINWhenFeasible() {
        int d = digit(2);
        return d == 6 || d == 7;
    }
    @Override
    public String toString() {
        return code;
    }
}
