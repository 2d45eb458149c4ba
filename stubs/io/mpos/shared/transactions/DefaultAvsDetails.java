// Stand-in for io.mpos.shared.transactions.DefaultAvsDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.transactions;


public class DefaultAvsDetails {
    private String postcode;
    private String street;
    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }
    public void setStreet(String street) {
        this.street = street;
    }
}
