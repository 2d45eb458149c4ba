// Stand-in for io.mpos.shared.paymentdetails.PaymentDetailsManualInputWrapper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.paymentdetails;

import io.mpos.accessories.components.interaction.DefaultCardData;
import io.mpos.shared.transactions.DefaultAvsDetails;

/**
 * The constructor ignores the payment details, so getAvsDetails is null until set and
 * isCardDataValid, which has no setter, is always false; the SDK wrapper reads the wrapped
 * details.
 */
public class PaymentDetailsManualInputWrapper {
    private DefaultAvsDetails avsDetails;
    private DefaultCardData cardData;
    private boolean cardDataValid;
    private String securityCode;
    public PaymentDetailsManualInputWrapper(DefaultPaymentDetails paymentDetails) {
    }
    protected PaymentDetailsManualInputWrapper() {
    }
    public DefaultAvsDetails getAvsDetails() {
        return avsDetails;
    }
    public boolean isCardDataValid() {
        return cardDataValid;
    }
    public void setAvsDetails(DefaultAvsDetails avsDetails) {
        this.avsDetails = avsDetails;
    }
    public void setCardData(DefaultCardData cardData) {
        this.cardData = cardData;
    }
    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }
}
