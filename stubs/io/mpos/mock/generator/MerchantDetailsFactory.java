// GENERATED-STANDIN
// Stand-in for io.mpos.mock.generator.MerchantDetailsFactory of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.mock.generator;

import io.mpos.shared.provider.configuration.MerchantDetails;

public class MerchantDetailsFactory {
    public MerchantDetails createMerchantDetails() {
        return null;
    }
}
