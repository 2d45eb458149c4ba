// Stand-in for io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionServicesResponseDTO of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors.sydatra.services.response.dto;


public class BackendTransactionServicesResponseDTO {
    private BackendTransactionResponseDataDTO data;
    private Object embedded;
    public BackendTransactionResponseDataDTO getData() {
        return data;
    }
    public Object getEmbedded() {
        return embedded;
    }
}
