// GENERATED-STANDIN
// Stand-in for io.mpos.a.m.workflow.SignatureVerificationFragment of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.a.m.workflow;

import io.mpos.magstripe.listener.SignatureCallback;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.shared.transactions.DefaultTransaction;

public class SignatureVerificationFragment {
    public SignatureVerificationFragment(DefaultTransaction p0, Object p1, SignatureCallback p2, WorkflowFragmentListener p3, Object p4) {
    }
    public SignatureVerificationFragment(DefaultTransaction p0, Object p1, Object p2) {
    }
    public SignatureVerificationFragment(DefaultTransaction p0, Object p1, Object p2, WorkflowFragmentListener p3, Object p4) {
    }
    protected SignatureVerificationFragment() {
    }
}
