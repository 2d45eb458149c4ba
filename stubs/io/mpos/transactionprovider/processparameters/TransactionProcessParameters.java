// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.processparameters.TransactionProcessParameters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider.processparameters;


public class TransactionProcessParameters {
    private Object steps;
    public Object getSteps() {
        return steps;
    }

    public static class Builder {
    }
}
