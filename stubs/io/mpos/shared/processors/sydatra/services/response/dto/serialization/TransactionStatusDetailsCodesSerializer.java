// GENERATED-STANDIN
// Stand-in for io.mpos.shared.processors.sydatra.services.response.dto.serialization.TransactionStatusDetailsCodesSerializer of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors.sydatra.services.response.dto.serialization;

import io.mpos.transactions.TransactionStatusDetailsCodes;

public class TransactionStatusDetailsCodesSerializer {
    public static TransactionStatusDetailsCodesSerializer getInstance() {
        return null;
    }
    public String serialize(Object p0) {
        return null;
    }
}
