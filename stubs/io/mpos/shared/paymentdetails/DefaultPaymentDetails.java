// GENERATED-STANDIN
// Stand-in for io.mpos.shared.paymentdetails.DefaultPaymentDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.paymentdetails;

import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.transactions.TransactionWorkflowType;
import java.util.List;

public class DefaultPaymentDetails implements PaymentDetails {
    public void addBypassedVerificationMethods(List<BypassedVerificationMethod> p0) {
    }
    public void applyOtherPaymentDetails(DefaultPaymentDetails p0) {
    }
    public List<BypassedVerificationMethod> getBypassedVerificationMethods() {
        return null;
    }
    public Object getCustomerVerification() {
        return null;
    }
    public PaymentDetailsCustomerVerificationDetailed getCustomerVerificationDetailed() {
        return null;
    }
    public PaymentDetailsFallbackReason getFallbackReason() {
        return null;
    }
    public boolean getManualApplicationSelection() {
        return false;
    }
    public PaymentDetailsScheme getScheme() {
        return null;
    }
    public Object getSource() {
        return null;
    }
    public boolean requiresSignature() {
        return false;
    }
    public void setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed p0) {
    }
    public void setFallback(boolean p0) {
    }
    public void setFallbackReason(PaymentDetailsFallbackReason p0) {
    }
    public void setManualApplicationSelection(boolean p0) {
    }
    public void setScheme(PaymentDetailsScheme p0) {
    }
    public void setSource(PaymentDetailsSource p0) {
    }
    public void setWorkflowType(TransactionWorkflowType p0) {
    }
    public boolean sourceHasManualData() {
        return false;
    }
}
