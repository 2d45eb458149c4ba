// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.EncryptionDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories;


public class EncryptionDetails {
    private Object genericState;
    private Object keyUpdates;
    private Object pinState;
    private Object sredState;
    public Object getGenericState() {
        return genericState;
    }
    public Object getKeyUpdates() {
        return keyUpdates;
    }
    public Object getPinState() {
        return pinState;
    }
    public Object getSredState() {
        return sredState;
    }
}
