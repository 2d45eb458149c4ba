// Stand-in for io.mpos.shared.MposHelper of the card-payment SDK core (not in the sources): holds the shared provider and
// the options factory behind io.mpos.Mpos.
package io.mpos.shared;

import io.mpos.provider.Provider;
import io.mpos.provider.ProviderOptionsFactory;

public class MposHelper {
    private static final ProviderOptionsFactory OPTIONS_FACTORY = new ProviderOptionsFactory();
    private static Provider sharedProvider;
    public static synchronized void clearSharedProvider() {
        sharedProvider = null;
    }
    public static ProviderOptionsFactory getProviderOptionsFactory() {
        return OPTIONS_FACTORY;
    }
    public static synchronized Provider getSharedProvider() {
        return sharedProvider;
    }
    public static synchronized void setSharedProvider(Provider provider) {
        if (provider == null) {
            throw new IllegalArgumentException("provider must not be null");
        }
        sharedProvider = provider;
    }
}
