// Stand-in for io.mpos.core.process.steps.StepContext of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.process.steps;

import io.mpos.accessories.Accessory;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactions.parameters.TransactionParameters;

public class StepContext {
    private Accessory accessory;
    private String sessionIdentifier;
    private TransactionParameters transactionParameters;
    public Accessory getAccessory() {
        return accessory;
    }
    public String getSessionIdentifier() {
        return sessionIdentifier;
    }
    public TransactionParameters getTransactionParameters() {
        return transactionParameters;
    }
    public void updateStateDetails(TransactionProcessDetailsStateDetails stateDetails) {
    }
}
