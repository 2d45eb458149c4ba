// Stand-in for io.mpos.shared.paymentdetails.MagstripeInformation of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.paymentdetails;


public class MagstripeInformation {
    private Object macData;
    private Object macKSN;
    private String maskedAccountNumber;
    private String maskedTrack2;
    private Object pinData;
    private Object pinKSN;
    private MagstripeServiceCode serviceCode;
    private String sredData;
    private String sredKSN;
    /** Reads the (masked) track 2: account number, separator ('=' or 'D'), expiry YYMM, service code. */
    public MagstripeInformation(String maskedTrack2) {
        this.maskedTrack2 = maskedTrack2;
        String track = maskedTrack2.startsWith(";") ? maskedTrack2.substring(1) : maskedTrack2;
        int separator = -1;
        for (int i = 0; i < track.length(); i++) {
            char c = track.charAt(i);
            if (c == '=' || c == 'D') {
                separator = i;
                break;
            }
        }
        if (separator > 0) {
            this.maskedAccountNumber = track.substring(0, separator);
            if (track.length() >= separator + 8) {
                this.serviceCode = new MagstripeServiceCode(track.substring(separator + 5, separator + 8));
            }
        }
    }
    protected MagstripeInformation() {
    }
    public String getMaskedAccountNumber() {
        return maskedAccountNumber;
    }
    public String getMaskedTrack2() {
        return maskedTrack2;
    }
    public MagstripeServiceCode getServiceCode() {
        return serviceCode;
    }
    public void setMacData(Object macData) {
        this.macData = macData;
    }
    public void setMacKSN(Object macKSN) {
        this.macKSN = macKSN;
    }
    public void setPinData(Object pinData) {
        this.pinData = pinData;
    }
    public void setPinKSN(Object pinKSN) {
        this.pinKSN = pinKSN;
    }
    public void setSredData(String sredData) {
        this.sredData = sredData;
    }
    public void setSredKSN(String sredKSN) {
        this.sredKSN = sredKSN;
    }
}
