// Stand-in for io.mpos.shared.offline.OfflineTransactionDtoToTransactionConverter of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.offline;

import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import java.text.DateFormat;

public class OfflineTransactionDtoToTransactionConverter {
    public OfflineTransactionDtoToTransactionConverter(DTOConversionHelper conversionHelper, DateFormat dateFormat) {
    }
    protected OfflineTransactionDtoToTransactionConverter() {
    }
    public io.mpos.shared.transactions.DefaultTransaction createTransaction(io.mpos.shared.offline.dto.LocalOfflineTransactionDTO transactionDto, boolean p1) {
        return transactionDto != null ? transactionDto.getTransaction() : null;
    }
}
