// GENERATED-STANDIN
// Stand-in for io.mpos.shared.transactions.actionsupport.DefaultTransactionActionSupportFactory of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.transactions.actionsupport;

import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionsupport.TransactionActionSupport;
import io.mpos.transactions.actionsupport.TransactionActionSupportFactory;

public class DefaultTransactionActionSupportFactory extends TransactionActionSupportFactory {
    public Object createApplications(TransactionAction p0, TransactionActionSupport p1) {
        return null;
    }
    public Object createDcc(TransactionAction p0, TransactionActionSupport p1) {
        return null;
    }
}
