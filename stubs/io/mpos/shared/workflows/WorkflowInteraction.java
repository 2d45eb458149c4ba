// GENERATED-STANDIN
// Stand-in for io.mpos.shared.workflows.WorkflowInteraction of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.workflows;

import io.mpos.shared.events.providercomponent.TransactionStateChangedBusEvent;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.actionresponse.TransactionActionResponse;

public interface WorkflowInteraction {
    void continueWithAction(TransactionAction p0, TransactionActionResponse p1);
    Object post(TransactionStateChangedBusEvent p0);
    void resetModules();
    void setCode(TransactionStatusDetailsCodes p0);
}
