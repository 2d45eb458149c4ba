// GENERATED-STANDIN
// Stand-in for io.mpos.internal.backend.transport.accessories.format.ExpiryDateFormat of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.backend.transport.accessories.format;


public class ExpiryDateFormat {
    public Object parse(String p0) {
        return null;
    }
}
