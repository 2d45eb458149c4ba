// GENERATED-STANDIN
// Stand-in for io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.paymentdetails;

import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.specs.bertlv.TlvObject;

public class PaymentDetailsIccWrapper {
    public PaymentDetailsIccWrapper(DefaultPaymentDetails p0) {
    }
    public PaymentDetailsIccWrapper(PaymentDetails p0) {
    }
    protected PaymentDetailsIccWrapper() {
    }
    public String getApplicationIdentifier() {
        return null;
    }
    public String getApplicationName() {
        return null;
    }
    public String getCardSequenceNumber() {
        return null;
    }
    public Object getDataAac() {
        return null;
    }
    public Object getDataArpc() {
        return null;
    }
    public Object getDataArqc() {
        return null;
    }
    public Object getDataTc() {
        return null;
    }
    public IccInformation getIccInformation() {
        return null;
    }
    public void setApplicationIdentifier(Object p0) {
    }
    public void setApplicationName(String p0) {
    }
    public void setDataAac(Object p0) {
    }
    public void setDataArqc(Object p0) {
    }
    public void setDataTc(TlvObject[] p0) {
    }
    public void setIccInformation(IccInformation p0) {
    }
}
