// Stand-in for io.mpos.core.process.steps.TransactionData of the card-payment SDK core (not in the sources): what a card transaction
// process knows of its transaction so far (type, transaction once registered, accessory once connected).
package io.mpos.core.process.steps;

import io.mpos.accessories.Accessory;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionType;

public class TransactionData {
    private Accessory accessory;
    private DefaultTransaction transaction;
    private TransactionType type;
    public Accessory getAccessory() {
        return accessory;
    }
    public DefaultTransaction getTransaction() {
        return transaction;
    }
    public TransactionType getType() {
        return type;
    }
    public void reset() {
        accessory = null;
        transaction = null;
        type = null;
    }
    public void setAccessory(Accessory accessory) {
        this.accessory = accessory;
    }
    public void setTransaction(DefaultTransaction transaction) {
        this.transaction = transaction;
    }
    public void setType(TransactionType type) {
        this.type = type;
    }
}
