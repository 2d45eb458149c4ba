// Stand-in for io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.paymentdetails;

import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.specs.bertlv.TlvObject;

public class PaymentDetailsIccWrapper {
    private byte[] applicationIdentifier;
    private String applicationName;
    private String cardSequenceNumber;
    private TlvObject[] dataAac;
    private TlvObject[] dataArpc;
    private TlvObject[] dataArqc;
    private TlvObject[] dataTc;
    private IccInformation iccInformation;
    public PaymentDetailsIccWrapper(DefaultPaymentDetails p0) {
    }
    public PaymentDetailsIccWrapper(PaymentDetails p0) {
    }
    protected PaymentDetailsIccWrapper() {
    }
    public byte[] getApplicationIdentifier() {
        return applicationIdentifier;
    }
    public String getApplicationName() {
        return applicationName;
    }
    public String getCardSequenceNumber() {
        return cardSequenceNumber;
    }
    public TlvObject[] getDataAac() {
        return dataAac;
    }
    public TlvObject[] getDataArpc() {
        return dataArpc;
    }
    public TlvObject[] getDataArqc() {
        return dataArqc;
    }
    public TlvObject[] getDataTc() {
        return dataTc;
    }
    public IccInformation getIccInformation() {
        return iccInformation;
    }
    public void setApplicationIdentifier(byte[] p0) {
        this.applicationIdentifier = p0;
    }
    public void setApplicationName(String p0) {
        this.applicationName = p0;
    }
    public void setDataAac(Object p0) {
        this.dataAac = (TlvObject[]) p0;
    }
    public void setDataArqc(Object p0) {
        this.dataArqc = (TlvObject[]) p0;
    }
    public void setDataTc(TlvObject[] p0) {
        this.dataTc = p0;
    }
    public void setIccInformation(IccInformation p0) {
        this.iccInformation = p0;
    }
}
