// Stand-in for io.mpos.shared.provider.configuration.MerchantDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider.configuration;


public class MerchantDetails {
    private java.util.Map<io.mpos.paymentdetails.PaymentDetailsScheme, String> acquirerIdentifiers = new java.util.HashMap<>();
    private Object additionalInformation;
    private Object address;
    private Object city;
    private Object contact;
    private Object country;
    private String publicName;
    private Object zip;
    public java.util.Map<io.mpos.paymentdetails.PaymentDetailsScheme, String> getAcquirerIdentifiers() {
        return acquirerIdentifiers;
    }
    public Object getAdditionalInformation() {
        return additionalInformation;
    }
    public Object getAddress() {
        return address;
    }
    public Object getCity() {
        return city;
    }
    public Object getContact() {
        return contact;
    }
    public Object getCountry() {
        return country;
    }
    public String getPublicName() {
        return publicName;
    }
    public Object getZip() {
        return zip;
    }
}
