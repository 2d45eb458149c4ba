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
    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }
    public void setApplicationLabel(String applicationLabel) {
        this.applicationLabel = applicationLabel;
    }
    public void setAuthorizationCode(Object authorizationCode) {
        this.authorizationCode = authorizationCode;
    }
    public void setTerminalVerificationResult(Object terminalVerificationResult) {
        this.terminalVerificationResult = terminalVerificationResult;
    }
    public void setTransactionStatusInformation(Object transactionStatusInformation) {
        this.transactionStatusInformation = transactionStatusInformation;
    }
}
