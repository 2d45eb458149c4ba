// Stand-in for io.mpos.shared.accessories.modules.listener.SystemSetSoftwareListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.shared.provider.WhitelistAccessoryRequirement;
import java.util.List;

public class SystemSetSoftwareListener {
    public void success(Accessory accessory, List<WhitelistAccessoryRequirement> requirements, boolean p2) {
    }
}
