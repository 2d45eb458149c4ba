// GENERATED-STANDIN
// Stand-in for io.mpos.paymentdetails.PaymentDetailsScheme of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.paymentdetails;


public enum PaymentDetailsScheme {
    GH_LINK, UNION_PAY, UNION_PAY_COMMON_DEBIT, UNKNOWN, CYBERSOURCE_TOKEN, ALIPAY, WECHAT_PAY, VALUE_LINK, VISA, MASTERCARD;
    public boolean isDebit() {
        return false;
    }
    public boolean isMastercardFamily() {
        return false;
    }
    public boolean isUnionPayFamily() {
        return false;
    }
    public boolean isVisaFamily() {
        return false;
    }
}
