// Stand-in for io.mpos.transaction.workflow.Workflow of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transaction.workflow;

import io.mpos.magstripe.listener.AbortListener;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionresponse.TransactionActionResponse;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

public interface Workflow extends io.mpos.core.workflows.transaction.TransactionWorkflow {
    void abort(AbortListener p0);
    void abortAsResultOfAccessoryDisconnect();
    boolean canBeAborted();
    void continueWithAction(TransactionAction p0, TransactionActionResponse p1);
    void requestAction(TransactionAction p0, TransactionActionSupport p1);
}
