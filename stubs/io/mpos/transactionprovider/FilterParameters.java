// Stand-in for io.mpos.transactionprovider.FilterParameters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;


public class FilterParameters {
    private String customIdentifier;
    public String getCustomIdentifier() {
        return customIdentifier;
    }

    public static class Builder {
        private String customIdentifier;
        public Builder customIdentifier(String customIdentifier) {
            this.customIdentifier = customIdentifier;
            return this;
        }
        public FilterParameters build() {
            FilterParameters parameters = new FilterParameters();
            parameters.customIdentifier = customIdentifier;
            return parameters;
        }
    }
}
