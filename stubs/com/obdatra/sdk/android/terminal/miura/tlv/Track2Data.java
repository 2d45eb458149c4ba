// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): track 2 of a card ("PAN=YYMMSSS..."), with its service code.
package com.obdatra.sdk.android.terminal.miura.tlv;

import com.obdatra.sdk.android.terminal.miura.enums.ServiceCode;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

public class Track2Data implements Serializable {
    private final String track2;

    public Track2Data(String track2) { this.track2 = track2; }

    public byte[] getRaw() { return track2.getBytes(StandardCharsets.US_ASCII); }
    public String getPan() { return track2.split("[=D]")[0]; }

    /** The three digits after the expiry date, or null when the track is too short to hold them. */
    public ServiceCode getServiceCode() {
        String[] parts = track2.split("[=D]");
        return parts.length > 1 && parts[1].length() >= 7 ? new ServiceCode(parts[1].substring(4, 7)) : null;
    }

    @Override public String toString() { return track2; }
}
