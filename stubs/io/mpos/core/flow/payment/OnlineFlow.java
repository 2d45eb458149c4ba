// GENERATED-STANDIN
// Stand-in for io.mpos.core.flow.payment.OnlineFlow of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.flow.payment;

import io.mpos.shared.helper.Profiler;

public class OnlineFlow {
    public OnlineFlow(Object p0, Object p1, Object p2, Profiler p3, Object p4) {
    }
    protected OnlineFlow() {
    }
}
