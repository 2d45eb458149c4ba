// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.account.AccountParameters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions.account;

import io.mpos.paymentdetails.PaymentDetailsScheme;

public class AccountParameters {
    private PaymentDetailsScheme scheme;
    public PaymentDetailsScheme getScheme() {
        return scheme;
    }

    public static class Builder {
    }
}
