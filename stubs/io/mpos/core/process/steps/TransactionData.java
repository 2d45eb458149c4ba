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
    public void setAccessory(Accessory p0) {
        this.accessory = p0;
    }
    public void setTransaction(DefaultTransaction p0) {
        this.transaction = p0;
    }
    public void setType(TransactionType p0) {
        this.type = p0;
    }
}
