// Stand-in for io.mpos.shared.processors.sydatra.services.response.dto.serialization.TransactionStatusDetailsCodesSerializer of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors.sydatra.services.response.dto.serialization;

import io.mpos.transactions.TransactionStatusDetailsCodes;

public class TransactionStatusDetailsCodesSerializer {
    private static final TransactionStatusDetailsCodesSerializer INSTANCE = new TransactionStatusDetailsCodesSerializer();
    public static TransactionStatusDetailsCodesSerializer getInstance() {
        return INSTANCE;
    }
    /** The value's name as the backend writes it (lower case, words joined by '_'). */
    public String serialize(Object value) {
        return value != null ? String.valueOf(value).toLowerCase(java.util.Locale.ROOT) : null;
    }
}
