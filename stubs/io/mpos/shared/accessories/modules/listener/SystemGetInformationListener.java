// Stand-in for io.mpos.shared.accessories.modules.listener.SystemGetInformationListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryDetails;
import io.mpos.accessories.AccessoryType;
import io.mpos.errors.MposError;

public class SystemGetInformationListener {
    public void failure(Accessory accessory, MposError error) {
    }
    public Object getInformation(SystemGetInformationListener listener) {
        return null;
    }
    public void success(Accessory accessory, AccessoryDetails details, AccessoryType type) {
    }
}
