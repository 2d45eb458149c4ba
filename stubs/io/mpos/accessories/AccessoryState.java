// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.AccessoryState of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories;


public enum AccessoryState {
    UNKNOWN, AUTHENTICATING, IDLE, UPDATING;
}
