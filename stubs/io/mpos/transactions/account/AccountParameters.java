// Stand-in for io.mpos.transactions.account.AccountParameters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions.account;

import io.mpos.paymentdetails.PaymentDetailsScheme;

/**
 * The builder sets fields on one instance: weChatPay and alipay set the scheme,
 * shopperAccountIdentifier sets the source and id, and alternativePaymentMethod sets nothing here.
 */
public class AccountParameters {
    private PaymentDetailsScheme scheme;
    private io.mpos.paymentdetails.PaymentDetailsSource source;
    private String shopperAccountIdentifier;
    public io.mpos.paymentdetails.PaymentDetailsSource getSource() {
        return source;
    }
    public String getShopperAccountIdentifier() {
        return shopperAccountIdentifier;
    }
    public PaymentDetailsScheme getScheme() {
        return scheme;
    }

    public static class Builder {
        private final AccountParameters parameters = new AccountParameters();
        public Builder alternativePaymentMethod() {
            return this;
        }
        public Builder weChatPay() {
            parameters.scheme = PaymentDetailsScheme.WECHAT_PAY;
            return this;
        }
        public Builder alipay() {
            parameters.scheme = PaymentDetailsScheme.ALIPAY;
            return this;
        }
        public Builder shopperAccountIdentifier(io.mpos.paymentdetails.PaymentDetailsSource source, String identifier) {
            parameters.source = source;
            parameters.shopperAccountIdentifier = identifier;
            return this;
        }
        public AccountParameters build() {
            return parameters;
        }
    }
}
