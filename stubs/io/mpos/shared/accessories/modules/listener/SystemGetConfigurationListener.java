// Stand-in for io.mpos.shared.accessories.modules.listener.SystemGetConfigurationListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.errors.MposError;
import io.mpos.shared.workflows.accessory.ConfigurationItem;
import java.util.Set;

public class SystemGetConfigurationListener {
    public void failure(Accessory accessory, MposError error) {
    }
    public void success(Accessory accessory, Set<ConfigurationItem> configuration) {
    }
}
