// Stand-in for io.mpos.provider.ProviderOptions of the card-payment SDK core (not in the sources): the mode, merchant
// credentials and allowed actions a provider is built with.
package io.mpos.provider;

import io.mpos.transactions.TransactionAction;
import java.util.EnumSet;

public class ProviderOptions {
    private final String merchantIdentifier;
    private final String merchantSecretKey;
    private final ProviderMode providerMode;
    private final EnumSet<TransactionAction> supportedActions;
    public ProviderOptions(ProviderMode providerMode, String merchantIdentifier, String merchantSecretKey, EnumSet<TransactionAction> supportedActions) {
        this.providerMode = providerMode;
        this.merchantIdentifier = merchantIdentifier;
        this.merchantSecretKey = merchantSecretKey;
        this.supportedActions = supportedActions;
    }
    public String getMerchantIdentifier() {
        return merchantIdentifier;
    }
    public String getMerchantSecretKey() {
        return merchantSecretKey;
    }
    public ProviderMode getProviderMode() {
        return providerMode;
    }
    public EnumSet<TransactionAction> getSupportedActions() {
        return supportedActions;
    }
}
