// GENERATED-STANDIN
// Stand-in for io.mpos.shared.workflows.WorkflowInteraction of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.workflows;

import io.mpos.errors.MposError;
import io.mpos.magstripe.listener.AbortListener;
import io.mpos.shared.events.providercomponent.TransactionStateChangedBusEvent;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.actionresponse.TransactionActionResponse;

public interface WorkflowInteraction {
    void abort(AbortListener p0);
    void abortAsResultOfAccessoryDisconnect();
    void abortTransaction();
    void abortTransaction(TransactionStatusDetailsCodes p0);
    boolean canBeAborted();
    void continueWithAction(TransactionAction p0, TransactionActionResponse p1);
    void errorTransaction();
    void internalAbortTransactionAsResultOfAccessoryDisconnect();
    void internalAbortTransactionTriggeredByIntegrator();
    void internalAbortTransactionTriggeredByIntegrator_atGateway();
    void internalAbortTransactionTriggeredByIntegrator_onDevice();
    default Object post(TransactionStateChangedBusEvent p0) {
        return null;
    }
    default void resetModules() {
    }
    void returnAbortFailure(MposError p0);
    void returnAbortSuccess();
    void returnFailure(MposError p0);
    default void setCode(TransactionStatusDetailsCodes p0) {
    }
}
