// Stand-in for io.mpos.accessories.events.AccessoryKeyEvent of the card-payment SDK core (not in the sources): the keys a terminal reports as pressed.
package io.mpos.accessories.events;


public enum AccessoryKeyEvent {
    OK, CANCEL, BACK, NUMERIC;
}
