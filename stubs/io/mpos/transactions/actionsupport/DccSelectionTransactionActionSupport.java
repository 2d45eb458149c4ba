// Stand-in for io.mpos.transactions.actionsupport.DccSelectionTransactionActionSupport of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions.actionsupport;


public class DccSelectionTransactionActionSupport extends TransactionActionSupport {
    private Object dccInformation;
    public Object getDccInformation() {
        return dccInformation;
    }
}
