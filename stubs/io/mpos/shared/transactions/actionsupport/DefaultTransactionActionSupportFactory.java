// Stand-in for io.mpos.shared.transactions.actionsupport.DefaultTransactionActionSupportFactory of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.transactions.actionsupport;

import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionsupport.TransactionActionSupport;
import io.mpos.transactions.actionsupport.TransactionActionSupportFactory;

public class DefaultTransactionActionSupportFactory extends TransactionActionSupportFactory {
    public io.mpos.transactions.actionsupport.ApplicationSelectionTransactionActionSupport createApplications(TransactionAction action, TransactionActionSupport actionSupport) {
        return (io.mpos.transactions.actionsupport.ApplicationSelectionTransactionActionSupport) actionSupport;
    }
    public io.mpos.transactions.actionsupport.DccSelectionTransactionActionSupport createDcc(TransactionAction action, TransactionActionSupport actionSupport) {
        return (io.mpos.transactions.actionsupport.DccSelectionTransactionActionSupport) actionSupport;
    }
}
