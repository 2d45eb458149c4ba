// Stand-in for io.mpos.transactions.actionresponse.TransactionActionResponse of the card-payment SDK core (not in the sources): the
// integrator's answer to an action the transaction waits for.
package io.mpos.transactions.actionresponse;

import io.mpos.paymentdetails.ApplicationInformation;

public class TransactionActionResponse {
    private final boolean verified;
    private final byte[] signature;
    private final ApplicationInformation application;
    private final Boolean credit;
    private final Boolean converted;
    public TransactionActionResponse(boolean verified, byte[] signature, ApplicationInformation application, Boolean credit, Boolean converted) {
        this.verified = verified;
        this.signature = signature;
        this.application = application;
        this.credit = credit;
        this.converted = converted;
    }
    public boolean isVerified() {
        return verified;
    }
    public byte[] getSignature() {
        return signature;
    }
    public ApplicationInformation getApplication() {
        return application;
    }
    public Boolean isCredit() {
        return credit;
    }
    public Boolean isConverted() {
        return converted;
    }
}
