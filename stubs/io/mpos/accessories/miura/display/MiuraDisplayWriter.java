// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.display.MiuraDisplayWriter of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.display;


public class MiuraDisplayWriter {
    public void setTotalSize(int p0) {
    }
}
