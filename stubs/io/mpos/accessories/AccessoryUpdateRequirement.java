// Stand-in for io.mpos.accessories.AccessoryUpdateRequirement of the card-payment SDK core (not in the sources): whether an accessory
// needs an update, and of which components.
package io.mpos.accessories;

import java.util.EnumSet;

public class AccessoryUpdateRequirement {
    protected AccessoryUpdateRequirementStatus status;
    protected final EnumSet<AccessoryUpdateRequirementComponent> components;
    public AccessoryUpdateRequirement(AccessoryUpdateRequirementStatus status, EnumSet<AccessoryUpdateRequirementComponent> components) {
        this.status = status;
        this.components = components != null ? EnumSet.copyOf(components) : EnumSet.noneOf(AccessoryUpdateRequirementComponent.class);
    }
    public EnumSet<AccessoryUpdateRequirementComponent> getUpdateRequirementComponents() {
        return components;
    }
    public AccessoryUpdateRequirementStatus getUpdateRequirementStatus() {
        return status;
    }
}
