// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.account.AccountParameters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions.account;

import io.mpos.paymentdetails.PaymentDetailsScheme;

public class AccountParameters {
    public PaymentDetailsScheme getScheme() {
        return null;
    }

    public static class Builder {
    }
}
