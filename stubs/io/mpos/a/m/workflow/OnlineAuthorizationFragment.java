// Stand-in for io.mpos.a.m.workflow.OnlineAuthorizationFragment of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.a.m.workflow;

import io.mpos.card.processing.ProcessingConfigProvider;
import io.mpos.internal.processing.MposOperations;
import io.mpos.magstripe.listener.AuthorizationCallback;
import io.mpos.shared.transactions.DefaultTransaction;

public class OnlineAuthorizationFragment {
    public OnlineAuthorizationFragment(DefaultTransaction transaction, MposOperations operations, AuthorizationCallback authorizationCallback, Object currencyResolver, boolean signatureRequired, ProcessingConfigProvider processingConfigProvider, Object workflowHelper) {
    }
    protected OnlineAuthorizationFragment() {
    }
}
