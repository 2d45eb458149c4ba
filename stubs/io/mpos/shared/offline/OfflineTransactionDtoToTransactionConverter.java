// GENERATED-STANDIN
// Stand-in for io.mpos.shared.offline.OfflineTransactionDtoToTransactionConverter of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.offline;

import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import java.text.DateFormat;

public class OfflineTransactionDtoToTransactionConverter {
    public OfflineTransactionDtoToTransactionConverter(DTOConversionHelper p0, DateFormat p1) {
    }
    protected OfflineTransactionDtoToTransactionConverter() {
    }
    public void createTransaction(String p0, boolean p1) {
    }
}
