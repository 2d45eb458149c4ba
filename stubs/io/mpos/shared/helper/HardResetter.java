// Stand-in for io.mpos.shared.helper.HardResetter of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.helper;

import io.mpos.accessories.Accessory;
import io.mpos.shared.provider.ResourceHandler;
import java.util.Set;

public class HardResetter {
    public static void cancelConnectingToAccessories(Set<Accessory> accessories) {
    }
    public static void resetAndDisconnectAccessories(ResourceHandler resourceHandler, Object accessories) {
    }
}
