// Stand-in for io.mpos.process.AccessoryProcessDetailsImpl of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process;

import io.mpos.errors.MposError;
import io.mpos.transactionprovider.AccessoryProcessDetails;
import io.mpos.transactionprovider.AccessoryProcessDetailsState;
import io.mpos.transactionprovider.AccessoryProcessDetailsStateDetails;

public class AccessoryProcessDetailsImpl extends AccessoryProcessDetails {
    public AccessoryProcessDetailsImpl(AccessoryProcessDetailsState state, AccessoryProcessDetailsStateDetails stateDetails, String[] information, MposError error) {
        super(state, stateDetails, information, error);
    }
}
