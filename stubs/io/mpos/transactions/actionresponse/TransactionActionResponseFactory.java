// Stand-in for io.mpos.transactions.actionresponse.TransactionActionResponseFactory of the card-payment SDK core (not in the
// sources): builds the answers to the actions a transaction waits for.
package io.mpos.transactions.actionresponse;

import io.mpos.paymentdetails.ApplicationInformation;

public class TransactionActionResponseFactory {
    public TransactionActionResponse createResponseForApplicationSelection(ApplicationInformation p0) {
        return new TransactionActionResponse(true, null, p0, null, null);
    }
    public TransactionActionResponse createResponseForCreditDebitSelectionWithCredit() {
        return new TransactionActionResponse(true, null, null, true, null);
    }
    public TransactionActionResponse createResponseForCreditDebitSelectionWithDebit() {
        return new TransactionActionResponse(true, null, null, false, null);
    }
    public TransactionActionResponse createResponseForDccSelectionConverted() {
        return new TransactionActionResponse(true, null, null, null, true);
    }
    public TransactionActionResponse createResponseForDccSelectionOriginal() {
        return new TransactionActionResponse(true, null, null, null, false);
    }
    public TransactionActionResponse createResponseForIdentificationAction(boolean p0) {
        return new TransactionActionResponse(p0, null, null, null, null);
    }
    public TransactionActionResponse createResponseForSignatureAction(byte[] p0, boolean p1) {
        return new TransactionActionResponse(p1, p0, null, null, null);
    }
    public TransactionActionResponse createResponseForSignatureOnReceiptAction() {
        return new TransactionActionResponse(true, null, null, null, null);
    }
}
