// GENERATED-STANDIN
// Stand-in for io.mpos.shared.events.providercomponent.AccessoryDisplayedTextUpdateBusEvent of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.events.providercomponent;

import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.shared.accessories.displayupdate.DefaultContactlessStatusDisplayUpdateSupport;
import io.mpos.shared.accessories.displayupdate.DefaultDisplayUpdateSupport;
import io.mpos.shared.accessories.displayupdate.DefaultPINDisplayUpdateSupport;

public class AccessoryDisplayedTextUpdateBusEvent {
    public AccessoryDisplayedTextUpdateBusEvent(Object p0, DisplayUpdateType p1, DefaultContactlessStatusDisplayUpdateSupport p2) {
    }
    public AccessoryDisplayedTextUpdateBusEvent(String[] p0, DisplayUpdateType p1, DefaultDisplayUpdateSupport p2) {
    }
    public AccessoryDisplayedTextUpdateBusEvent(String[] p0, DisplayUpdateType p1, DefaultPINDisplayUpdateSupport p2) {
    }
    public AccessoryDisplayedTextUpdateBusEvent(Object p0, DisplayUpdateType p1, DefaultPINDisplayUpdateSupport p2) {
    }
    protected AccessoryDisplayedTextUpdateBusEvent() {
    }
}
