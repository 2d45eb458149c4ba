// GENERATED-STANDIN
// Stand-in for io.mpos.shared.paymentdetails.PaymentDetailsManualInputWrapper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.paymentdetails;

import io.mpos.accessories.components.interaction.DefaultCardData;
import io.mpos.shared.transactions.DefaultAvsDetails;

public class PaymentDetailsManualInputWrapper {
    private DefaultAvsDetails avsDetails;
    private DefaultCardData cardData;
    private boolean cardDataValid;
    private String securityCode;
    public PaymentDetailsManualInputWrapper(DefaultPaymentDetails p0) {
    }
    protected PaymentDetailsManualInputWrapper() {
    }
    public DefaultAvsDetails getAvsDetails() {
        return avsDetails;
    }
    public boolean isCardDataValid() {
        return cardDataValid;
    }
    public void setAvsDetails(DefaultAvsDetails p0) {
        this.avsDetails = p0;
    }
    public void setCardData(DefaultCardData p0) {
        this.cardData = p0;
    }
    public void setSecurityCode(String p0) {
        this.securityCode = p0;
    }
}
