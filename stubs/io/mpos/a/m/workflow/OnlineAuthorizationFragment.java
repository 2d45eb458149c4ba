// GENERATED-STANDIN
// Stand-in for io.mpos.a.m.workflow.OnlineAuthorizationFragment of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.a.m.workflow;

import io.mpos.card.processing.ProcessingConfigProvider;
import io.mpos.internal.processing.MposOperations;
import io.mpos.magstripe.listener.AuthorizationCallback;
import io.mpos.shared.transactions.DefaultTransaction;

public class OnlineAuthorizationFragment {
    public OnlineAuthorizationFragment(DefaultTransaction p0, MposOperations p1, AuthorizationCallback p2, Object p3, boolean p4, ProcessingConfigProvider p5, Object p6) {
    }
    protected OnlineAuthorizationFragment() {
    }
}
