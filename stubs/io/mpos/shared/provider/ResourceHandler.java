// Stand-in for io.mpos.shared.provider.ResourceHandler of the card-payment SDK core (not in the sources): keeps which accessories
// are connected, which transaction runs on which accessory and which accessories are in a workflow.
package io.mpos.shared.provider;

import io.mpos.accessories.Accessory;
import io.mpos.shared.accessories.AbstractAccessory;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceHandler {
    private final Set<Object> connectedAccessories = ConcurrentHashMap.newKeySet();
    private final Map<Transaction, Object> transactions = new ConcurrentHashMap<>();
    private final Map<Object, Object> workflows = new ConcurrentHashMap<>();
    private static final Object NO_ACCESSORY = new Object();
    private boolean metricsSubmissionOngoing;
    public void addConnectedAccessory(AbstractAccessory p0) {
        connectedAccessories.add(p0);
    }
    public void attachTransaction(Transaction p0) {
        transactions.put(p0, NO_ACCESSORY);
    }
    public void attachTransaction(Transaction p0, Accessory p1) {
        transactions.put(p0, p1 != null ? p1 : NO_ACCESSORY);
    }
    public void attachWorkflow(Object p0, Object p1) {
        workflows.put(p1, p0);
    }
    /** A transaction may start on a connected accessory that no other ongoing transaction uses. */
    public boolean canTransaction(Transaction p0, Accessory p1) {
        if (isOngoing(p0)) {
            return false;
        }
        return p1 == null || (isConnected(p1) && !isAccessoryUsedForTransaction(p1));
    }
    public void detachTransaction(DefaultTransaction p0) {
        transactions.remove(p0);
    }
    public void detachTransaction(DefaultTransaction p0, Object p1) {
        transactions.remove(p0);
    }
    public void detachWorkflow(Object p0, Accessory p1) {
        workflows.remove(p1);
    }
    public Transaction getTransactionRunningOnAccessory(AbstractAccessory p0) {
        for (Map.Entry<Transaction, Object> entry : transactions.entrySet()) {
            if (entry.getValue() == p0) {
                return entry.getKey();
            }
        }
        return null;
    }
    public boolean isAccessoryInWorkflow(Accessory p0) {
        return workflows.containsKey(p0);
    }
    public boolean isAccessoryUsedForTransaction(Accessory p0) {
        return transactions.containsValue(p0);
    }
    public boolean isAnyTransactionOngoing() {
        return !transactions.isEmpty();
    }
    public boolean isConnected(Accessory p0) {
        return connectedAccessories.contains(p0);
    }
    public boolean isMetricsSubmissionOngoing() {
        return metricsSubmissionOngoing;
    }
    public boolean isOngoing(Transaction p0) {
        return transactions.containsKey(p0);
    }
    public void removeConnectedAccessory(Object p0) {
        connectedAccessories.remove(p0);
    }
    public void setMetricsSubmissionOngoing(boolean p0) {
        this.metricsSubmissionOngoing = p0;
    }
}
