// GENERATED-STANDIN
// Stand-in for io.mpos.core.processors.sydatra.SydatraAccessoryProvider of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.processors.sydatra;

import io.mpos.internal.processing.BaseAccessoryProvider;
import io.mpos.internal.processing.EndpointProvider;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.Provider;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.cache.WhitelistCache;

public class SydatraAccessoryProvider extends BaseAccessoryProvider {
    public SydatraAccessoryProvider(Object p0, WhitelistCache p1, DeviceInformation p2, EndpointProvider p3, Provider p4, ProviderOptions p5) {
    }
    protected SydatraAccessoryProvider() {
    }
}
