// Stand-in for io.mpos.shared.paymentdetails.DefaultPinInformation of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.paymentdetails;

import io.mpos.paymentdetails.PinInformation;
import io.mpos.paymentdetails.PinInformation.PinType;
import io.mpos.paymentdetails.PinInformationStatus;
import io.mpos.shared.provider.ProcessingOptions.Status;
import io.mpos.transactions.TransactionStatus;

public class DefaultPinInformation implements PinInformation {
    private PinInformationStatus status;
    public DefaultPinInformation(PinInformationStatus status, PinType pinType, int p2) {
        this.status = status;
    }
    protected DefaultPinInformation() {
    }
    public static String[] constructPINEntryText(Object pinInformation, Object lineWidth, Object locale) {
        return null;
    }
    public PinInformationStatus getStatus() {
        return status;
    }
}
