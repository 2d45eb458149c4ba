// GENERATED-STANDIN
// Stand-in for io.mpos.core.process.steps.TransactionData of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.process.steps;

import io.mpos.accessories.Accessory;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.parameters.TransactionParameters.Type;

public class TransactionData {
    public Accessory getAccessory() {
        return null;
    }
    public Transaction getTransaction() {
        return null;
    }
    public Type getType() {
        return null;
    }
    public void reset() {
    }
    public void setAccessory(Accessory p0) {
    }
    public void setTransaction(DefaultTransaction p0) {
    }
    public void setType(TransactionType p0) {
    }
}
