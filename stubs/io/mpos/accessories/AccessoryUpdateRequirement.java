// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.AccessoryUpdateRequirement of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories;


public class AccessoryUpdateRequirement {
    private Object updateRequirementComponents;
    private Object updateRequirementStatus;
    public Object getUpdateRequirementComponents() {
        return updateRequirementComponents;
    }
    public Object getUpdateRequirementStatus() {
        return updateRequirementStatus;
    }
}
