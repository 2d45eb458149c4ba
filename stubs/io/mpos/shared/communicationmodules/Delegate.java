// Stand-in for io.mpos.shared.communicationmodules.Delegate of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.communicationmodules;


public class Delegate {
    public void onIncomingData(byte[] data) {
    }
}
