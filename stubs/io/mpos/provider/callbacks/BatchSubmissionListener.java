// Stand-in for io.mpos.provider.callbacks.BatchSubmissionListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.callbacks;

import io.mpos.errors.MposError;
import io.mpos.transactions.offline.SubmittedTransaction;
import java.util.List;

public class BatchSubmissionListener {
    public void failure(MposError error) {
    }
    public void success(List<SubmittedTransaction> submittedTransactions) {
    }
}
