// GENERATED-STANDIN
// Stand-in for io.mpos.provider.ProviderOptions of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider;


public class ProviderOptions {
    public String getMerchantIdentifier() {
        return null;
    }
    public String getMerchantSecretKey() {
        return null;
    }
    public ProviderMode getProviderMode() {
        return null;
    }
    public Object getSupportedActions() {
        return null;
    }
}
