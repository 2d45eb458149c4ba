// Stand-in for io.mpos.shared.accessories.modules.listener.EncryptionInitializeListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import java.util.Map;

public class EncryptionInitializeListener {
    public void success(Accessory accessory, Map<Object,Object> p1) {
    }
}
