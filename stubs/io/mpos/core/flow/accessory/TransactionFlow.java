// GENERATED-STANDIN
// Stand-in for io.mpos.core.flow.accessory.TransactionFlow of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.flow.accessory;

import io.mpos.internal.processing.BaseAccessoryProvider;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.cache.WhitelistCache;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.configuration.Configuration;

public class TransactionFlow {
    public TransactionFlow(BaseAccessoryProvider p0, Configuration p1, WhitelistCache p2, ProviderOptions p3, Object p4, Object p5, Object p6, Profiler p7, Object p8) {
    }
    protected TransactionFlow() {
    }
}
