// Stand-in for io.mpos.accessories.displayupdate.DisplayUpdateSupport of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.displayupdate;

import io.mpos.accessories.Accessory;
import io.mpos.transactionprovider.TransactionInformation;

public interface DisplayUpdateSupport {
    boolean equals(Object other);
    Accessory getAccessory();
    TransactionInformation getTransactionInformation();
    int hashCode();
}
