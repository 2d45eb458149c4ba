// GENERATED-STANDIN
// Stand-in for io.mpos.backend.accessories.AccessoryDetailsFormatter of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.backend.accessories;

import io.mpos.accessories.AccessoryDetails;

public class AccessoryDetailsFormatter {
    public static AccessoryDetailsFormatter instance = null;
    public String format(AccessoryDetails p0) {
        return null;
    }

    public static class instance {
        public Object format(AccessoryDetails p0) {
            return null;
        }
    }
}
