// GENERATED-STANDIN
// Stand-in for io.mpos.logging.DebugLog of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.logging;


public class DebugLog {
    public DebugLog(String p0) {
    }
    protected DebugLog() {
    }
    public void info(String p0) {
    }
}
