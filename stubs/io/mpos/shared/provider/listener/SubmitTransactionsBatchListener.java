// Stand-in for io.mpos.shared.provider.listener.SubmitTransactionsBatchListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider.listener;

import io.mpos.errors.MposError;
import java.util.List;

public interface SubmitTransactionsBatchListener {
    void onSubmitTransactionsBatchCompleted(List failedTransactionIdentifiers, MposError error);
}
