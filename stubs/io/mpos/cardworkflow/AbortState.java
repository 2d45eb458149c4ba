// GENERATED-STANDIN
// Stand-in for io.mpos.cardworkflow.AbortState of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.cardworkflow;


public enum AbortState {
    NORMAL, ABORT;
}
