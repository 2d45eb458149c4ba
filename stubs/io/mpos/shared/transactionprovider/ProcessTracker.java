// Stand-in for io.mpos.shared.transactionprovider.ProcessTracker of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.transactionprovider;


public class ProcessTracker {
    private boolean accessoryProcessOngoing;
    private boolean batchSubmissionProcessOngoing;
    private boolean cardProcessOngoing;
    private boolean nonCardProcessOngoing;
    private boolean ongoing;
    /**
     * Both have empty bodies here, so isNonCardProcessOngoing never turns true; the SDK tracker
     * updates that state from these calls.
     */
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
    public void setAccessoryProcessOngoing(boolean accessoryProcessOngoing) {
        this.accessoryProcessOngoing = accessoryProcessOngoing;
    }
    public void setBatchSubmissionProcessOngoing(boolean batchSubmissionProcessOngoing) {
        this.batchSubmissionProcessOngoing = batchSubmissionProcessOngoing;
    }
    public void setCardProcessOngoing(boolean cardProcessOngoing) {
        this.cardProcessOngoing = cardProcessOngoing;
    }
}
