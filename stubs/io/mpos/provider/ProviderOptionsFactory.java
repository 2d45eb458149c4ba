// Stand-in for io.mpos.provider.ProviderOptionsFactory of the card-payment SDK core (not in the sources): builds provider options.
package io.mpos.provider;

import io.mpos.transactions.TransactionAction;
import java.util.EnumSet;

public class ProviderOptionsFactory {
    public ProviderOptions createProviderOptions(ProviderMode p0, String p1, String p2, EnumSet<TransactionAction> p3) {
        return new ProviderOptions(p0, p1, p2, p3);
    }
}
