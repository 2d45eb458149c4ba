// GENERATED-STANDIN
// Stand-in for io.mpos.shared.MposHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared;

import io.mpos.provider.Provider;
import io.mpos.provider.ProviderOptionsFactory;

public class MposHelper {
    public static void clearSharedProvider() {
    }
    public static ProviderOptionsFactory getProviderOptionsFactory() {
        return null;
    }
    public static Provider getSharedProvider() {
        return null;
    }
    public static void setSharedProvider(Object p0) {
    }
}
