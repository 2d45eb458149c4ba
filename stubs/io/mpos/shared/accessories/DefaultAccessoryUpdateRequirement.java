// Stand-in for io.mpos.shared.accessories.DefaultAccessoryUpdateRequirement of the card-payment SDK core (not in the sources): the
// update requirement the accessory check builds up.
package io.mpos.shared.accessories;

import io.mpos.accessories.AccessoryUpdateRequirement;
import io.mpos.accessories.AccessoryUpdateRequirementComponent;
import io.mpos.accessories.AccessoryUpdateRequirementStatus;
import java.util.EnumSet;

public class DefaultAccessoryUpdateRequirement extends AccessoryUpdateRequirement {
    public DefaultAccessoryUpdateRequirement(AccessoryUpdateRequirementStatus status, EnumSet<AccessoryUpdateRequirementComponent> components) {
        super(status, components);
    }
    public void addRequiredComponent(AccessoryUpdateRequirementComponent component) {
        components.add(component);
    }
    public void setAccessoryUpdateRequirementStatus(AccessoryUpdateRequirementStatus status) {
        this.status = status;
    }
}
