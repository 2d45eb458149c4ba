// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.AccessoryBatteryState of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories;


public class AccessoryBatteryState {
}
