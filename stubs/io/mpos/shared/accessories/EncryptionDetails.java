// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.EncryptionDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories;


public class EncryptionDetails {
    public Object getGenericState() {
        return null;
    }
    public Object getKeyUpdates() {
        return null;
    }
    public Object getPinState() {
        return null;
    }
    public Object getSredState() {
        return null;
    }
}
