// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.actionresponse.TransactionActionResponseFactory of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions.actionresponse;

import io.mpos.paymentdetails.ApplicationInformation;

public class TransactionActionResponseFactory {
    public TransactionActionResponse createResponseForApplicationSelection(ApplicationInformation p0) {
        return null;
    }
    public TransactionActionResponse createResponseForCreditDebitSelectionWithCredit() {
        return null;
    }
    public TransactionActionResponse createResponseForCreditDebitSelectionWithDebit() {
        return null;
    }
    public TransactionActionResponse createResponseForDccSelectionConverted() {
        return null;
    }
    public TransactionActionResponse createResponseForDccSelectionOriginal() {
        return null;
    }
    public TransactionActionResponse createResponseForIdentificationAction(boolean p0) {
        return null;
    }
    public TransactionActionResponse createResponseForSignatureAction(byte[] p0, boolean p1) {
        return null;
    }
    public TransactionActionResponse createResponseForSignatureOnReceiptAction() {
        return null;
    }
}
