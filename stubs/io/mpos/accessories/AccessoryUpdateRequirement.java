// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.AccessoryUpdateRequirement of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories;


public class AccessoryUpdateRequirement {
    public Object getUpdateRequirementComponents() {
        return null;
    }
    public Object getUpdateRequirementStatus() {
        return null;
    }
}
