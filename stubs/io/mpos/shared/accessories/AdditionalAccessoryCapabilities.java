// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.AdditionalAccessoryCapabilities of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories;


public class AdditionalAccessoryCapabilities {
    public AdditionalAccessoryCapabilities(boolean p0) {
    }
    protected AdditionalAccessoryCapabilities() {
    }
}
