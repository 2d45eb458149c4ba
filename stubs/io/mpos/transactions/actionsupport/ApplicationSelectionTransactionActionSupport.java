// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.actionsupport.ApplicationSelectionTransactionActionSupport of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions.actionsupport;


public class ApplicationSelectionTransactionActionSupport {
    private Object applications;
    public Object getApplications() {
        return applications;
    }
}
