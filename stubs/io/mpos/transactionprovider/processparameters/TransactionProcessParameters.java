// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.processparameters.TransactionProcessParameters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider.processparameters;


public class TransactionProcessParameters {
    public Object getSteps() {
        return null;
    }

    public static class Builder {
    }
}
