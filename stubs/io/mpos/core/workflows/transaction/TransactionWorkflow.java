// Stand-in for io.mpos.core.workflows.transaction.TransactionWorkflow of the card-payment SDK core (not in the sources): a
// transaction workflow as ProviderHelper hands it out.
package io.mpos.core.workflows.transaction;

import io.mpos.internal.workflows.transaction.CardTransactionWorkflow;

public interface TransactionWorkflow extends CardTransactionWorkflow {
}
