// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.events.AccessoryInteractionUpdateEvent of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.events;


public class AccessoryInteractionUpdateEvent {
}
