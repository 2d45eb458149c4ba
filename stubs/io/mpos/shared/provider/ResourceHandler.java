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
    public void addConnectedAccessory(AbstractAccessory accessory) {
        connectedAccessories.add(accessory);
    }
    public void attachTransaction(Transaction transaction) {
        transactions.put(transaction, NO_ACCESSORY);
    }
    public void attachTransaction(Transaction transaction, Accessory accessory) {
        transactions.put(transaction, accessory != null ? accessory : NO_ACCESSORY);
    }
    public void attachWorkflow(Object workflow, Object accessory) {
        workflows.put(accessory, workflow);
    }
    /** A transaction may start on a connected accessory that no other ongoing transaction uses. */
    public boolean canTransaction(Transaction transaction, Accessory accessory) {
        if (isOngoing(transaction)) {
            return false;
        }
        return accessory == null || (isConnected(accessory) && !isAccessoryUsedForTransaction(accessory));
    }
    public void detachTransaction(DefaultTransaction transaction) {
        transactions.remove(transaction);
    }
    public void detachTransaction(DefaultTransaction transaction, Object accessory) {
        transactions.remove(transaction);
    }
    public void detachWorkflow(Object workflow, Accessory accessory) {
        workflows.remove(accessory);
    }
    public Transaction getTransactionRunningOnAccessory(AbstractAccessory accessory) {
        for (Map.Entry<Transaction, Object> entry : transactions.entrySet()) {
            if (entry.getValue() == accessory) {
                return entry.getKey();
            }
        }
        return null;
    }
    public boolean isAccessoryInWorkflow(Accessory accessory) {
        return workflows.containsKey(accessory);
    }
    public boolean isAccessoryUsedForTransaction(Accessory accessory) {
        return transactions.containsValue(accessory);
    }
    public boolean isAnyTransactionOngoing() {
        return !transactions.isEmpty();
    }
    public boolean isConnected(Accessory accessory) {
        return connectedAccessories.contains(accessory);
    }
    public boolean isMetricsSubmissionOngoing() {
        return metricsSubmissionOngoing;
    }
    public boolean isOngoing(Transaction transaction) {
        return transactions.containsKey(transaction);
    }
    public void removeConnectedAccessory(Object accessory) {
        connectedAccessories.remove(accessory);
    }
    public void setMetricsSubmissionOngoing(boolean metricsSubmissionOngoing) {
        this.metricsSubmissionOngoing = metricsSubmissionOngoing;
    }
}
