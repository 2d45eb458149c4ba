// Stand-in for io.mpos.process.steps.AbortableStep of the card-payment SDK core (not in the sources): a process step that can be
// asked to abort.
package io.mpos.process.steps;

public interface AbortableStep {
    boolean canBeAborted();
    boolean requestAbort();
}
