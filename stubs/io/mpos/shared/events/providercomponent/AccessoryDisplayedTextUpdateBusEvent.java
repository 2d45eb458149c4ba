// Stand-in for io.mpos.shared.events.providercomponent.AccessoryDisplayedTextUpdateBusEvent of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.events.providercomponent;

import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.shared.accessories.displayupdate.DefaultContactlessStatusDisplayUpdateSupport;
import io.mpos.shared.accessories.displayupdate.DefaultDisplayUpdateSupport;
import io.mpos.shared.accessories.displayupdate.DefaultPINDisplayUpdateSupport;

/**
 * Every constructor ignores its arguments and keeps no state, so an event built here carries no
 * text, display update type or support object.
 */
public class AccessoryDisplayedTextUpdateBusEvent {
    public AccessoryDisplayedTextUpdateBusEvent(Object text, DisplayUpdateType displayUpdateType, DefaultContactlessStatusDisplayUpdateSupport displayUpdateSupport) {
    }
    public AccessoryDisplayedTextUpdateBusEvent(String[] text, DisplayUpdateType displayUpdateType, DefaultDisplayUpdateSupport displayUpdateSupport) {
    }
    public AccessoryDisplayedTextUpdateBusEvent(String[] text, DisplayUpdateType displayUpdateType, DefaultPINDisplayUpdateSupport displayUpdateSupport) {
    }
    public AccessoryDisplayedTextUpdateBusEvent(Object text, DisplayUpdateType displayUpdateType, DefaultPINDisplayUpdateSupport displayUpdateSupport) {
    }
    protected AccessoryDisplayedTextUpdateBusEvent() {
    }
}
