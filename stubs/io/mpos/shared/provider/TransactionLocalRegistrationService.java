// Stand-in for io.mpos.shared.provider.TransactionLocalRegistrationService of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider;

import io.mpos.shared.transactions.DefaultTransaction;

import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.parameters.TransactionParameters;

public class TransactionLocalRegistrationService {
    /** A transaction for the parameters, not yet registered with the backend (no identifier). */
    public DefaultTransaction createFromTransactionParametersAndAccountParameters(TransactionParameters transactionParameters, AccountParameters accountParameters) {
        DefaultTransaction transaction = new DefaultTransaction(transactionParameters.getAmount(), transactionParameters.getCurrency(), transactionParameters.getType());
        transaction.setSubject(transactionParameters.getSubject());
        transaction.setCustomIdentifier(transactionParameters.getCustomIdentifier());
        return transaction;
    }
}
