// Stand-in for io.mpos.shared.paymentdetails.DefaultPaymentDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.paymentdetails;

import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.transactions.TransactionWorkflowType;
import java.util.List;

public class DefaultPaymentDetails implements PaymentDetails {
    private List<BypassedVerificationMethod> bypassedVerificationMethods;
    private Object customerVerification;
    private PaymentDetailsCustomerVerificationDetailed customerVerificationDetailed;
    private boolean fallback;
    private PaymentDetailsFallbackReason fallbackReason;
    private boolean manualApplicationSelection;
    private PaymentDetailsScheme scheme;
    private PaymentDetailsSource source;
    private TransactionWorkflowType workflowType;
    public void addBypassedVerificationMethods(List<BypassedVerificationMethod> p0) {
    }
    /** Takes over what the other details know (a card's source, scheme, verification, workflow). */
    public void applyOtherPaymentDetails(DefaultPaymentDetails p0) {
        if (p0.source != null) {
            source = p0.source;
        }
        if (p0.scheme != null) {
            scheme = p0.scheme;
        }
        if (p0.customerVerificationDetailed != null) {
            customerVerificationDetailed = p0.customerVerificationDetailed;
        }
        if (p0.workflowType != null) {
            workflowType = p0.workflowType;
        }
        fallback = p0.fallback;
        fallbackReason = p0.fallbackReason;
        manualApplicationSelection = p0.manualApplicationSelection;
    }
    public List<BypassedVerificationMethod> getBypassedVerificationMethods() {
        return bypassedVerificationMethods;
    }
    public Object getCustomerVerification() {
        return customerVerification;
    }
    public PaymentDetailsCustomerVerificationDetailed getCustomerVerificationDetailed() {
        return customerVerificationDetailed;
    }
    public boolean isFallback() {
        return fallback;
    }
    public PaymentDetailsFallbackReason getFallbackReason() {
        return fallbackReason;
    }
    public boolean getManualApplicationSelection() {
        return manualApplicationSelection;
    }
    public PaymentDetailsScheme getScheme() {
        return scheme;
    }
    public PaymentDetailsSource getSource() {
        return source;
    }
    public boolean requiresSignature() {
        return false;
    }
    public void setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed p0) {
        this.customerVerificationDetailed = p0;
    }
    public void setFallback(boolean p0) {
        this.fallback = p0;
    }
    public void setFallbackReason(PaymentDetailsFallbackReason p0) {
        this.fallbackReason = p0;
    }
    public void setManualApplicationSelection(boolean p0) {
        this.manualApplicationSelection = p0;
    }
    public void setScheme(PaymentDetailsScheme p0) {
        this.scheme = p0;
    }
    public void setSource(PaymentDetailsSource p0) {
        this.source = p0;
    }
    public void setWorkflowType(TransactionWorkflowType p0) {
        this.workflowType = p0;
    }
    public boolean sourceHasManualData() {
        return false;
    }
}
