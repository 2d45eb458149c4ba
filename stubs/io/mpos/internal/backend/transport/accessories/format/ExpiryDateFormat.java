// GENERATED-STANDIN
// Stand-in for io.mpos.internal.backend.transport.accessories.format.ExpiryDateFormat of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.backend.transport.accessories.format;

import java.util.Date;

public class ExpiryDateFormat {
    public Date parse(String p0) {
        return null;
    }
}
