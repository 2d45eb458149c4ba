// Stand-in for io.mpos.shared.offline.SubmittedTransactionConverter of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.offline;

import io.mpos.shared.processors.sydatra.services.offline.dto.BackendBatchSubmissionResponseDTO;
import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import io.mpos.transactions.offline.SubmittedTransaction;
import java.util.List;

public class SubmittedTransactionConverter {
    public SubmittedTransactionConverter(DTOConversionHelper conversionHelper) {
    }
    protected SubmittedTransactionConverter() {
    }
    public List<SubmittedTransaction> createSubmittedTransactionsFromDTO(BackendBatchSubmissionResponseDTO response) {
        return null;
    }
}
