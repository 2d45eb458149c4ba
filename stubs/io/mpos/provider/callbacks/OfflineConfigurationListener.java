// Stand-in for io.mpos.provider.callbacks.OfflineConfigurationListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.callbacks;

import io.mpos.errors.MposError;
import io.mpos.shared.provider.configuration.ConfigurationToken;
import io.mpos.shared.provider.configuration.MerchantDetails;
import java.util.List;

public class OfflineConfigurationListener {
    public void failure(MposError error) {
    }
    public void success(ConfigurationToken configurationToken, List<ConfigurationToken> deprecatedTokens, MerchantDetails merchantDetails) {
    }
}
