/*
 * Callback through which each process step delivers its single outcome.
 */
package io.mpos.process.steps;

public interface ResultListener<T extends StepOutcome> {
    void completed(T result);

}
