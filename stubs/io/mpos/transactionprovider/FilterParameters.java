// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.FilterParameters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;


public class FilterParameters {
    private String customIdentifier;
    public String getCustomIdentifier() {
        return customIdentifier;
    }

    public static class Builder {
    }
}
