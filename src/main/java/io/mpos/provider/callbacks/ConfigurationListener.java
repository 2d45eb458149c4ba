/*
 * Callback for a configuration load, which receives either an MposError or the whitelisted
 * accessories together with the processing options.
 */
package io.mpos.provider.callbacks;

import io.mpos.errors.MposError;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.WhitelistAccessory;

import java.util.Set;

public interface ConfigurationListener {

    void onError(MposError error);

    void onConfigurationLoaded(Set<WhitelistAccessory> whitelistAccessories, ProcessingOptionsContainer processingOptions);

}
