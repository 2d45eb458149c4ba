// GENERATED-STANDIN
// Stand-in for io.mpos.shared.provider.configuration.MerchantDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider.configuration;

import com.belvito.christianiataxidriver.models.Address;
import com.lordevia.ezcorelib.eezee.model.Country;

public class MerchantDetails {
    public Object getAcquirerIdentifiers() {
        return null;
    }
    public Object getAdditionalInformation() {
        return null;
    }
    public Address getAddress() {
        return null;
    }
    public Object getCity() {
        return null;
    }
    public Object getContact() {
        return null;
    }
    public Country getCountry() {
        return null;
    }
    public String getPublicName() {
        return null;
    }
    public Object getZip() {
        return null;
    }
}
