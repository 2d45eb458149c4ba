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
    public static DefaultDccDetails fromSupportedSchemes(EnumSet<PaymentDetailsScheme> supportedSchemes) {
        DefaultDccDetails details = new DefaultDccDetails();
        details.supportedSchemes = supportedSchemes;
        return details;
    }
    public DccStatus getStatus() {
        return status;
    }
    public EnumSet<PaymentDetailsScheme> getSupportedSchemes() {
        return supportedSchemes;
    }
    public void setStatusDetails(DccStatusDetails statusDetails) {
        this.statusDetails = statusDetails;
    }
    public void setSupportedSchemes(EnumSet<PaymentDetailsScheme> supportedSchemes) {
        this.supportedSchemes = supportedSchemes;
    }
}
