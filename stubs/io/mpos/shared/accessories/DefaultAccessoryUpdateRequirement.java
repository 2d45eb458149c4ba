// Stand-in for io.mpos.shared.accessories.DefaultAccessoryUpdateRequirement of the card-payment SDK core (not in the sources): the
// update requirement the accessory check builds up.
package io.mpos.shared.accessories;

import io.mpos.accessories.AccessoryUpdateRequirement;
import io.mpos.accessories.AccessoryUpdateRequirementComponent;
import io.mpos.accessories.AccessoryUpdateRequirementStatus;
import java.util.EnumSet;

public class DefaultAccessoryUpdateRequirement extends AccessoryUpdateRequirement {
    public DefaultAccessoryUpdateRequirement(AccessoryUpdateRequirementStatus p0, EnumSet<AccessoryUpdateRequirementComponent> p1) {
        super(p0, p1);
    }
    public void addRequiredComponent(AccessoryUpdateRequirementComponent p0) {
        components.add(p0);
    }
    public void setAccessoryUpdateRequirementStatus(AccessoryUpdateRequirementStatus p0) {
        this.status = p0;
    }
}
