// Stand-in for io.mpos.accessories.miura.messages.MiuraMessage of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.messages;


public class MiuraMessage {
    public byte[] serialize() {
        return null;
    }
}
