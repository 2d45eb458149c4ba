// GENERATED-STANDIN
// Stand-in for io.mpos.shared.paymentdetails.MagstripeInformation of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.paymentdetails;


public class MagstripeInformation {
    public MagstripeInformation(String p0) {
    }
    protected MagstripeInformation() {
    }
    public String getMaskedAccountNumber() {
        return null;
    }
    public boolean getMaskedTrack2() {
        return false;
    }
    public String getServiceCode() {
        return null;
    }
    public void setMacData(Object p0) {
    }
    public void setMacKSN(Object p0) {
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
