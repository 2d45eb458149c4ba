// Stand-in for io.mpos.transactions.actionsupport.ApplicationSelectionTransactionActionSupport of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions.actionsupport;


public class ApplicationSelectionTransactionActionSupport extends TransactionActionSupport {
    private java.util.List<io.mpos.paymentdetails.ApplicationInformation> applications;
    public java.util.List<io.mpos.paymentdetails.ApplicationInformation> getApplications() {
        return applications;
    }
}
