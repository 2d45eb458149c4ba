// GENERATED-STANDIN
// Stand-in for io.mpos.paymentdetails.PinInformation of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.paymentdetails;

import io.mpos.shared.provider.ProcessingOptions.Status;
import io.mpos.transactions.TransactionStatus;

public interface PinInformation {
    PinInformationStatus getStatus();

    public enum PinType {
        ONLINE, ANY;
    }
}
