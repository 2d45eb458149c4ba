// Stand-in for io.mpos.shared.paymentdetails.DefaultPaymentDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.paymentdetails;

import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.transactions.TransactionWorkflowType;
import java.util.List;

/**
 * Fields change only through the setters and applyOtherPaymentDetails.
 * addBypassedVerificationMethods ignores its list, so getBypassedVerificationMethods stays null,
 * and customerVerification has no setter, so it also stays null. requiresSignature and
 * sourceHasManualData always return false.
 */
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
    public void addBypassedVerificationMethods(List<BypassedVerificationMethod> bypassedVerificationMethods) {
    }
    /** Takes over what the other details know (a card's source, scheme, verification, workflow). */
    public void applyOtherPaymentDetails(DefaultPaymentDetails otherPaymentDetails) {
        if (otherPaymentDetails.source != null) {
            source = otherPaymentDetails.source;
        }
        if (otherPaymentDetails.scheme != null) {
            scheme = otherPaymentDetails.scheme;
        }
        if (otherPaymentDetails.customerVerificationDetailed != null) {
            customerVerificationDetailed = otherPaymentDetails.customerVerificationDetailed;
        }
        if (otherPaymentDetails.workflowType != null) {
            workflowType = otherPaymentDetails.workflowType;
        }
        // Unlike the four fields above, these three are always overwritten, even when the other
        // details hold false or null.
        fallback = otherPaymentDetails.fallback;
        fallbackReason = otherPaymentDetails.fallbackReason;
        manualApplicationSelection = otherPaymentDetails.manualApplicationSelection;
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
    public void setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed customerVerificationDetailed) {
        this.customerVerificationDetailed = customerVerificationDetailed;
    }
    public void setFallback(boolean fallback) {
        this.fallback = fallback;
    }
    public void setFallbackReason(PaymentDetailsFallbackReason fallbackReason) {
        this.fallbackReason = fallbackReason;
    }
    public void setManualApplicationSelection(boolean manualApplicationSelection) {
        this.manualApplicationSelection = manualApplicationSelection;
    }
    public void setScheme(PaymentDetailsScheme scheme) {
        this.scheme = scheme;
    }
    public void setSource(PaymentDetailsSource source) {
        this.source = source;
    }
    public void setWorkflowType(TransactionWorkflowType workflowType) {
        this.workflowType = workflowType;
    }
    public boolean sourceHasManualData() {
        return false;
    }
}
