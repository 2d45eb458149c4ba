// GENERATED-STANDIN
// Stand-in for io.mpos.core.process.steps.TransactionData of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.process.steps;

import io.mpos.accessories.Accessory;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.parameters.TransactionParameters.Type;

public class TransactionData {
    private Accessory accessory;
    private Transaction transaction;
    private Type type;
    public Accessory getAccessory() {
        return accessory;
    }
    public Transaction getTransaction() {
        return transaction;
    }
    public Type getType() {
        return type;
    }
    public void reset() {
    }
    public void setAccessory(Accessory p0) {
        this.accessory = p0;
    }
    public void setTransaction(DefaultTransaction p0) {
    }
    public void setType(TransactionType p0) {
    }
}
