/*
 * Base class for process steps that holds the shared context, a logger named after the step, and
 * the started and abortRequested flags. Subclasses call start when they begin and teardown when
 * they finish; teardown clears only started, so abortRequested stays set.
 */
package io.mpos.process.steps;

import io.mpos.logging.DebugLog;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposRuntimeException;
import io.mpos.process.helpers.ProcessContext;

public abstract class AbstractProcessStep implements ProcessStep {

    protected ProcessContext context;
    protected final DebugLog logger;
    protected boolean started;
    protected boolean abortRequested;

    public AbstractProcessStep(String stepName, ProcessContext context) {
        this.context = context;
        this.logger = new DebugLog(stepName);
    }

    protected void teardown() {
        logger.info(String.format("process step '%s' teardown ", this));
        started = false;
    }

    /**
     * Synchronized so that two concurrent starts cannot both pass the check. Starting again before
     * teardown throws an INTERNAL_INCONSISTENCY runtime exception.
     */
    protected synchronized void start() {
        logger.info(String.format("process step '%s' started", this.getClass().getSimpleName()));
        if (started) {
            throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, String.format("Process step '%s' already started", this.getClass().getSimpleName()));
        }
        started = true;
    }
}
