// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.AccessoryConnectionState of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories;


public enum AccessoryConnectionState {
    CONNECTED, CONNECTED_BUT_UNAVAILABLE, DISCONNECTED;
}
