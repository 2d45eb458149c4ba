// Stand-in for io.mpos.shared.transactions.actionsupport.DefaultTransactionActionSupportFactory of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.transactions.actionsupport;

import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionsupport.TransactionActionSupport;
import io.mpos.transactions.actionsupport.TransactionActionSupportFactory;

public class DefaultTransactionActionSupportFactory extends TransactionActionSupportFactory {
    public io.mpos.transactions.actionsupport.ApplicationSelectionTransactionActionSupport createApplications(TransactionAction p0, TransactionActionSupport p1) {
        return (io.mpos.transactions.actionsupport.ApplicationSelectionTransactionActionSupport) p1;
    }
    public io.mpos.transactions.actionsupport.DccSelectionTransactionActionSupport createDcc(TransactionAction p0, TransactionActionSupport p1) {
        return (io.mpos.transactions.actionsupport.DccSelectionTransactionActionSupport) p1;
    }
}
