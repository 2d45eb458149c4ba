// GENERATED-STANDIN
// Stand-in for io.mpos.magstripe.listener.WorkflowFragmentListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.magstripe.listener;

import io.mpos.a.m.workflow.AccessoryProcessor;
import io.mpos.errors.MposError;
import io.mpos.internal.processing.MposOperations;
import io.mpos.shared.transactions.DefaultTransaction;

public class WorkflowFragmentListener {
    private String code;
    public void approved() {
    }
    public void bypass() {
    }
    public void cancel() {
    }
    public Object createAbortFragment(DefaultTransaction p0, Object p1, WorkflowFragmentListener p2) {
        return null;
    }
    public Object createErrorFragment(DefaultTransaction p0, Object p1, WorkflowFragmentListener p2) {
        return null;
    }
    public Object createFragment(DefaultTransaction p0, Object p1, AccessoryProcessor p2, WorkflowFragmentListener p3) {
        return null;
    }
    public Object createIdentificationFragment(DefaultTransaction p0, Object p1, Object p2, WorkflowFragmentListener p3) {
        return null;
    }
    public Object createOnlineFragment(DefaultTransaction p0, Object p1, MposOperations p2, WorkflowFragmentListener p3) {
        return null;
    }
    public Object createOnlineProcessingFragment(DefaultTransaction p0, Object p1, MposOperations p2, WorkflowFragmentListener p3) {
        return null;
    }
    public Object createOutcomeFragment(DefaultTransaction p0, Object p1, boolean p2, WorkflowFragmentListener p3) {
        return null;
    }
    public Object createPinEntryFragment(DefaultTransaction p0, Object p1, boolean p2, WorkflowFragmentListener p3) {
        return null;
    }
    public Object createVoidFragment(DefaultTransaction p0, Object p1, MposOperations p2, WorkflowFragmentListener p3) {
        return null;
    }
    public Object createWorkflowFragment(DefaultTransaction p0, Object p1, AccessoryProcessor p2, WorkflowFragmentListener p3) {
        return null;
    }
    public void decline() {
    }
    public void failure(MposError p0) {
    }
    public String getCode() {
        return code;
    }
    public void pending() {
    }
    public void replaced(DefaultTransaction p0, DefaultTransaction p1) {
    }
    public void success() {
    }
    public void unableToGoOnline(MposError p0) {
    }
}
