// GENERATED-STANDIN
// Stand-in for io.mpos.shared.transactions.DefaultDccDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.transactions;

import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.shared.provider.ProcessingOptions.Status;
import io.mpos.transactions.DccStatus;
import io.mpos.transactions.DccStatusDetails;
import java.util.EnumSet;

public class DefaultDccDetails {
    public static DefaultDccDetails fromSupportedSchemes(EnumSet<PaymentDetailsScheme> p0) {
        return null;
    }
    public DccStatus getStatus() {
        return null;
    }
    public EnumSet<PaymentDetailsScheme> getSupportedSchemes() {
        return null;
    }
    public void setStatusDetails(DccStatusDetails p0) {
    }
    public void setSupportedSchemes(EnumSet<PaymentDetailsScheme> p0) {
    }
}
