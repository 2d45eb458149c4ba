// Stand-in for io.mpos.shared.transactions.receipts.ReceiptDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.transactions.receipts;


public class ReceiptDetails {
    private String applicationId;
    private String applicationLabel;
    private Object authorizationCode;
    private Object terminalVerificationResult;
    private Object transactionStatusInformation;
    public String getApplicationId() {
        return applicationId;
    }
    public String getApplicationLabel() {
        return applicationLabel;
    }
    public void setApplicationId(String p0) {
        this.applicationId = p0;
    }
    public void setApplicationLabel(String p0) {
        this.applicationLabel = p0;
    }
    public void setAuthorizationCode(Object p0) {
        this.authorizationCode = p0;
    }
    public void setTerminalVerificationResult(Object p0) {
        this.terminalVerificationResult = p0;
    }
    public void setTransactionStatusInformation(Object p0) {
        this.transactionStatusInformation = p0;
    }
}
