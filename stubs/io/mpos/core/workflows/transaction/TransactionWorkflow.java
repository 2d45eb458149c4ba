// GENERATED-STANDIN
// Stand-in for io.mpos.core.workflows.transaction.TransactionWorkflow of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.workflows.transaction;


public class TransactionWorkflow {
}
