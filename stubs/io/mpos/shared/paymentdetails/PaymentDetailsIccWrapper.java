// Stand-in for io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.paymentdetails;

import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.specs.bertlv.TlvObject;

/**
 * Both constructors in this stub ignore the payment details they get, so each getter returns null
 * until its setter runs, unlike the SDK wrapper, which reads the wrapped details.
 */
public class PaymentDetailsIccWrapper {
    private byte[] applicationIdentifier;
    private String applicationName;
    private String cardSequenceNumber;
    private TlvObject[] dataAac;
    private TlvObject[] dataArpc;
    private TlvObject[] dataArqc;
    private TlvObject[] dataTc;
    private IccInformation iccInformation;
    public PaymentDetailsIccWrapper(DefaultPaymentDetails paymentDetails) {
    }
    public PaymentDetailsIccWrapper(PaymentDetails paymentDetails) {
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
    public void setApplicationIdentifier(byte[] applicationIdentifier) {
        this.applicationIdentifier = applicationIdentifier;
    }
    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }
    public void setDataAac(Object dataAac) {
        this.dataAac = (TlvObject[]) dataAac;
    }
    public void setDataArqc(Object dataArqc) {
        this.dataArqc = (TlvObject[]) dataArqc;
    }
    public void setDataTc(TlvObject[] dataTc) {
        this.dataTc = dataTc;
    }
    public void setIccInformation(IccInformation iccInformation) {
        this.iccInformation = iccInformation;
    }
}
