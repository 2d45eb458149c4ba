// Stand-in for io.mpos.shared.provider.DefaultProviderOptions of the card-payment SDK core (not in the sources): the provider
// options the SDK builds itself.
package io.mpos.shared.provider;

import io.mpos.provider.ProviderMode;
import io.mpos.provider.ProviderOptions;
import io.mpos.transactions.TransactionAction;
import java.util.EnumSet;

public class DefaultProviderOptions extends ProviderOptions {
    public DefaultProviderOptions(ProviderMode providerMode, String merchantIdentifier, String merchantSecretKey, EnumSet<TransactionAction> supportedActions) {
        super(providerMode, merchantIdentifier, merchantSecretKey, supportedActions);
    }
}
