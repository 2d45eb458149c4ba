// Stand-in for io.mpos.shared.transactions.DefaultDccDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.transactions;

import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.shared.provider.ProcessingOptions.Status;
import io.mpos.transactions.DccStatus;
import io.mpos.transactions.DccStatusDetails;
import java.util.EnumSet;

public class DefaultDccDetails {
    private DccStatus status;
    private DccStatusDetails statusDetails;
    private EnumSet<PaymentDetailsScheme> supportedSchemes;
    /** The currency conversion details of a transaction whose card schemes support conversion (none: no conversion). */
    public static DefaultDccDetails fromSupportedSchemes(EnumSet<PaymentDetailsScheme> p0) {
        DefaultDccDetails details = new DefaultDccDetails();
        details.supportedSchemes = p0;
        return details;
    }
    public DccStatus getStatus() {
        return status;
    }
    public EnumSet<PaymentDetailsScheme> getSupportedSchemes() {
        return supportedSchemes;
    }
    public void setStatusDetails(DccStatusDetails p0) {
        this.statusDetails = p0;
    }
    public void setSupportedSchemes(EnumSet<PaymentDetailsScheme> p0) {
        this.supportedSchemes = p0;
    }
}
