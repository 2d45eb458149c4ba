// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): whether the terminal's PIN and SRED keys are in place.
package com.obdatra.sdk.android.terminal.miura.api.objects;

public class P2PEStatus {
    private final boolean pinReady, sredReady, initialised;
    public P2PEStatus(boolean initialised, boolean pinReady, boolean sredReady) { this.initialised = initialised; this.pinReady = pinReady; this.sredReady = sredReady; }
    public boolean isPINReady() { return pinReady; }
    public boolean isSREDReady() { return sredReady; }
    public boolean isInitialised() { return initialised; }
}
