// Stand-in for io.mpos.transactionprovider.processparameters.TransactionProcessParameters of the card-payment SDK core (not in the
// sources): the extra steps a transaction process runs before it starts (none by default).
package io.mpos.transactionprovider.processparameters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TransactionProcessParameters {
    private final List<Object> steps;
    private TransactionProcessParameters(List<Object> steps) {
        this.steps = Collections.unmodifiableList(steps);
    }
    public List<Object> getSteps() {
        return steps;
    }

    public static class Builder {
        private final List<Object> steps = new ArrayList<>();
        public Builder addStep(Object step) {
            steps.add(step);
            return this;
        }
        public TransactionProcessParameters build() {
            return new TransactionProcessParameters(new ArrayList<>(steps));
        }
    }
}
