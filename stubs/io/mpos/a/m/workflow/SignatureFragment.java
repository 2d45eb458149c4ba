// GENERATED-STANDIN
// Stand-in for io.mpos.a.m.workflow.SignatureFragment of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.a.m.workflow;

import io.mpos.magstripe.listener.CardVerificationListener;
import io.mpos.shared.transactions.DefaultTransaction;

public class SignatureFragment extends PinOrSignatureFragment {
    public SignatureFragment(DefaultTransaction p0, CardVerificationListener p1, Object p2) {
    }
    protected SignatureFragment() {
    }
}
