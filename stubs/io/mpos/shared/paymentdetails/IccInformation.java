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
    public void setCardSequenceNumber(String cardSequenceNumber) {
        this.cardSequenceNumber = cardSequenceNumber;
    }
    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }
    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }
    public void setMacData(Object macData) {
        this.macData = macData;
    }
    public void setMacKSN(Object macKSN) {
        this.macKSN = macKSN;
    }
    public void setMaskedAccountNumber(String maskedAccountNumber) {
        this.maskedAccountNumber = maskedAccountNumber;
    }
    public void setMaskedTrack2(String maskedTrack2) {
        this.maskedTrack2 = maskedTrack2;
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
