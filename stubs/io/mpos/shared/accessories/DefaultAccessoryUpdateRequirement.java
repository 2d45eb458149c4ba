// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.DefaultAccessoryUpdateRequirement of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories;

import io.mpos.accessories.AccessoryUpdateRequirementComponent;
import io.mpos.accessories.AccessoryUpdateRequirementStatus;
import java.util.EnumSet;

public class DefaultAccessoryUpdateRequirement {
    private AccessoryUpdateRequirementStatus accessoryUpdateRequirementStatus;
    private Object updateRequirementStatus;
    public DefaultAccessoryUpdateRequirement(AccessoryUpdateRequirementStatus p0, EnumSet<AccessoryUpdateRequirementComponent> p1) {
        this.accessoryUpdateRequirementStatus = p0;
    }
    protected DefaultAccessoryUpdateRequirement() {
    }
    public void addRequiredComponent(AccessoryUpdateRequirementComponent p0) {
    }
    public Object getUpdateRequirementStatus() {
        return updateRequirementStatus;
    }
    public void setAccessoryUpdateRequirementStatus(AccessoryUpdateRequirementStatus p0) {
        this.accessoryUpdateRequirementStatus = p0;
    }
}
