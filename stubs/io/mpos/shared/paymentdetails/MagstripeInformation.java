// GENERATED-STANDIN
// Stand-in for io.mpos.shared.paymentdetails.MagstripeInformation of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.paymentdetails;


public class MagstripeInformation {
    private Object macData;
    private Object macKSN;
    private String maskedAccountNumber;
    private boolean maskedTrack2;
    private Object pinData;
    private Object pinKSN;
    private String serviceCode;
    private String sredData;
    private String sredKSN;
    public MagstripeInformation(String p0) {
    }
    protected MagstripeInformation() {
    }
    public String getMaskedAccountNumber() {
        return maskedAccountNumber;
    }
    public boolean getMaskedTrack2() {
        return maskedTrack2;
    }
    public String getServiceCode() {
        return serviceCode;
    }
    public void setMacData(Object p0) {
        this.macData = p0;
    }
    public void setMacKSN(Object p0) {
        this.macKSN = p0;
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
