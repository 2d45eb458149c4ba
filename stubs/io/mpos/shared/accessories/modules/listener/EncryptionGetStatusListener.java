// Stand-in for io.mpos.shared.accessories.modules.listener.EncryptionGetStatusListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.shared.accessories.EncryptionDetails;

public class EncryptionGetStatusListener {
    public void success(Accessory accessory, EncryptionDetails encryptionDetails) {
    }
}
