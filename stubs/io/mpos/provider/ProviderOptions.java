// GENERATED-STANDIN
// Stand-in for io.mpos.provider.ProviderOptions of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider;


public class ProviderOptions {
    private String merchantIdentifier;
    private String merchantSecretKey;
    private ProviderMode providerMode;
    private Object supportedActions;
    public String getMerchantIdentifier() {
        return merchantIdentifier;
    }
    public String getMerchantSecretKey() {
        return merchantSecretKey;
    }
    public ProviderMode getProviderMode() {
        return providerMode;
    }
    public Object getSupportedActions() {
        return supportedActions;
    }
}
