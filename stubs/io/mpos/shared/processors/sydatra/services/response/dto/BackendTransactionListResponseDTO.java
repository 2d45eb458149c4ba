// GENERATED-STANDIN
// Stand-in for io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionListResponseDTO of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors.sydatra.services.response.dto;


public class BackendTransactionListResponseDTO {
    private Object data;
    private Object embedded;
    public Object getData() {
        return data;
    }
    public Object getEmbedded() {
        return embedded;
    }
}
