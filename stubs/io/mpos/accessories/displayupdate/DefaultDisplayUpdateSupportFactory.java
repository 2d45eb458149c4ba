// Stand-in for io.mpos.accessories.displayupdate.DefaultDisplayUpdateSupportFactory of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.displayupdate;

import io.mpos.shared.accessories.displayupdate.DefaultPINDisplayUpdateSupport;

public class DefaultDisplayUpdateSupportFactory {
    public DefaultPINDisplayUpdateSupport createPINDisplayUpdateSupport(DisplayUpdateSupport support) {
        return null;
    }
}
