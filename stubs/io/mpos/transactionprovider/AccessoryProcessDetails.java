// Stand-in for io.mpos.transactionprovider.AccessoryProcessDetails of the card-payment SDK core (not in the sources): the state of
// an accessory process.
package io.mpos.transactionprovider;

import io.mpos.errors.MposError;

/**
 * Holds an accessory process's state, step, display lines and error exactly as constructed,
 * returning them unchanged.
 */
public class AccessoryProcessDetails {
    private final AccessoryProcessDetailsState state;
    private final AccessoryProcessDetailsStateDetails stateDetails;
    private final String[] information;
    private final MposError error;
    public AccessoryProcessDetails(AccessoryProcessDetailsState state, AccessoryProcessDetailsStateDetails stateDetails, String[] information, MposError error) {
        this.state = state;
        this.stateDetails = stateDetails;
        this.information = information;
        this.error = error;
    }
    public MposError getError() {
        return error;
    }
    public String[] getInformation() {
        return information;
    }
    public AccessoryProcessDetailsState getState() {
        return state;
    }
    public AccessoryProcessDetailsStateDetails getStateDetails() {
        return stateDetails;
    }
}
