// Stand-in for io.mpos.provider.ProviderOptionsFactory of the card-payment SDK core (not in the sources): builds provider options.
package io.mpos.provider;

import io.mpos.transactions.TransactionAction;
import java.util.EnumSet;

public class ProviderOptionsFactory {
    public ProviderOptions createProviderOptions(ProviderMode providerMode, String merchantIdentifier, String merchantSecretKey, EnumSet<TransactionAction> supportedActions) {
        return new ProviderOptions(providerMode, merchantIdentifier, merchantSecretKey, supportedActions);
    }
}
