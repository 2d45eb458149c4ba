// Stand-in for io.mpos.logging.DebugLog of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.logging;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

public class DebugLog {
    public DebugLog(String tag) {
    }
    protected DebugLog() {
    }
    public void debug(String message) {
    }
    public void debug(String message, Object argument) {
    }
    public void debug(String message, Transaction transaction, MposError error) {
    }
    public void info(String message) {
    }
    public void info(String message, Transaction transaction) {
    }
    public void info(String message, Transaction transaction, MposError error) {
    }
    public void log(String message) {
    }
}
