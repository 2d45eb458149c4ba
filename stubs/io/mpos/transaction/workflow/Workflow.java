// Stand-in for io.mpos.transaction.workflow.Workflow of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transaction.workflow;

import io.mpos.magstripe.listener.AbortListener;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionresponse.TransactionActionResponse;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

public interface Workflow extends io.mpos.core.workflows.transaction.TransactionWorkflow {
    void abort(AbortListener listener);
    void abortAsResultOfAccessoryDisconnect();
    boolean canBeAborted();
    void continueWithAction(TransactionAction action, TransactionActionResponse response);
    void requestAction(TransactionAction action, TransactionActionSupport support);
}
