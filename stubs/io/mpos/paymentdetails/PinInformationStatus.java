// GENERATED-STANDIN
// Stand-in for io.mpos.paymentdetails.PinInformationStatus of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.paymentdetails;


public enum PinInformationStatus {
    COMPLETED, INCORRECT, STARTED, UPDATED, LAST_TRY;
    private boolean finalValue;
    public boolean isFinal() {
        return finalValue;
    }
}
