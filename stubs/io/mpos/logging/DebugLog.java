// GENERATED-STANDIN
// Stand-in for io.mpos.logging.DebugLog of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.logging;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

public class DebugLog {
    public DebugLog(String p0) {
    }
    protected DebugLog() {
    }
    public void debug(String p0) {
    }
    public void debug(String p0, Object p1) {
    }
    public void debug(String p0, Transaction p1, MposError p2) {
    }
    public void info(String p0) {
    }
    public void info(String p0, Transaction p1) {
    }
    public void info(String p0, Transaction p1, MposError p2) {
    }
    public void log(String p0) {
    }
}
