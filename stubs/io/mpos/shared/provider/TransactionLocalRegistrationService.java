// GENERATED-STANDIN
// Stand-in for io.mpos.shared.provider.TransactionLocalRegistrationService of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider;

import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.parameters.TransactionParameters;

public class TransactionLocalRegistrationService {
    public Object createFromTransactionParametersAndAccountParameters(TransactionParameters p0, AccountParameters p1) {
        return null;
    }
}
