// Stand-in for io.mpos.transactions.actionresponse.TransactionActionResponseFactory of the card-payment SDK core (not in the
// sources): builds the answers to the actions a transaction waits for.
package io.mpos.transactions.actionresponse;

import io.mpos.paymentdetails.ApplicationInformation;

/**
 * Every response is verified except the identification and signature ones, which take the caller's
 * flag; fields an action doesn't set stay null.
 */
public class TransactionActionResponseFactory {
    public TransactionActionResponse createResponseForApplicationSelection(ApplicationInformation applicationInformation) {
        return new TransactionActionResponse(true, null, applicationInformation, null, null);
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
    public TransactionActionResponse createResponseForIdentificationAction(boolean identityVerified) {
        return new TransactionActionResponse(identityVerified, null, null, null, null);
    }
    public TransactionActionResponse createResponseForSignatureAction(byte[] signature, boolean signatureVerified) {
        return new TransactionActionResponse(signatureVerified, signature, null, null, null);
    }
    public TransactionActionResponse createResponseForSignatureOnReceiptAction() {
        return new TransactionActionResponse(true, null, null, null, null);
    }
}
