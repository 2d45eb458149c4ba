// GENERATED-STANDIN
// Stand-in for io.mpos.a.m.workflow.SignatureCaptureFragment of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.a.m.workflow;

import io.mpos.magstripe.listener.SignatureCallback;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.shared.transactions.DefaultTransaction;

public class SignatureCaptureFragment {
    public SignatureCaptureFragment(DefaultTransaction p0, Object p1, AbstractImageHelper p2, SignatureCallback p3, WorkflowFragmentListener p4, Object p5) {
    }
    protected SignatureCaptureFragment() {
    }
}
