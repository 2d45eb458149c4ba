// Stand-in for io.mpos.shared.paymentdetails.PaymentDetailsSchemesContainer of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.paymentdetails;

import io.mpos.paymentdetails.PaymentDetailsScheme;
import java.util.List;

public class PaymentDetailsSchemesContainer {
    private boolean magstripeAllowPinBypass;
    private boolean magstripeForcePin;
    private String schemeName;
    public PaymentDetailsSchemesContainer(Object scheme) {
    }
    protected PaymentDetailsSchemesContainer() {
    }
    /**
     * This stub returns null, unlike the SDK, which returns the list of schemes.
     */
    public static List<PaymentDetailsScheme> getAllValidSchemes() {
        return null;
    }
    public String getSchemeName() {
        return schemeName;
    }
    public boolean isMagstripeLimitServiceCodeChecks() {
        return false;
    }
    public boolean isMagstripeAllowPinBypass() {
        return magstripeAllowPinBypass;
    }
    public boolean isMagstripeForcePin() {
        return magstripeForcePin;
    }
    public static Object schemeNameForScheme(Object scheme) {
        return null;
    }
}
