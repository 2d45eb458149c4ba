// Stand-in for io.mpos.core.workflow.listener.DccListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.workflow.listener;

import io.mpos.internal.processing.MposOperations;
import io.mpos.shared.transactions.DefaultTransaction;

public class DccListener {
    public void dccAborted() {
    }
    public void dccSelected() {
    }
}
