// Stand-in for io.mpos.shared.paymentdetails.IccInformation of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.paymentdetails;


public class IccInformation {
    private String cardSequenceNumber;
    private String cardholderName;
    private String expirationDate;
    private Object macData;
    private Object macKSN;
    private String maskedAccountNumber;
    private String maskedTrack2;
    private Object pinData;
    private Object pinKSN;
    private String sredData;
    private String sredKSN;
    public String getMaskedAccountNumber() {
        return maskedAccountNumber;
    }
    public String getMaskedTrack2() {
        return maskedTrack2;
    }
    public Object getPinData() {
        return pinData;
    }
    public void setCardSequenceNumber(String p0) {
        this.cardSequenceNumber = p0;
    }
    public void setCardholderName(String p0) {
        this.cardholderName = p0;
    }
    public void setExpirationDate(String p0) {
        this.expirationDate = p0;
    }
    public void setMacData(Object p0) {
        this.macData = p0;
    }
    public void setMacKSN(Object p0) {
        this.macKSN = p0;
    }
    public void setMaskedAccountNumber(String p0) {
        this.maskedAccountNumber = p0;
    }
    public void setMaskedTrack2(String p0) {
        this.maskedTrack2 = p0;
    }
    public void setPinData(Object p0) {
        this.pinData = p0;
    }
    public void setPinKSN(Object p0) {
        this.pinKSN = p0;
    }
    public void setSredData(String p0) {
        this.sredData = p0;
    }
    public void setSredKSN(String p0) {
        this.sredKSN = p0;
    }
}
