// Stand-in for io.mpos.magstripe.listener.WorkflowFragmentListener of the card-payment SDK core (not in the sources): the outcomes a
// workflow step reports to its workflow; each workflow overrides the ones its step can give.
package io.mpos.magstripe.listener;

import io.mpos.errors.MposError;
import io.mpos.shared.transactions.DefaultTransaction;

public class WorkflowFragmentListener {
    public void approved() {
    }
    public void bypass() {
    }
    public void cancel() {
    }
    public void decline() {
    }
    public void failure(MposError error) {
    }
    public void pending() {
    }
    public void replaced(DefaultTransaction originalTransaction, DefaultTransaction replacementTransaction) {
    }
    public void success() {
    }
    public void unableToGoOnline(MposError error) {
    }
}
