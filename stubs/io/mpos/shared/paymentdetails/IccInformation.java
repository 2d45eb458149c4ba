// GENERATED-STANDIN
// Stand-in for io.mpos.shared.paymentdetails.IccInformation of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.paymentdetails;


public class IccInformation {
    public String getMaskedAccountNumber() {
        return null;
    }
    public boolean getMaskedTrack2() {
        return false;
    }
    public Object getPinData() {
        return null;
    }
    public void setCardSequenceNumber(String p0) {
    }
    public void setCardholderName(String p0) {
    }
    public void setExpirationDate(String p0) {
    }
    public void setMacData(Object p0) {
    }
    public void setMacKSN(Object p0) {
    }
    public void setMaskedAccountNumber(String p0) {
    }
    public void setMaskedTrack2(String p0) {
    }
    public void setPinData(Object p0) {
    }
    public void setPinKSN(Object p0) {
    }
    public void setSredData(String p0) {
    }
    public void setSredKSN(String p0) {
    }
}
