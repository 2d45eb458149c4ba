// GENERATED-STANDIN
// Stand-in for io.mpos.shared.transactionprovider.ProcessTracker of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.transactionprovider;


public class ProcessTracker {
    private boolean accessoryProcessOngoing;
    private boolean batchSubmissionProcessOngoing;
    private boolean cardProcessOngoing;
    private boolean nonCardProcessOngoing;
    private boolean ongoing;
    public void decrementNonCardProcessOngoing() {
    }
    public void incrementNonCardProcessOngoing() {
    }
    public boolean isAccessoryProcessOngoing() {
        return accessoryProcessOngoing;
    }
    public boolean isBatchSubmissionProcessOngoing() {
        return batchSubmissionProcessOngoing;
    }
    public boolean isCardProcessOngoing() {
        return cardProcessOngoing;
    }
    public boolean isNonCardProcessOngoing() {
        return nonCardProcessOngoing;
    }
    public boolean isOngoing() {
        return ongoing;
    }
    public void reset() {
    }
    public void setAccessoryProcessOngoing(boolean p0) {
        this.accessoryProcessOngoing = p0;
    }
    public void setBatchSubmissionProcessOngoing(boolean p0) {
        this.batchSubmissionProcessOngoing = p0;
    }
    public void setCardProcessOngoing(boolean p0) {
        this.cardProcessOngoing = p0;
    }
}
