// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.components.interaction.AbortReason of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.interaction;


public enum AbortReason {
    TIMED_OUT, USER_ABORTED;
}
