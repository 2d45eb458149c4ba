/*
 * Two states a workflow step checks to keep processing or stop.
 */
package io.mpos.a.m.workflow;

public enum FlowControl {
    CONTINUE, ABORT
}
