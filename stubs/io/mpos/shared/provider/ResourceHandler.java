// GENERATED-STANDIN
// Stand-in for io.mpos.shared.provider.ResourceHandler of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider;

import io.mpos.accessories.Accessory;
import io.mpos.shared.accessories.AbstractAccessory;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;

public class ResourceHandler {
    private boolean anyTransactionOngoing;
    private boolean metricsSubmissionOngoing;
    public void addConnectedAccessory(AbstractAccessory p0) {
    }
    public void attachTransaction(Transaction p0) {
    }
    public void attachTransaction(Transaction p0, Accessory p1) {
    }
    public void attachWorkflow(Object p0, Object p1) {
    }
    public boolean canTransaction(Transaction p0, Accessory p1) {
        return false;
    }
    public void detachTransaction(DefaultTransaction p0) {
    }
    public void detachTransaction(DefaultTransaction p0, Object p1) {
    }
    public void detachWorkflow(Object p0, Accessory p1) {
    }
    public Transaction getTransactionRunningOnAccessory(AbstractAccessory p0) {
        return null;
    }
    public boolean isAccessoryInWorkflow(Accessory p0) {
        return false;
    }
    public boolean isAccessoryUsedForTransaction(Accessory p0) {
        return false;
    }
    public boolean isAnyTransactionOngoing() {
        return anyTransactionOngoing;
    }
    public boolean isConnected(Accessory p0) {
        return false;
    }
    public boolean isMetricsSubmissionOngoing() {
        return metricsSubmissionOngoing;
    }
    public boolean isOngoing(Transaction p0) {
        return false;
    }
    public void removeConnectedAccessory(Object p0) {
    }
    public void setMetricsSubmissionOngoing(boolean p0) {
        this.metricsSubmissionOngoing = p0;
    }
}
