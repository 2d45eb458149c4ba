// GENERATED-STANDIN
// Stand-in for io.mpos.core.flow.payment.OnlineFlow of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.flow.payment;

import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.configuration.Configuration;

public class OnlineFlow {
    public OnlineFlow(Configuration p0, Object p1, Object p2, Profiler p3, Object p4) {
    }
    protected OnlineFlow() {
    }
}
