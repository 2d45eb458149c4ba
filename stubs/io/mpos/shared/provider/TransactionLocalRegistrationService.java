// Stand-in for io.mpos.shared.provider.TransactionLocalRegistrationService of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider;

import io.mpos.shared.transactions.DefaultTransaction;

import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.parameters.TransactionParameters;

public class TransactionLocalRegistrationService {
    /** A transaction for the parameters, not yet registered with the backend (no identifier). */
    public DefaultTransaction createFromTransactionParametersAndAccountParameters(TransactionParameters p0, AccountParameters p1) {
        DefaultTransaction transaction = new DefaultTransaction(p0.getAmount(), p0.getCurrency(), p0.getType());
        transaction.setSubject(p0.getSubject());
        transaction.setCustomIdentifier(p0.getCustomIdentifier());
        return transaction;
    }
}
