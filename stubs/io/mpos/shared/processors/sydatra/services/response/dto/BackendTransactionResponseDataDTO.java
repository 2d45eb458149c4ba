// Stand-in for io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionResponseDataDTO of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors.sydatra.services.response.dto;

import io.mpos.shared.provider.ProcessingOptions;
import java.util.List;

public class BackendTransactionResponseDataDTO {
    private Object transaction;
    private ProcessingOptions processingOptions;
    private List<BackendWhitelistReaderDTO> whitelistReaders;
    public Object getTransaction() {
        return transaction;
    }
    public ProcessingOptions getProcessingOptions() {
        return processingOptions;
    }
    public List<BackendWhitelistReaderDTO> getWhitelistReaders() {
        return whitelistReaders;
    }
}
