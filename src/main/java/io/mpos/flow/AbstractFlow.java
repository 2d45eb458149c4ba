/*
 * Base for flows that holds the workflow context and profiler they share. The profiler is fixed at
 * construction, but the context can be replaced later through setFragmentFactory.
 */
package io.mpos.flow;

import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.shared.helper.Profiler;

/**
 * Base class for flows
 */
public abstract class AbstractFlow {

    /**
     * Not final, so setFragmentFactory can swap it; subclasses that read the field directly see
     * the new context.
     */
    protected WorkflowContext fragmentFactory;
    private final Profiler profiler;

    public AbstractFlow(WorkflowContext iFragmentFactory, Profiler profiler) {
        this.fragmentFactory = iFragmentFactory;
        this.profiler = profiler;
    }

    protected WorkflowContext getFragmentFactory() {
        return fragmentFactory;
    }

    protected Profiler getProfiler() {
        return profiler;
    }

    public void setFragmentFactory(WorkflowContext workflowContext) {
        this.fragmentFactory = workflowContext;
    }
}
