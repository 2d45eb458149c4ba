// Stand-in for io.mpos.shared.accessories.modules.listener.SystemInitializeListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;

public class SystemInitializeListener {
    public void success(Accessory accessory) {
    }
}
