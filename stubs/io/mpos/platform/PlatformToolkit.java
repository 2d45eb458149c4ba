// Stand-in for io.mpos.platform.PlatformToolkit of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.platform;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.parameters.AccessoryParameters;

public interface PlatformToolkit {
    Accessory createAccessory(AccessoryParameters accessoryParameters);
    AssetsLoader getAssetsLoader();
    DeviceInformation getDeviceInformation();
    EventDispatcher getEventDispatcher();
    AbstractImageHelper getImageHelper();
    SettableLocalizationToolbox getLocalizationToolbox();
    MposLogger getLogger();
    boolean isDebugBuild();
}
