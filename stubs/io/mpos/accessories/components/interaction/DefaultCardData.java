// Stand-in for io.mpos.accessories.components.interaction.DefaultCardData of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.interaction;


public class DefaultCardData implements CardData {
    private Object ksn;
    private Object maskedPan;
    private Object sred;
    public DefaultCardData(Object ksn, Object maskedPan, Object sred) {
    }
    protected DefaultCardData() {
    }
    public Object getKsn() {
        return ksn;
    }
    public Object getMaskedPan() {
        return maskedPan;
    }
    public Object getSred() {
        return sred;
    }
}
