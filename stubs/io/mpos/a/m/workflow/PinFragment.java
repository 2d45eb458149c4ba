// GENERATED-STANDIN
// Stand-in for io.mpos.a.m.workflow.PinFragment of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.a.m.workflow;

import io.mpos.magstripe.listener.CardVerificationListener;
import io.mpos.shared.transactions.DefaultTransaction;

public class PinFragment extends PinOrSignatureFragment {
    public PinFragment(DefaultTransaction p0, Object p1, CardVerificationListener p2) {
    }
    protected PinFragment() {
    }
}
