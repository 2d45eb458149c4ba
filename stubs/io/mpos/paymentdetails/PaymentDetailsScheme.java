// Stand-in for io.mpos.paymentdetails.PaymentDetailsScheme of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.paymentdetails;


public enum PaymentDetailsScheme {
    GH_LINK, UNION_PAY, UNION_PAY_COMMON_DEBIT, UNKNOWN, CYBERSOURCE_TOKEN, ALIPAY, WECHAT_PAY, VALUE_LINK, VISA, VISA_ELECTRON, MASTERCARD, MAESTRO, AMERICAN_EXPRESS;
    private boolean debit;
    private boolean mastercardFamily;
    private boolean unionPayFamily;
    private boolean visaFamily;
    public boolean isDebit() {
        return debit;
    }
    public boolean isMastercardFamily() {
        return mastercardFamily;
    }
    public boolean isUnionPayFamily() {
        return unionPayFamily;
    }
    public boolean isVisaFamily() {
        return visaFamily;
    }
}
