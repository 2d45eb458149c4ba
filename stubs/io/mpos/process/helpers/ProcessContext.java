// GENERATED-STANDIN
// Stand-in for io.mpos.process.helpers.ProcessContext of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process.helpers;


public class ProcessContext {
    private Object stateHolder;
    public void addListener(Object p0) {
    }
    public Object getStateHolder() {
        return stateHolder;
    }
}
