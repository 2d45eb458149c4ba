// Stand-in for io.mpos.backend.accessories.AccessoryDetailsFormatter of the card-payment SDK core (not in the sources): writes the
// connected accessory's details as the "Reader-Agent" header value the backend services send.
package io.mpos.backend.accessories;

import io.mpos.accessories.AccessoryDetails;

public class AccessoryDetailsFormatter {
    public static final AccessoryDetailsFormatter instance = new AccessoryDetailsFormatter();
    public String format(AccessoryDetails details) {
        return details == null || details.getSerialNumber() == null ? "" : "serial=" + details.getSerialNumber();
    }
}
