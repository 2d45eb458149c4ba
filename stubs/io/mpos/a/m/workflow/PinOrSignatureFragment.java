// Stand-in for io.mpos.a.m.workflow.PinOrSignatureFragment of the card-payment SDK core (not in the sources): the cardholder
// verification step of a magstripe card (PIN or signature).
package io.mpos.a.m.workflow;

import io.mpos.magstripe.listener.CardVerificationListener;

public abstract class PinOrSignatureFragment extends WorkflowState {
    protected final CardVerificationListener listener;
    protected PinOrSignatureFragment(CardVerificationListener listener) {
        this.listener = listener;
    }
}
