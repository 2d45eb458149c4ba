// Stand-in for io.mpos.shared.offline.TransactionToOfflineTransactionDtoConverter of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.offline;

import io.mpos.shared.offline.dto.LocalOfflineTransactionDTO;
import io.mpos.shared.processors.sydatra.services.offline.dto.BackendBatchSubmissionRequestDTO;
import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;
import java.text.DateFormat;
import java.util.List;

/**
 * The constructor ignores its arguments, and createBatchSubmissionRequestDTO always returns null,
 * while createLocalOfflineTransactionDTO wraps the given transaction as it is.
 */
public class TransactionToOfflineTransactionDtoConverter {
    public TransactionToOfflineTransactionDtoConverter(DTOConversionHelper conversionHelper, DateFormat dateFormat) {
    }
    protected TransactionToOfflineTransactionDtoConverter() {
    }
    public BackendBatchSubmissionRequestDTO createBatchSubmissionRequestDTO(String p0, List<Transaction> transactions) {
        return null;
    }
    public LocalOfflineTransactionDTO createLocalOfflineTransactionDTO(DefaultTransaction transaction) {
        return new LocalOfflineTransactionDTO(transaction);
    }
}
