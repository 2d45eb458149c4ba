// GENERATED-STANDIN
// Stand-in for io.mpos.shared.transactionprovider.ProcessTracker of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.transactionprovider;


public class ProcessTracker {
    public void decrementNonCardProcessOngoing() {
    }
    public void incrementNonCardProcessOngoing() {
    }
    public boolean isAccessoryProcessOngoing() {
        return false;
    }
    public boolean isBatchSubmissionProcessOngoing() {
        return false;
    }
    public boolean isCardProcessOngoing() {
        return false;
    }
    public boolean isNonCardProcessOngoing() {
        return false;
    }
    public boolean isOngoing() {
        return false;
    }
    public void reset() {
    }
    public void setAccessoryProcessOngoing(boolean p0) {
    }
    public void setBatchSubmissionProcessOngoing(boolean p0) {
    }
    public void setCardProcessOngoing(boolean p0) {
    }
}
