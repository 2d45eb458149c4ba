// Stand-in for io.mpos.core.processors.sydatra.OfflineAccessoryProvider of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.processors.sydatra;

import io.mpos.internal.processing.BaseAccessoryProvider;
import io.mpos.provider.Provider;

public class OfflineAccessoryProvider extends BaseAccessoryProvider {
    public OfflineAccessoryProvider(Provider provider) {
    }
    protected OfflineAccessoryProvider() {
    }
}
