// Stand-in for io.mpos.process.details.StatusDetailsMapper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process.details;

import io.mpos.shared.provider.ProcessingOptions.Status;
import io.mpos.shared.util.Pair;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;

public class StatusDetailsMapper {
    public static Pair<TransactionProcessDetailsState, TransactionProcessDetailsStateDetails> mapStatus(Object status) {
        return null;
    }
}
