// Stand-in for io.mpos.shared.processors.sydatra.services.response.dto.serialization.TransactionTypeSerializer of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors.sydatra.services.response.dto.serialization;

import io.mpos.accessories.AccessoryType;

public class TransactionTypeSerializer {
    private static final TransactionTypeSerializer INSTANCE = new TransactionTypeSerializer();
    public static TransactionTypeSerializer getInstance() {
        return INSTANCE;
    }
    public Object serialize(Object value) {
        return null;
    }
}
