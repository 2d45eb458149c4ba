// Stand-in for io.mpos.backend.serialization.BackendPayloadSerializer of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.backend.serialization;


public enum BackendPayloadSerializer {
    INSTANCE;
    public Object serialize(Object payload) {
        return null;
    }
}
