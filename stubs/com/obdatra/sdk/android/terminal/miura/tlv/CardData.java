// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): what the card reader reports about a presented card.
package com.obdatra.sdk.android.terminal.miura.tlv;

import java.io.Serializable;

public class CardData implements Serializable {
    public static class CardStatus implements Serializable {
        private final boolean cardPresent, emvCompatible, msrDataAvailable;
        public CardStatus(boolean cardPresent, boolean emvCompatible, boolean msrDataAvailable) {
            this.cardPresent = cardPresent; this.emvCompatible = emvCompatible; this.msrDataAvailable = msrDataAvailable;
        }
        public boolean isCardPresent() { return cardPresent; }
        public boolean isEMVCompatible() { return emvCompatible; }
        public boolean isMSRDataAvailable() { return msrDataAvailable; }
    }

    private final CardStatus cardStatus;
    private final Track2Data maskedTrack2Data, plainTrack2Data;

    public CardData(CardStatus cardStatus, Track2Data maskedTrack2Data, Track2Data plainTrack2Data) {
        this.cardStatus = cardStatus; this.maskedTrack2Data = maskedTrack2Data; this.plainTrack2Data = plainTrack2Data;
    }

    public CardStatus getCardStatus() { return cardStatus; }
    public Track2Data getMaskedTrack2Data() { return maskedTrack2Data; }
    public Track2Data getPlainTrack2Data() { return plainTrack2Data; }
    public String getPlainTrack2String() { return plainTrack2Data == null ? null : plainTrack2Data.toString(); }
    public String getSredData() { return null; }
    public String getSredKSN() { return null; }
    public String getPlainTrack1Data() { return null; }
    public String getPlainTrack1String() { return null; }
    public String getPlainTrack3String() { return null; }
}
