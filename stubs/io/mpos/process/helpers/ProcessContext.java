// Stand-in for io.mpos.process.helpers.ProcessContext of the card-payment SDK core (not in the sources): what the steps of a card
// transaction process share: the state holder that reports the process's details.
package io.mpos.process.helpers;

import io.mpos.process.details.TransactionProcessStateHolder;

public class ProcessContext {
    private TransactionProcessStateHolder stateHolder;
    public void addListener(TransactionProcessStateHolder stateHolder) {
        this.stateHolder = stateHolder;
    }
    public TransactionProcessStateHolder getStateHolder() {
        return stateHolder;
    }
}
