// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.modules.listener.SystemGetInformationListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryDetails;
import io.mpos.accessories.AccessoryType;
import io.mpos.errors.MposError;

public class SystemGetInformationListener {
    public void failure(Accessory p0, MposError p1) {
    }
    public Object getInformation(SystemGetInformationListener p0) {
        return null;
    }
    public void success(Accessory p0, AccessoryDetails p1, AccessoryType p2) {
    }
}
