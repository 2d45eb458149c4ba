// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.events.AccessoryKeyEvent of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.events;


public class AccessoryKeyEvent {
}
