// Stand-in for io.mpos.internal.workflows.transaction.CardTransactionWorkflow of the card-payment SDK core (not in the sources):
// the workflow of a card transaction as the provider starts it and attaches it to the transaction.
package io.mpos.internal.workflows.transaction;

import io.mpos.flow.Abortable;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.WorkflowInteraction;

public interface CardTransactionWorkflow extends WorkflowInteraction, Abortable {
    void start(DefaultTransaction transaction, TransactionListener listener);
}
